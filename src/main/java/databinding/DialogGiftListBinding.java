/*
 * Binds the dialog_gift_list layout, used by GiftDialog, to one final field per view with an id;
 * bind throws NullPointerException naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrovia.chat.common.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

import r2.c_2;
import r2.d_2;

/**
 * Binds the nine child views of a dialog_gift_list tree to typed final fields beside the root: two
 * MagicIndicators, a ViewPager2, five TextViews and a RecyclerView. Each inflate overload ends in
 * bind, which walks those ids in declaration order. bind returns from inside the labeled block
 * only once all nine are found. Any miss breaks out to the throw, so bind never returns a partly
 * filled binding.
 */
public final class DialogGiftListBinding implements c_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final ViewPager2 vpGift;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final RecyclerView rvCount;

  @NonNull
  public final TextView btnSend;

  /**
   * Public and unchecked: the fields get whatever views are passed, so only instances built by
   * bind carry the non-null guarantee.
   */
  public DialogGiftListBinding(@NonNull ConstraintLayout rootView, @NonNull MagicIndicator tab,
      @NonNull ViewPager2 vpGift, @NonNull MagicIndicator indicator, @NonNull TextView tvDiamond,
      @NonNull TextView tvAmount, @NonNull TextView btnRecharge, @NonNull TextView tvCount,
      @NonNull RecyclerView rvCount, @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.tab = tab;
    this.vpGift = vpGift;
    this.indicator = indicator;
    this.tvDiamond = tvDiamond;
    this.tvAmount = tvAmount;
    this.btnRecharge = btnRecharge;
    this.tvCount = tvCount;
    this.rvCount = rvCount;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create LayoutParams from it, even though attaching
    // waits for the addView below.
    View root = inflater.inflate(R.layout.dialog_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftListBinding bind(@NonNull View rootView) {
    // With nine lookups, the id left after a break tells which one failed. For example, if tab
    // through tvCount are found and rvCount is absent, id is R.id.rvCount and btnSend is never
    // searched.
    int id;
    missingId: {
      id = R.id.tab;
      // tab and indicator have the same MagicIndicator type, so the layout could swap their ids
      // without causing a cast error.
      MagicIndicator tab = (MagicIndicator) d_2.a(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vpGift;
      ViewPager2 vpGift = (ViewPager2) d_2.a(rootView, id);
      if (vpGift == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = (MagicIndicator) d_2.a(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tvDiamond;
      TextView tvDiamond = (TextView) d_2.a(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = (TextView) d_2.a(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.btnRecharge;
      TextView btnRecharge = (TextView) d_2.a(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = (TextView) d_2.a(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.rvCount;
      RecyclerView rvCount = (RecyclerView) d_2.a(rootView, id);
      if (rvCount == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = (TextView) d_2.a(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Several of these arguments are TextViews, so swapping two would still compile but put
      // views into the wrong fields. The order must follow the constructor's parameters.
      return new DialogGiftListBinding((ConstraintLayout) rootView, tab, vpGift, indicator,
          tvDiamond, tvAmount, btnRecharge, tvCount, rvCount, btnSend);
    }
    // Only a break reaches here. concat appends the package:id/entry name to "Missing required
    // view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
