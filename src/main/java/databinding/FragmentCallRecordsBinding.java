/*
 * Binds the fragment_call_records layout. It exposes a chat button, an empty-state group with two
 * hint texts, a refresh container, a contact list, and a nested no-network section wrapped as its
 * own NoNetworkBinding. All inflate paths finish in bind, which checks seven ids in a fixed order
 * and either returns a binding with every field set or throws for the first absent id. Several
 * field names differ from the ids they are read from, so a layout change has to be matched by id,
 * not by field name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding3.NoNetworkBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCallRecordsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnChat;

  /**
   * Read from the llEmpty id, not from an id named after this field.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Not a raw view but the binding of the included section, built inside bind from the view found
   * under noNetworkLayout.
   */
  @NonNull
  public final NoNetworkBinding noNetworkLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Read from the rvContact id; emptyHintText and emptyHintText2 likewise come from tvEmptyHint
   * and tvEmptyHint2.
   */
  @NonNull
  public final RecyclerView contactRecyclerView;

  @NonNull
  public final TextView emptyHintText;

  @NonNull
  public final TextView emptyHintText2;

  public FragmentCallRecordsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnChat,
      @NonNull LinearLayout emptyLayout, @NonNull NoNetworkBinding noNetworkLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView contactRecyclerView,
      @NonNull TextView emptyHintText, @NonNull TextView emptyHintText2) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.emptyLayout = emptyLayout;
    this.noNetworkLayout = noNetworkLayout;
    this.refreshLayout = refreshLayout;
    this.contactRecyclerView = contactRecyclerView;
    this.emptyHintText = emptyHintText;
    this.emptyHintText2 = emptyHintText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is declined here and done by addView only on request; requesting it with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_call_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallRecordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnChat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.noNetworkLayout;
      // Found as a plain View and then wrapped, so the views inside the included section are
      // reached through NoNetworkBinding rather than through this class.
      View noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested section is bound even if a later id turns
      // out to be missing and the whole call then throws.
      NoNetworkBinding binding_noNetworkLayout = NoNetworkBinding.bind(noNetworkLayout);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvContact;
      RecyclerView contactRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmptyHint;
      TextView emptyHintText = ViewBindings.findChildViewById(rootView, id);
      if (emptyHintText == null) {
        break missingId;
      }

      id = R.id.tvEmptyHint2;
      TextView emptyHintText2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyHintText2 == null) {
        break missingId;
      }

      return new FragmentCallRecordsBinding((ConstraintLayout) rootView, btnChat, emptyLayout,
          binding_noNetworkLayout, refreshLayout, contactRecyclerView, emptyHintText,
          emptyHintText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
