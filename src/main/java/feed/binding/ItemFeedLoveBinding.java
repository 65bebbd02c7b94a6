/*
 * Holds the views of the item_feed_love layout, whose root is a LinearLayout: inflate creates the
 * tree, optionally attaches it, and bind looks up thirteen descendants by id, including a
 * ConstraintLayout Barrier helper, before building the holder. The first descendant not found
 * stops binding with a NullPointerException carrying its resource name, so every field of a
 * returned holder refers to a real view from the same tree.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.garrovia.chat.common.view.PhotoRV;
import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.feed.R;
import com.garrovia.chat.feed.view.FeedLoveView;

public final class ItemFeedLoveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * A Barrier is itself a View subclass, which is why it can be found and stored like the other
   * children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final PortraitView avatarLeft;

  @NonNull
  public final PortraitView avatarRight;

  @NonNull
  public final ImageView singleImage;

  @NonNull
  public final ConstraintLayout loveLayout;

  @NonNull
  public final ConstraintLayout moreLoveLayout;

  @NonNull
  public final FrameLayout textLayout;

  @NonNull
  public final PhotoRV photoList;

  @NonNull
  public final ExpandableTextView content;

  /**
   * Comes from the tv_heartbeat id and is typed as FeedLoveView, so the layout entry must be that
   * class or a subclass.
   */
  @NonNull
  public final FeedLoveView loveView;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView title;

  /**
   * Callers other than bind must themselves ensure every argument belongs to one item_feed_love
   * tree; no checks are made here.
   */
  public ItemFeedLoveBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
      @NonNull PortraitView avatarLeft, @NonNull PortraitView avatarRight,
      @NonNull ImageView singleImage, @NonNull ConstraintLayout loveLayout,
      @NonNull ConstraintLayout moreLoveLayout, @NonNull FrameLayout textLayout,
      @NonNull PhotoRV photoList, @NonNull ExpandableTextView content, @NonNull FeedLoveView loveView,
      @NonNull TextView name1, @NonNull TextView name2, @NonNull TextView title) {
    this.root = rootView;
    this.barrier = barrier;
    this.avatarLeft = avatarLeft;
    this.avatarRight = avatarRight;
    this.singleImage = singleImage;
    this.loveLayout = loveLayout;
    this.moreLoveLayout = moreLoveLayout;
    this.textLayout = textLayout;
    this.photoList = photoList;
    this.content = content;
    this.loveView = loveView;
    this.name1 = name1;
    this.name2 = name2;
    this.title = title;
  }

  /**
   * Returns the LinearLayout passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFeedLoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach false gives the root parent-suited layout params,
    // so attaching happens only through addView.
    View root = inflater.inflate(R.layout.item_feed_love, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedLoveBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Each lookup records its id first, so a break leaves id pointing at the missing view; with
      // barrier_photo absent, nothing else is searched.
      id = R.id.barrier_photo;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_head1;
      // avatarLeft and avatarRight come from iv_head1 and iv_head2 respectively.
      PortraitView avatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = R.id.iv_head2;
      PortraitView avatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }

      id = R.id.iv_single_view;
      ImageView singleImage = ViewBindings.findChildViewById(rootView, id);
      if (singleImage == null) {
        break missingId;
      }

      id = R.id.layout_love;
      ConstraintLayout loveLayout = ViewBindings.findChildViewById(rootView, id);
      if (loveLayout == null) {
        break missingId;
      }

      id = R.id.layout_more_love;
      ConstraintLayout moreLoveLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLoveLayout == null) {
        break missingId;
      }

      id = R.id.layout_text_context;
      FrameLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      // A view under rv_photo that is not a PhotoRV fails with ClassCastException at this
      // assignment, since the returned type is inferred from the variable.
      PhotoRV photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_heartbeat;
      FeedLoveView loveView = ViewBindings.findChildViewById(rootView, id);
      if (loveView == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout, otherwise it throws
      // ClassCastException.
      return new ItemFeedLoveBinding((LinearLayout) rootView, barrier, avatarLeft, avatarRight,
          singleImage, loveLayout, moreLoveLayout, textLayout, photoList, content, loveView, name1,
          name2, title);
    }
    // getResourceName maps the id to its package:type/entry name, for example one ending in
    // id/tv_title when the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
