/*
 * Provides typed access to the fragment_entertainment layout. It is a ConstraintLayout with a tip
 * bar, several text views, a MagicIndicator tab strip, a ViewPager2 and an included no-network
 * section. bind walks the children by id in a fixed order. The included section is fetched as a
 * plain View and wrapped by NoNetworkBinding.bind, so this field holds a binding object. A missing
 * child at this level ends in a NullPointerException that names its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.garrovia.chat.home.R;
import com.noober.background.view.BLConstraintLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.binding3.NoNetworkBinding;
import r2.c_2;
import r2.d_2;

public final class FragmentEntertainmentBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout layoutTopTip;

  @NonNull
  public final TextView matchTv;

  /**
   * Unlike the other fields, this holds a nested binding object rather than a view. The included
   * section's views are reached through that binding.
   */
  @NonNull
  public final NoNetworkBinding noNetworkLayout;

  @NonNull
  public final MagicIndicator tabEntertainment;

  @NonNull
  public final TextView tvRichList;

  @NonNull
  public final TextView tvTipGo;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final ViewPager2 vpType;

  public FragmentEntertainmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout layoutTopTip, @NonNull TextView matchTv,
      @NonNull NoNetworkBinding noNetworkLayout, @NonNull MagicIndicator tabEntertainment,
      @NonNull TextView tvRichList, @NonNull TextView tvTipGo, @NonNull TextView tvTopTip,
      @NonNull ViewPager2 vpType) {
    this.rootView = rootView;
    this.layoutTopTip = layoutTopTip;
    this.matchTv = matchTv;
    this.noNetworkLayout = noNetworkLayout;
    this.tabEntertainment = tabEntertainment;
    this.tvRichList = tvRichList;
    this.tvTipGo = tvTipGo;
    this.tvTopTip = tvTopTip;
    this.vpType = vpType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntertainmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntertainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_entertainment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntertainmentBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_top_tip;
      BLConstraintLayout layoutTopTip = (BLConstraintLayout) d_2.a(rootView, id);
      if (layoutTopTip == null) {
        break missingId;
      }

      id = R.id.matchTv;
      TextView matchTv = (TextView) d_2.a(rootView, id);
      if (matchTv == null) {
        break missingId;
      }

      id = R.id.noNetworkLayout;
      // The included section's root carries the noNetworkLayout id, so it is fetched untyped and
      // handed to the nested binding instead of being cast.
      View noNetworkLayout = d_2.a(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }
      // If NoNetworkBinding.bind throws, that exception leaves this method at once, before the
      // later children are looked up, and does not pass through the missing-view message below.
      NoNetworkBinding binding_noNetworkLayout = NoNetworkBinding.bind(noNetworkLayout);

      // The field is named tabEntertainment, but it is read from the id tab_entertainmentFragment.
      // Renaming either side must keep this pairing.
      id = R.id.tab_entertainmentFragment;
      MagicIndicator tabEntertainment = (MagicIndicator) d_2.a(rootView, id);
      if (tabEntertainment == null) {
        break missingId;
      }

      id = R.id.tvRichList;
      TextView tvRichList = (TextView) d_2.a(rootView, id);
      if (tvRichList == null) {
        break missingId;
      }

      id = R.id.tv_tip_go;
      TextView tvTipGo = (TextView) d_2.a(rootView, id);
      if (tvTipGo == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = (TextView) d_2.a(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.vp_type;
      ViewPager2 vpType = (ViewPager2) d_2.a(rootView, id);
      if (vpType == null) {
        break missingId;
      }

      // The constructor receives the nested binding in the noNetworkLayout slot, not the raw
      // included view, and the root must be a ConstraintLayout or the cast throws.
      return new FragmentEntertainmentBinding((ConstraintLayout) rootView, layoutTopTip, matchTv,
          binding_noNetworkLayout, tabEntertainment, tvRichList, tvTipGo, tvTopTip, vpType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
