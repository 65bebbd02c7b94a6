/*
 * Binds the activity_edit_topic layout under a ConstraintLayout root. It holds a text field, image
 * and voice areas with their delete icons, add-text, add-pic and add-voice prompts, hint and
 * required-mark texts, and an EditTitleBar. Inflation always ends in bind, which checks eleven ids
 * in the order shown and either returns a binding with all fields set or throws naming the first
 * missing id. The fields are final, so a binding stays tied to the views it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.widget.EditTitleBar;
import com.garrovia.chat.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditTopicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivDeleteIcon;

  @NonNull
  public final ImageView ivDeleteVoice;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed as EditTitleBar, unlike the BaseTitleBar on the add-topic screen, so title-bar calls
   * have to match this class.
   */
  @NonNull
  public final EditTitleBar titleBar;

  @NonNull
  public final TextView tvAddPic;

  @NonNull
  public final TextView tvAddText;

  @NonNull
  public final TextView tvAddVoice;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMust;

  @NonNull
  public final TextView tvVoice;

  /**
   * Parameters follow the lookup order in bind; several are TextViews of the same type, so
   * swapping two would compile and silently mislabel views.
   */
  public ActivityEditTopicBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etText,
      @NonNull ImageView ivDeleteIcon, @NonNull ImageView ivDeleteVoice,
      @NonNull ImageView ivImage, @NonNull EditTitleBar titleBar, @NonNull TextView tvAddPic,
      @NonNull TextView tvAddText, @NonNull TextView tvAddVoice, @NonNull TextView tvHint,
      @NonNull TextView tvMust, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivDeleteIcon = ivDeleteIcon;
    this.ivDeleteVoice = ivDeleteVoice;
    this.ivImage = ivImage;
    this.titleBar = titleBar;
    this.tvAddPic = tvAddPic;
    this.tvAddText = tvAddText;
    this.tvAddVoice = tvAddVoice;
    this.tvHint = tvHint;
    this.tvMust = tvMust;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no container, leaving it detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its search; if etText is found but ivDeleteIcon is not, the
      // block exits with the ivDeleteIcon id and the message names it.
      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ivDeleteIcon;
      ImageView ivDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteIcon == null) {
        break missingId;
      }

      id = R.id.ivDeleteVoice;
      ImageView ivDeleteVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteVoice == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAddPic;
      TextView tvAddPic = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPic == null) {
        break missingId;
      }

      id = R.id.tvAddText;
      TextView tvAddText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddText == null) {
        break missingId;
      }

      id = R.id.tvAddVoice;
      TextView tvAddVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddVoice == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvMust;
      TextView tvMust = ViewBindings.findChildViewById(rootView, id);
      if (tvMust == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityEditTopicBinding((ConstraintLayout) rootView, etText, ivDeleteIcon,
          ivDeleteVoice, ivImage, titleBar, tvAddPic, tvAddText, tvAddVoice, tvHint, tvMust,
          tvVoice);
    }
    // getResourceName gives the readable resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
