/*
 * Binds the item_feed_recommed_user layout, a ConstraintLayout holding a follow text, a
 * PortraitView, a UserSexView, a nickname and a recommend title, to a holder of final fields. Both
 * inflate overloads end in bind, which can also wrap a view inflated elsewhere. bind checks five
 * ids in a fixed order and builds the holder only if every one resolves. Otherwise it throws
 * NullPointerException naming the first id that was not found.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;
import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.common.view.UserSexView;

import r2.c_2;
import r2.d_2;

public final class ItemFeedRecommendUserBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView attentionTv;

  @NonNull
  public final PortraitView headIv;

  @NonNull
  public final UserSexView genderTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView recommendTitleTv;

  public ItemFeedRecommendUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attentionTv, @NonNull PortraitView headIv, @NonNull UserSexView genderTv,
      @NonNull TextView nicknameTv, @NonNull TextView recommendTitleTv) {
    this.rootView = rootView;
    this.attentionTv = attentionTv;
    this.headIv = headIv;
    this.genderTv = genderTv;
    this.nicknameTv = nicknameTv;
    this.recommendTitleTv = recommendTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step, and it requires a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_feed_recommed_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedRecommendUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // attentionTv is the only lookup whose id matches its field name; the rest use other names
      // in the layout.
      id = R.id.attentionTv;
      TextView attentionTv = (TextView) d_2.a(rootView, id);
      if (attentionTv == null) {
        break missingId;
      }

      // From here the ids are iv_head, tv_gender, tv_nickname and tv_recommendTitle while the
      // fields read headIv, genderTv and so on, so the exception message shows the layout id, not
      // the field name.
      id = R.id.iv_head;
      PortraitView headIv = (PortraitView) d_2.a(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      // genderTv is typed as UserSexView, not TextView, so the layout must use that class at
      // tv_gender or the cast throws ClassCastException.
      UserSexView genderTv = (UserSexView) d_2.a(rootView, id);
      if (genderTv == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameTv = (TextView) d_2.a(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.tv_recommendTitle;
      TextView recommendTitleTv = (TextView) d_2.a(rootView, id);
      if (recommendTitleTv == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; the root cast needs a ConstraintLayout at the
      // top of the layout.
      return new ItemFeedRecommendUserBinding((ConstraintLayout) rootView, attentionTv, headIv,
          genderTv, nicknameTv, recommendTitleTv);
    }
    // id is whichever of the five was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
