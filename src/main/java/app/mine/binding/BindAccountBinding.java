/*
 * Gives typed, final references to the nine required views of the activity_bind_acount layout,
 * whose root is a LinearLayout. Either inflate overload builds the tree and passes its root to
 * bind. bind resolves each child by id, in the order the fields are declared, and builds the
 * binding only if none is absent. The cast in bind fails if the layout root is changed to another
 * type.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.common.widget.itemview.ItemView;
import com.garrovia.chat.mine.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BindAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Seven rows share the ItemView type, so the compiler will not catch two of them swapped in the
   * constructor call. Each field is paired with its id only in bind.
   */
  @NonNull
  public final ItemView itemAliBind;

  @NonNull
  public final ItemView bankBindItem;

  @NonNull
  public final ItemView cancelAccountItem;

  @NonNull
  public final ItemView phoneBindItem;

  @NonNull
  public final ItemView itemQQBind;

  @NonNull
  public final ItemView itemWeiBoBind;

  @NonNull
  public final ItemView itemWeiXinBind;

  /**
   * Bound to id rvBank. It arrives without an adapter or layout manager from this class, so
   * whoever uses the binding has to set those.
   */
  @NonNull
  public final RecyclerView rvBank;

  @NonNull
  public final BaseTitleBar titleBar;

  public BindAccountBinding(@NonNull LinearLayout rootView, @NonNull ItemView itemAliBind,
      @NonNull ItemView bankBindItem, @NonNull ItemView cancelAccountItem,
      @NonNull ItemView phoneBindItem, @NonNull ItemView itemQQBind,
      @NonNull ItemView itemWeiBoBind, @NonNull ItemView itemWeiXinBind,
      @NonNull RecyclerView rvBank, @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.itemAliBind = itemAliBind;
    this.bankBindItem = bankBindItem;
    this.cancelAccountItem = cancelAccountItem;
    this.phoneBindItem = phoneBindItem;
    this.itemQQBind = itemQQBind;
    this.itemWeiBoBind = itemWeiBoBind;
    this.itemWeiXinBind = itemWeiXinBind;
    this.rvBank = rvBank;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_ attributes on the LinearLayout root are not applied at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name activity_bind_acount must match the layout file name exactly as written.
    // attachToRoot stays false so the root, not the parent, is returned.
    View root = inflater.inflate(R.layout.activity_bind_acount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindAccountBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Nine lookups run top to bottom. The first null one stops the rest, so only one absent id
      // is ever reported per call.
      id = R.id.itemAliBind;
      ItemView itemAliBind = ViewBindings.findChildViewById(rootView, id);
      if (itemAliBind == null) {
        break missingId;
      }

      id = R.id.itemBankBind;
      ItemView bankBindItem = ViewBindings.findChildViewById(rootView, id);
      if (bankBindItem == null) {
        break missingId;
      }

      id = R.id.itemCancelAccount;
      ItemView cancelAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountItem == null) {
        break missingId;
      }

      id = R.id.itemPhoneBind;
      ItemView phoneBindItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneBindItem == null) {
        break missingId;
      }

      id = R.id.itemQQBind;
      ItemView itemQQBind = ViewBindings.findChildViewById(rootView, id);
      if (itemQQBind == null) {
        break missingId;
      }

      id = R.id.itemWeiBoBind;
      ItemView itemWeiBoBind = ViewBindings.findChildViewById(rootView, id);
      if (itemWeiBoBind == null) {
        break missingId;
      }

      id = R.id.itemWeiXinBind;
      ItemView itemWeiXinBind = ViewBindings.findChildViewById(rootView, id);
      if (itemWeiXinBind == null) {
        break missingId;
      }

      id = R.id.rvBank;
      RecyclerView rvBank = ViewBindings.findChildViewById(rootView, id);
      if (rvBank == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly, since most arguments share the ItemView
      // type.
      return new BindAccountBinding((LinearLayout) rootView, itemAliBind, bankBindItem,
          cancelAccountItem, phoneBindItem, itemQQBind, itemWeiBoBind, itemWeiXinBind, rvBank,
          titleBar);
    }
    // Builds a readable package:type/entry name for the absent id before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
