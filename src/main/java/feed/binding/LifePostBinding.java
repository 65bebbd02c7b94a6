/*
 * Hand-written view binding for the life_post layout (ids as the callers name the fields); bind looks
 * each view up by id.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.feed.R;

/**
 * Instances come only from bind, whose private constructor call follows a successful lookup of
 * every view, so each field below is non-null for the life of the object.
 */
public final class LifePostBinding implements ViewBinding {
  /**
   * The rootView that was passed to bind, cast to ConstraintLayout; getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView btnAddTag;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references together.
   */
  @NonNull
  public final Group groupTag;

  @NonNull
  public final TextView tvTagTitle;

  @NonNull
  public final ImageView ivDeleteTag;

  private LifePostBinding(@NonNull ConstraintLayout rootView, @NonNull BaseTitleBar titleBar,
      @NonNull EditText etContent, @NonNull TextView tvCount, @NonNull RecyclerView rvPhoto,
      @NonNull TextView btnAddTag, @NonNull Group groupTag, @NonNull TextView tvTagTitle,
      @NonNull ImageView ivDeleteTag) {
    this.root = rootView;
    this.titleBar = titleBar;
    this.etContent = etContent;
    this.tvCount = tvCount;
    this.rvPhoto = rvPhoto;
    this.btnAddTag = btnAddTag;
    this.groupTag = groupTag;
    this.tvTagTitle = tvTagTitle;
    this.ivDeleteTag = ivDeleteTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LifePostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no LayoutParams from its layout_ attributes until it
    // is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false but passes parent, so the root's LayoutParams are built for
    // that parent. Attaching happens separately below, and attachToParent true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.life_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks each view up by id; a missing one throws a NullPointerException naming it. */
  @NonNull
  public static LifePostBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the first
    // missing view in this order; e.g. titleBar found but etContent absent leaves id as
    // R.id.etContent for the message below.
    missingId: {
      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.btnAddTag;
      TextView btnAddTag = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTag == null) {
        break missingId;
      }

      id = R.id.groupTag;
      Group groupTag = ViewBindings.findChildViewById(rootView, id);
      if (groupTag == null) {
        break missingId;
      }

      id = R.id.tvTagTitle;
      TextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      id = R.id.ivDeleteTag;
      ImageView ivDeleteTag = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteTag == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new LifePostBinding((ConstraintLayout) rootView, titleBar, etContent, tvCount, rvPhoto,
          btnAddTag, groupTag, tvTagTitle, ivDeleteTag);
    }
    // getResourceName gives the full package:type/entry name; an id the resources do not know
    // would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
