/*
 * Binds the dialog_gift_list_new layout, used by NewGiftDialog, to one final field per view with an
 * id; bind throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.garrovia.chat.common.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

import r2.c_2;
import r2.d_2;

/**
 * Holds five views under a ConstraintLayout root: a MagicIndicator, a ViewPager2 and three
 * TextViews. The final fields are set once by the constructor and are not reassigned.
 */
public final class DialogGiftListNewBinding implements c_2 {
  /**
   * Returned by getRoot. bind has already cast it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final ViewPager2 vpGift;

  @NonNull
  public final TextView diamond;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView recharge;

  /**
   * Only assigns fields. Lookup and null checks happen in bind, which is the path that guarantees
   * non-null arguments.
   */
  public DialogGiftListNewBinding(@NonNull ConstraintLayout rootView, @NonNull MagicIndicator tab,
      @NonNull ViewPager2 vpGift, @NonNull TextView diamond, @NonNull TextView amount,
      @NonNull TextView recharge) {
    this.rootView = rootView;
    this.tab = tab;
    this.vpGift = vpGift;
    this.diamond = diamond;
    this.amount = amount;
    this.recharge = recharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind casts. The optional
    // addView attaches it afterwards, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gift_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftListNewBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so at a break it holds exactly the id that was not found.
    int id;
    missingId: {
      id = R.id.tab;
      // Cast before the null test. A missing view passes as null, but a view of the wrong class
      // throws ClassCastException.
      MagicIndicator tab = (MagicIndicator) d_2.a(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vpGift;
      ViewPager2 vpGift = (ViewPager2) d_2.a(rootView, id);
      if (vpGift == null) {
        break missingId;
      }

      id = R.id.diamond;
      TextView diamond = (TextView) d_2.a(rootView, id);
      if (diamond == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = (TextView) d_2.a(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The final lookup. Any earlier break skips it, so only the first missing id is ever
      // reported.
      id = R.id.recharge;
      TextView recharge = (TextView) d_2.a(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogGiftListNewBinding((ConstraintLayout) rootView, tab, vpGift, diamond, amount,
          recharge);
    }
    // If vpGift and recharge are both absent, id holds R.id.vpGift, and the message ends with a
    // name of the form package:id/vpGift.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
