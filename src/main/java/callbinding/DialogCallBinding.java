/*
 * Binds the dialog_call layout: keeps its root and each view with an id as final fields; bind throws with
 * the resource name of the first id it cannot find.
 */
package callbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.home.R;

import r2.c_2;
import r2.d_2;

/**
 * The root and the four button views are all public final fields; getRoot hands out the same
 * LinearLayout as rootView.
 */
public final class DialogCallBinding implements c_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnVoiceCall;

  @NonNull
  public final TextView btnVideoCall;

  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final TextView btnCancel;

  /**
   * Private, so the only way to get an instance is bind, which calls this only when all four
   * buttons were found.
   */
  private DialogCallBinding(@NonNull LinearLayout rootView, @NonNull TextView btnVoiceCall, @NonNull TextView btnVideoCall, @NonNull TextView btnHelp, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.btnVoiceCall = btnVoiceCall;
    this.btnVideoCall = btnVideoCall;
    this.btnHelp = btnHelp;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind gets the layout root rather than parent. Attaching
    // happens by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallBinding bind(@NonNull View rootView) {
    // Last id tried; after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.btnVoiceCall;
      // The cast comes before the null check, so a wrong-typed view throws ClassCastException
      // instead of the named error.
      TextView btnVoiceCall = (TextView) d_2.a(rootView, id);
      if (btnVoiceCall == null) {
        break missingId;
      }

      id = R.id.btnVideoCall;
      TextView btnVideoCall = (TextView) d_2.a(rootView, id);
      if (btnVideoCall == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      TextView btnHelp = (TextView) d_2.a(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = (TextView) d_2.a(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The root is only cast; a root that is not a LinearLayout throws ClassCastException.
      return new DialogCallBinding((LinearLayout) rootView, btnVoiceCall, btnVideoCall, btnHelp, btnCancel);
    }
    // For example, with btnVoiceCall and btnVideoCall present but btnHelp absent, the third check
    // breaks with id at R.id.btnHelp. The message names it as package:id/btnHelp, and btnCancel is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
