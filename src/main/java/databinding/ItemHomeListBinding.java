/*
 * Holds the views of the item_home_list layout: a RelativeLayout root with several text views, a
 * CircleImageView, an ImageView and a LinearLayout. inflate creates the tree and defers to bind.
 * bind resolves every child by id and either returns a complete binding or throws a
 * NullPointerException carrying the resource name of the first missing child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.view.CircleImageView;
import com.garrovia.chat.home.R;

import r2.c_2;
import r2.d_2;

public final class ItemHomeListBinding implements c_2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView introduceTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final CircleImageView portraitIv;

  /**
   * The field is typed as an ImageView, matching the cast in bind, whatever its name suggests.
   */
  @NonNull
  public final ImageView realPortraitTv;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView tipsTv;

  public ItemHomeListBinding(@NonNull RelativeLayout rootView, @NonNull TextView introduceTv,
      @NonNull TextView nameTv, @NonNull CircleImageView portraitIv,
      @NonNull ImageView realPortraitTv, @NonNull LinearLayout tagLayout,
      @NonNull TextView tagTv, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.introduceTv = introduceTv;
    this.nameTv = nameTv;
    this.portraitIv = portraitIv;
    this.realPortraitTv = realPortraitTv;
    this.tagLayout = tagLayout;
    this.tagTv = tagTv;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so it can supply layout params, and the call returns the layout
    // root itself. Attaching happens afterwards through addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block and is reported by its resource name.
    int id;
    // The ids are tried in constructor order, and id is reassigned before every lookup. A layout
    // missing both nameTv and tipsTv therefore reports nameTv, the earlier one.
    missingId: {
      id = R.id.introduceTv;
      TextView introduceTv = (TextView) d_2.a(rootView, id);
      if (introduceTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) d_2.a(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.portraitIv;
      CircleImageView portraitIv = (CircleImageView) d_2.a(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      id = R.id.realPortraitTv;
      ImageView realPortraitTv = (ImageView) d_2.a(rootView, id);
      if (realPortraitTv == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      LinearLayout tagLayout = (LinearLayout) d_2.a(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tagTv;
      TextView tagTv = (TextView) d_2.a(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = (TextView) d_2.a(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root is cast to RelativeLayout,
      // so a different root type throws ClassCastException.
      return new ItemHomeListBinding((RelativeLayout) rootView, introduceTv, nameTv, portraitIv, realPortraitTv, tagLayout, tagTv, tipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
