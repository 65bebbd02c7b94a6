/*
 * Binds the dialog_love_limit layout, used by DialogLoveConnectLimit, to one final field per view
 * with an id; bind throws NullPointerException naming the first view it cannot find.
 */
package databinding;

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
 * Turns a dialog_love_limit view tree into one object holding its root and the five TextViews
 * tvTitle, tvContent, tvGoChat, tvSetWord and tvEdit. Both inflate overloads finish in bind. bind
 * checks the five ids in that order and breaks to a single throw on the first null; otherwise it
 * calls the constructor. The inflated layout name differs from the class name, so
 * dialog_love_limit is the layout that must carry these ids.
 */
public final class DialogLoveConnectLimitBinding implements c_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoChat;

  @NonNull
  public final TextView tvSetWord;

  @NonNull
  public final TextView tvEdit;

  /**
   * Takes five TextView parameters in a row, so a caller passing them in another order gets no
   * compile error.
   */
  public DialogLoveConnectLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull TextView tvGoChat,
      @NonNull TextView tvSetWord, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvGoChat = tvGoChat;
    this.tvSetWord = tvSetWord;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the returned root stands alone.
   */
  @NonNull
  public static DialogLoveConnectLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoveConnectLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_love_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoveConnectLimitBinding bind(@NonNull View rootView) {
    // For example, a layout lacking tvSetWord lets tvTitle, tvContent and tvGoChat bind, then
    // breaks with id set to R.id.tvSetWord; tvEdit is not searched.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) d_2.a(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGoChat;
      TextView tvGoChat = (TextView) d_2.a(rootView, id);
      if (tvGoChat == null) {
        break missingId;
      }

      id = R.id.tvSetWord;
      TextView tvSetWord = (TextView) d_2.a(rootView, id);
      if (tvSetWord == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = (TextView) d_2.a(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      return new DialogLoveConnectLimitBinding((ConstraintLayout) rootView, tvTitle, tvContent,
          tvGoChat, tvSetWord, tvEdit);
    }
    // The id is turned into its resource name for the message. An id unknown to these Resources
    // throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
