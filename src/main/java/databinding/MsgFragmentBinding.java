/*
 * Binds the fragment_msg layout: a ConstraintLayout root holding an image button, a tab indicator,
 * a text view, a plain marker view and a ViewPager2. The inflate overloads create the view tree
 * and then call bind. bind looks up each child in order and fails on the first one that is
 * missing, so a successful result always has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garrovia.chat.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MsgFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLikeList;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView matchTv;

  @NonNull
  public final View viewCallRed;

  @NonNull
  public final ViewPager2 viewPager;

  public MsgFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLikeList,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView matchTv, @NonNull View viewCallRed,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivLikeList = ivLikeList;
    this.magicIndicator = magicIndicator;
    this.matchTv = matchTv;
    this.viewCallRed = viewCallRed;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false keeps the returned view as the layout root, which
    // bind expects. When a parent is given, it only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_msg, parent, false);
    if (attachToParent) {
      // This branch dereferences parent, so attachToParent may only be true when a parent is
      // passed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFragmentBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out with its id for the error message.
    int id;
    // The first null lookup breaks out of this block with id still naming that child. Later
    // children are then not searched.
    missingId: {
      id = R.id.iv_like_list;
      ImageView ivLikeList = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeList == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.matchTv;
      TextView matchTv = ViewBindings.findChildViewById(rootView, id);
      if (matchTv == null) {
        break missingId;
      }

      id = R.id.viewCallRed;
      // Declared as a plain View, so any view type carrying this id satisfies the lookup.
      View viewCallRed = ViewBindings.findChildViewById(rootView, id);
      if (viewCallRed == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast unchecked. A layout whose root is not a ConstraintLayout fails here with
      // a ClassCastException.
      return new MsgFragmentBinding((ConstraintLayout) rootView, ivLikeList, magicIndicator,
          matchTv, viewCallRed, viewPager);
    }
    // The int id is turned into its resource name so the exception message names the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
