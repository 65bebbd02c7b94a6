/*
 * Binds the dialog_commend_male layout, used by CommendMaleDialog, to one final field per view with
 * an id; bind throws NullPointerException naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Exposes the avatar image, the rvRewards list and the match text of an inflated
 * dialog_commend_male tree as typed fields. inflate produces the tree and hands it to bind, which
 * looks up the three children in order and builds the instance only when none is null. The
 * constructor is public, so an instance can also be made from views that bind never checked.
 */
public final class CommendMaleBinding implements c_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final TextView match;

  public CommendMaleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull RecyclerView rvRewards, @NonNull TextView match) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.rvRewards = rvRewards;
    this.match = match;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommendMaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, parent is used by the inflater only to build the root's LayoutParams. If
   * attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static CommendMaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_commend_male, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommendMaleBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. If avatar is found but rvRewards is not, the break
    // leaves R.id.rvRewards in id for the message.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) d_2.a(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.rvRewards;
      RecyclerView rvRewards = (RecyclerView) d_2.a(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.match;
      TextView match = (TextView) d_2.a(rootView, id);
      if (match == null) {
        break missingId;
      }

      return new CommendMaleBinding((ConstraintLayout) rootView, avatar, rvRewards, match);
    }
    // The String local can share the label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
