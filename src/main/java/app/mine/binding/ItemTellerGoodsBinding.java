/*
 * Binds the item_teller_goods layout to typed references for its ConstraintLayout root and six
 * children: a CheckBox, an ImageView and four TextViews. inflate inflates the layout and delegates
 * to bind. bind resolves the children one by one and either returns a complete holder or throws,
 * naming the first ID it could not find. The fields are final public references that callers read
 * directly.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.mine.R;

/** ViewBinding for item_teller_goods */
public final class ItemTellerGoodsBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView amountTv;

  @NonNull public final CheckBox bgCheck;

  @NonNull public final ImageView ivDiamond;

  @NonNull public final TextView priceTv;

  @NonNull public final TextView tagTv;

  @NonNull public final TextView tvSendDiamond;

  public ItemTellerGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountTv,
      @NonNull CheckBox bgCheck, @NonNull ImageView ivDiamond, @NonNull TextView priceTv,
      @NonNull TextView tagTv, @NonNull TextView tvSendDiamond) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.bgCheck = bgCheck;
    this.ivDiamond = ivDiamond;
    this.priceTv = priceTv;
    this.tagTv = tagTv;
    this.tvSendDiamond = tvSendDiamond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellerGoodsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that ID. Lookups run
    // amountTv, bgCheck, ivDiamond, priceTv, tagTv, tvSendDiamond, so the first absent one in this
    // order is the one reported.
    missingId: {
      id = R.id.amountTv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.bgCheck;
      CheckBox bgCheck = ViewBindings.findChildViewById(rootView, id);
      if (bgCheck == null) {
        break missingId;
      }

      id = R.id.ivDiamond;
      // The assignment casts the found view to ImageView. A different widget class under ivDiamond
      // throws ClassCastException rather than reaching the error path.
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.tagTv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.tvSendDiamond;
      TextView tvSendDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvSendDiamond == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout. Another root type throws ClassCastException here
      // even after all six lookups succeed.
      return new ItemTellerGoodsBinding((ConstraintLayout) rootView, amountTv, bgCheck, ivDiamond,
          priceTv, tagTv, tvSendDiamond);
    }
    // The ID is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTellerGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching happens in the branch below, which
    // calls addView on parent and so needs a non-null parent.
    View root = inflater.inflate(R.layout.item_teller_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellerGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
