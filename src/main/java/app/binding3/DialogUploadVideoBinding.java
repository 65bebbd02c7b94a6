/*
 * Binds the dialog_upload_video layout, used by UploadVideoDialog, to one final field per view with
 * an id; bind throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds three TextViews under a ConstraintLayout root. The fields are final and are assigned only
 * in the constructor.
 */
public final class DialogUploadVideoBinding implements c_2 {
  /**
   * Returned unchanged by getRoot. bind has already cast it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnPickVideo;

  /**
   * Only stores its arguments. bind is what finds the views and checks them for null.
   */
  public DialogUploadVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tipsTv,
      @NonNull TextView btnCancel, @NonNull TextView btnPickVideo) {
    this.rootView = rootView;
    this.tipsTv = tipsTv;
    this.btnCancel = btnCancel;
    this.btnPickVideo = btnPickVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and its layout params are
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind expects. addView then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_upload_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadVideoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so at a break it names the missing view.
    int id;
    missingId: {
      id = R.id.tipsTv;
      // A missing view comes through as null and passes the cast. A view of the wrong class throws
      // ClassCastException.
      TextView tipsTv = (TextView) d_2.a(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = (TextView) d_2.a(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPickVideo;
      TextView btnPickVideo = (TextView) d_2.a(rootView, id);
      if (btnPickVideo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new DialogUploadVideoBinding((ConstraintLayout) rootView, tipsTv, btnCancel,
          btnPickVideo);
    }
    // If btnCancel and btnPickVideo are both absent, the block stops at btnCancel, and the message
    // ends with a name of the form package:id/btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
