/*
 * Binds the reward_item layout, used by RewardAdapter, to one final field per view with an id; bind
 * throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds the reward row's FrameLayout root, privately, and seven views under it, from container
 * down to checkBox.
 */
public final class RewardItemBinding implements c_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView portraitIv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView extInfoTv;

  @NonNull
  public final TextView realPortraitTv;

  @NonNull
  public final CheckBox checkBox;

  /**
   * The public constructor stores its arguments as they are; only bind checks that each view was
   * found.
   */
  public RewardItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView portraitIv, @NonNull TextView nicknameTv, @NonNull TextView subTitleTv,
      @NonNull TextView extInfoTv, @NonNull TextView realPortraitTv, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.container = container;
    this.portraitIv = portraitIv;
    this.nicknameTv = nicknameTv;
    this.subTitleTv = subTitleTv;
    this.extInfoTv = extInfoTv;
    this.realPortraitTv = realPortraitTv;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attaching forced off, so the root gets layout params from the
    // parent, and is then added only on request. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardItemBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order, each writing its id first, so a break leaves id on the
    // first view that returned null. With container and portraitIv found and nicknameTv missing,
    // the message names nicknameTv and the later four are never looked up.
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) d_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.portraitIv;
      ImageView portraitIv = (ImageView) d_2.a(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      id = R.id.nicknameTv;
      TextView nicknameTv = (TextView) d_2.a(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = (TextView) d_2.a(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.extInfoTv;
      TextView extInfoTv = (TextView) d_2.a(rootView, id);
      if (extInfoTv == null) {
        break missingId;
      }

      id = R.id.realPortraitTv;
      TextView realPortraitTv = (TextView) d_2.a(rootView, id);
      if (realPortraitTv == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // A view under checkBox that is not a CheckBox throws ClassCastException at this cast.
      CheckBox checkBox = (CheckBox) d_2.a(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root must be a FrameLayout for the
      // cast to pass.
      return new RewardItemBinding((FrameLayout) rootView, container, portraitIv, nicknameTv,
          subTitleTv, extInfoTv, realPortraitTv, checkBox);
    }
    // getResourceName turns the numeric id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
