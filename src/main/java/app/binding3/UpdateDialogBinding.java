/*
 * Binds the dialog_update layout, used by UpdateDialog, to one final field per view with an id;
 * bind throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds the update dialog's ConstraintLayout root, privately, and twelve views found by id: the
 * same twelve that bind looks up, in field order.
 */
public final class UpdateDialogBinding implements c_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView btnIgnore;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final TextView btnService;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  /**
   * The public constructor takes the root and the twelve views in field order and stores them
   * unchecked. bind passes them in only after every lookup has returned a view.
   */
  public UpdateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView tvTitle, @NonNull TextView tvVersion,
      @NonNull TextView tvInfo, @NonNull LinearLayout layoutButtons, @NonNull TextView btnIgnore,
      @NonNull TextView btnUpdate, @NonNull TextView btnService, @NonNull ImageView btnClose,
      @NonNull LinearLayout layoutProgress, @NonNull ProgressBar progressBar,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.container = container;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.tvInfo = tvInfo;
    this.layoutButtons = layoutButtons;
    this.btnIgnore = btnIgnore;
    this.btnUpdate = btnUpdate;
    this.btnService = btnService;
    this.btnClose = btnClose;
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent for layout params but is not attached. When
    // attachToParent is true, the next step adds it, so the parent must not be null then.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in field order, each setting id before it tries, so the first null result
    // breaks out with id naming that view. If everything through btnUpdate is found but btnService
    // is missing, the message names btnService, and btnClose onward are never looked up.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) d_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = (TextView) d_2.a(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = (TextView) d_2.a(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = (LinearLayout) d_2.a(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.btnIgnore;
      TextView btnIgnore = (TextView) d_2.a(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      TextView btnUpdate = (TextView) d_2.a(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.btnService;
      TextView btnService = (TextView) d_2.a(rootView, id);
      if (btnService == null) {
        break missingId;
      }

      id = R.id.btnClose;
      // btnClose is cast to ImageView, not to TextView like btnIgnore, btnUpdate and btnService,
      // so the layout must give that id an ImageView or the cast throws ClassCastException.
      ImageView btnClose = (ImageView) d_2.a(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = (LinearLayout) d_2.a(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) d_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = (TextView) d_2.a(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve views are found, so a root of
      // the wrong type fails here with ClassCastException rather than at a lookup.
      return new UpdateDialogBinding((ConstraintLayout) rootView, container, tvTitle, tvVersion,
          tvInfo, layoutButtons, btnIgnore, btnUpdate, btnService, btnClose, layoutProgress,
          progressBar, tvProgress);
    }
    // id still holds the failed lookup's id when control reaches here, since nothing after the
    // break changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
