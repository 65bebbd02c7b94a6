/*
 * Holds the views of the dialog_build_info layout: a ClearEditText with a save Button for a
 * channel value, a close image, two SwitchCompat toggles and a build-time text. The inflate
 * overloads only inflate the layout and defer to bind. bind checks six ids in a fixed order and
 * builds the holder only if all resolve. The first missing id ends binding with a
 * NullPointerException that names it.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;
import com.garrovia.chat.common.widget.edittext.ClearEditText;

import r2.c_2;
import r2.d_2;

public final class DialogBuildInfoBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText channelEdit;

  @NonNull
  public final Button channelSaveBtn;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final SwitchCompat swApi;

  @NonNull
  public final SwitchCompat swH5;

  @NonNull
  public final TextView buildTimeTv;

  public DialogBuildInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText channelEdit, @NonNull Button channelSaveBtn,
      @NonNull ImageView closeIv, @NonNull SwitchCompat swApi, @NonNull SwitchCompat swH5,
      @NonNull TextView buildTimeTv) {
    this.rootView = rootView;
    this.channelEdit = channelEdit;
    this.channelSaveBtn = channelSaveBtn;
    this.closeIv = closeIv;
    this.swApi = swApi;
    this.swH5 = swH5;
    this.buildTimeTv = buildTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuildInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuildInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the root gets layout params from it;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_build_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuildInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run channelEdit, channelSave, ivClose, sw_api, sw_h5, tv_build_time; with several
      // missing, the earliest in this order is reported.
      id = R.id.channelEdit;
      ClearEditText channelEdit = (ClearEditText) d_2.a(rootView, id);
      if (channelEdit == null) {
        break missingId;
      }

      // The field is channelSaveBtn but the id is channelSave, and the view must be a Button or
      // subclass for the cast to pass.
      id = R.id.channelSave;
      Button channelSaveBtn = (Button) d_2.a(rootView, id);
      if (channelSaveBtn == null) {
        break missingId;
      }

      // The id ivClose and field closeIv differ in order, so a search for the field name will not
      // find the layout entry.
      id = R.id.ivClose;
      ImageView closeIv = (ImageView) d_2.a(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.sw_api;
      // Both switches are cast to the appcompat SwitchCompat, so the layout must declare that
      // class, not the platform Switch, at sw_api and sw_h5.
      SwitchCompat swApi = (SwitchCompat) d_2.a(rootView, id);
      if (swApi == null) {
        break missingId;
      }

      id = R.id.sw_h5;
      SwitchCompat swH5 = (SwitchCompat) d_2.a(rootView, id);
      if (swH5 == null) {
        break missingId;
      }

      id = R.id.tv_build_time;
      TextView buildTimeTv = (TextView) d_2.a(rootView, id);
      if (buildTimeTv == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast requires a
      // ConstraintLayout.
      return new DialogBuildInfoBinding((ConstraintLayout) rootView, channelEdit, channelSaveBtn,
          closeIv, swApi, swH5, buildTimeTv);
    }
    // id is the one whose lookup failed, and its full resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
