/*
 * Binds the dialog_up_load_pic layout, used by ProtraitPicDialog, to one final field per view with
 * an id; bind throws NullPointerException naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

public final class DialogUpLoadPicBinding implements c_2 {
  /**
   * Private, so it is reachable only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView picList;

  @NonNull
  public final TextView photoButton;

  @NonNull
  public final TextView albumButton;

  @NonNull
  public final TextView cancelButton;

  /**
   * Public constructor: it stores whatever views it is given, without the lookups that bind does.
   */
  public DialogUpLoadPicBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView picList,
      @NonNull TextView photoButton, @NonNull TextView albumButton,
      @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.picList = picList;
    this.photoButton = photoButton;
    this.albumButton = albumButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpLoadPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpLoadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the call returns the layout's own root rather than parent; attaching happens
    // below, and bind then sees the right view.
    View root = inflater.inflate(R.layout.dialog_up_load_pic, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpLoadPicBinding bind(@NonNull View rootView) {
    // Records the id of the latest lookup; it is what the exception reports after a break.
    int id;
    // Four lookups in order. If picList and photoButton are found but albumButton is missing, id
    // ends as R.id.albumButton and cancelButton is never checked.
    missingId: {
      id = R.id.picList;
      // The cast requires the view at picList to be a RecyclerView or a subclass of it; any other
      // type throws ClassCastException here rather than reporting a missing id.
      RecyclerView picList = (RecyclerView) d_2.a(rootView, id);
      if (picList == null) {
        break missingId;
      }

      id = R.id.photoButton;
      TextView photoButton = (TextView) d_2.a(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = R.id.albumButton;
      TextView albumButton = (TextView) d_2.a(rootView, id);
      if (albumButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = (TextView) d_2.a(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogUpLoadPicBinding((LinearLayout) rootView, picList, photoButton, albumButton,
          cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
