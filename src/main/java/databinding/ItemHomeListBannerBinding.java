/*
 * Binds the item_home_list_banner layout: keeps its root and each view with an id as final fields; bind throws with
 * the resource name of the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.youth.banner.Banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.home.R;

import r2.c_2;
import r2.d_2;

/**
 * rootView is public here, so callers can read it directly as well as through getRoot; like every
 * other field it is final and set once.
 */
public final class ItemHomeListBannerBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView bannerIv;

  @NonNull
  public final ImageView portraitIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView vipIv;

  @NonNull
  public final TextView tvNewTag;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so an instance comes only from inflate or bind, and every field has therefore passed
   * bind's null check.
   */
  private ItemHomeListBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner, @NonNull ImageView bannerIv, @NonNull ImageView portraitIv, @NonNull TextView nameTv, @NonNull ImageView vipIv, @NonNull TextView tvNewTag, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerIv = bannerIv;
    this.portraitIv = portraitIv;
    this.nameTv = nameTv;
    this.vipIv = vipIv;
    this.tvNewTag = tvNewTag;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeListBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeListBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; a parent given here only supplies layout
    // params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_home_list_banner, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order banner, bannerIv, portraitIv, nameTv, vipIv, tvNewTag,
    // recyclerView, and the first null ends the scan; if nameTv and vipIv were both absent, only
    // nameTv would be reported.
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) d_2.a(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerIv;
      ImageView bannerIv = (ImageView) d_2.a(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      id = R.id.portraitIv;
      ImageView portraitIv = (ImageView) d_2.a(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) d_2.a(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = (ImageView) d_2.a(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      id = R.id.tvNewTag;
      TextView tvNewTag = (TextView) d_2.a(rootView, id);
      if (tvNewTag == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast requires the inflated root to be a ConstraintLayout.
      return new ItemHomeListBannerBinding((ConstraintLayout) rootView, banner, bannerIv, portraitIv, nameTv, vipIv, tvNewTag, recyclerView);
    }
    // getResourceName gives the full "package:id/entry" form, so a failed banner lookup yields a
    // message ending in ":id/banner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
