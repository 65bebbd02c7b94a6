/*
 * Binds the fragment_close_friend layout, which has the same set of views as the call-records
 * screen. It holds a chat button, an empty-state group with two hint texts, a refresh container, a
 * contact list, and an included no-network section bound as NoNetworkBinding. bind resolves seven
 * ids in sequence and returns a fully filled binding or throws for the first absent one. Field
 * names are not always the ids they come from, so the lookup code, not the field name, tells which
 * id to edit in the layout.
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

public final class FragmentCloseFriendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnChat;

  /**
   * Comes from the llEmpty id.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * The nested section's own binding, created in bind from the view with id noNetworkLayout; the
   * views inside the section are reached through it.
   */
  @NonNull
  public final NoNetworkBinding noNetworkLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Comes from the rvContact id; emptyHintText and emptyHintText2 come from tvEmptyHint and
   * tvEmptyHint2.
   */
  @NonNull
  public final RecyclerView contactRecyclerView;

  @NonNull
  public final TextView emptyHintText;

  @NonNull
  public final TextView emptyHintText2;

  public FragmentCloseFriendBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnChat,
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
  public static FragmentCloseFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the root joins it through addView, and only
    // when attachToParent is set, in which case a null parent throws.
    View root = inflater.inflate(R.layout.fragment_close_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseFriendBinding bind(@NonNull View rootView) {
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
      View noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }
      // The included section is bound mid-sequence, after its view is found and before
      // refreshLayout is checked; a later missing id still makes the whole call throw.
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

      // Casting the root happens last, so missing children are reported before a wrong root type
      // would be.
      return new FragmentCloseFriendBinding((ConstraintLayout) rootView, btnChat, emptyLayout,
          binding_noNetworkLayout, refreshLayout, contactRecyclerView, emptyHintText,
          emptyHintText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
