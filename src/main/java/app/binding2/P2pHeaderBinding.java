/*
 * Holds references to the views of the item_p2p_header layout: a ConstraintLayout root exposed
 * twice, as rootView and as container, plus eleven required children. inflate creates the layout
 * and calls bind. bind looks the children up in a fixed order from clInfo to tvRecommend and
 * returns a binding only when all of them are non-null. A missing child stops binding at once with
 * a NullPointerException carrying its resource name, so no partly filled binding reaches the
 * caller.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.im.R;
import com.noober.background.view.BLTextView;

import r2.c_2;
import r2.d_2;

public final class P2pHeaderBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView and getRoot, so changes made through any of them affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivRealName;

  @NonNull
  public final LinearLayout llAuth;

  /**
   * The cast in bind fails unless the view under rvPic is a RecyclerView.
   */
  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final BLTextView tvHeartbeat;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as ImageView although its name begins with tv; the cast in bind requires an ImageView
   * under this id.
   */
  @NonNull
  public final ImageView tvRealPortrait;

  @NonNull
  public final TextView tvRecommend;

  public P2pHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout clInfo,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivRealName,
      @NonNull LinearLayout llAuth, @NonNull RecyclerView rvPic,
      @NonNull BLTextView tvHeartbeat, @NonNull TextView tvInfo2, @NonNull TextView tvIntroduce,
      @NonNull TextView tvName, @NonNull ImageView tvRealPortrait, @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.container = container;
    this.clInfo = clInfo;
    this.clTop = clTop;
    this.ivRealName = ivRealName;
    this.llAuth = llAuth;
    this.rvPic = rvPic;
    this.tvHeartbeat = tvHeartbeat;
    this.tvInfo2 = tvInfo2;
    this.tvIntroduce = tvIntroduce;
    this.tvName = tvName;
    this.tvRealPortrait = tvRealPortrait;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2pHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated header rather than parent, which bind needs because it
    // casts that view to ConstraintLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_p2p_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pHeaderBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error can name the missing one.
    int id;
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // before any missing id is checked. Example: clInfo through llAuth are found but rvPic is
    // null, so id stays at R.id.rvPic and the message names rvPic.
    missingId: {
      // The root view itself serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.clInfo;
      ConstraintLayout clInfo = (ConstraintLayout) d_2.a(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = (ConstraintLayout) d_2.a(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivRealName;
      ImageView ivRealName = (ImageView) d_2.a(rootView, id);
      if (ivRealName == null) {
        break missingId;
      }

      id = R.id.llAuth;
      LinearLayout llAuth = (LinearLayout) d_2.a(rootView, id);
      if (llAuth == null) {
        break missingId;
      }

      id = R.id.rvPic;
      RecyclerView rvPic = (RecyclerView) d_2.a(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.tvHeartbeat;
      BLTextView tvHeartbeat = (BLTextView) d_2.a(rootView, id);
      if (tvHeartbeat == null) {
        break missingId;
      }

      id = R.id.tvInfo2;
      TextView tvInfo2 = (TextView) d_2.a(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = (TextView) d_2.a(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) d_2.a(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRealPortrait;
      ImageView tvRealPortrait = (ImageView) d_2.a(rootView, id);
      if (tvRealPortrait == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = (TextView) d_2.a(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // container is passed twice, filling both rootView and container with the same root.
      return new P2pHeaderBinding(container, container, clInfo, clTop, ivRealName,
          llAuth, rvPic, tvHeartbeat, tvInfo2, tvIntroduce, tvName, tvRealPortrait, tvRecommend);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
