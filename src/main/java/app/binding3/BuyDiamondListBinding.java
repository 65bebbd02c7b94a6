/*
 * Binds the dialog_buy_diamond_list layout, used by BuyDiamondListDialog, to one final field per
 * view with an id; bind throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds six views found under a ConstraintLayout root. The fields are final and set once in the
 * constructor, so one instance always refers to one inflated tree.
 */
public final class BuyDiamondListBinding implements c_2 {
  /**
   * Private, and exposed only through getRoot. bind casts the root to ConstraintLayout before it
   * reaches this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView goodsRecyclerView;

  @NonNull
  public final RecyclerView paymentRecyclerView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView protocolTv;

  @NonNull
  public final TextView serviceTv;

  @NonNull
  public final TextView button;

  public BuyDiamondListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView goodsRecyclerView, @NonNull RecyclerView paymentRecyclerView,
      @NonNull CheckBox checkBox, @NonNull TextView protocolTv, @NonNull TextView serviceTv,
      @NonNull TextView button) {
    this.rootView = rootView;
    this.goodsRecyclerView = goodsRecyclerView;
    this.paymentRecyclerView = paymentRecyclerView;
    this.checkBox = checkBox;
    this.protocolTv = protocolTv;
    this.serviceTv = serviceTv;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyDiamondListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes stay unresolved
    // until a caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyDiamondListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself, which bind needs. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_buy_diamond_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyDiamondListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so its value at a break is the id that failed.
    int id;
    missingId: {
      id = R.id.goodsRecyclerView;
      // Java allows a cast of null, so a missing view passes the cast and is caught by the null
      // test. A view of the wrong class throws ClassCastException instead.
      RecyclerView goodsRecyclerView = (RecyclerView) d_2.a(rootView, id);
      if (goodsRecyclerView == null) {
        break missingId;
      }

      id = R.id.paymentRecyclerView;
      RecyclerView paymentRecyclerView = (RecyclerView) d_2.a(rootView, id);
      if (paymentRecyclerView == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = (CheckBox) d_2.a(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.protocolTv;
      TextView protocolTv = (TextView) d_2.a(rootView, id);
      if (protocolTv == null) {
        break missingId;
      }

      id = R.id.serviceTv;
      TextView serviceTv = (TextView) d_2.a(rootView, id);
      if (serviceTv == null) {
        break missingId;
      }

      // This is the last of the six lookups. Control reaches the constructor only when all six are
      // non-null.
      id = R.id.button;
      TextView button = (TextView) d_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // after every child was found.
      return new BuyDiamondListBinding((ConstraintLayout) rootView, goodsRecyclerView,
          paymentRecyclerView, checkBox, protocolTv, serviceTv, button);
    }
    // Lookups run in a fixed order, from goodsRecyclerView to button. If checkBox and button are
    // both absent, the block stops at checkBox, so getResourceName gives a name of the form
    // package:id/checkBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
