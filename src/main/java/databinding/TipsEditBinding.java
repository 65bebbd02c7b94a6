/*
 * Binds the activity_tips_edit layout: a RelativeLayout root with an EditText, a CheckedTextView,
 * two ImageViews and two TextViews, all kept as public final fields. inflate creates the tree and
 * forwards its root to bind. bind resolves the six children in order and either builds the binding
 * or throws, naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.home.R;

public final class TipsEditBinding implements r2.c_2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText contentEdit;

  /**
   * A CheckedTextView here, unlike the TextView countTv in TipsBinding. Each binding types its
   * fields from its own layout, so the two fields are not interchangeable.
   */
  @NonNull
  public final CheckedTextView countTv;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final ImageView voiceSignDot;

  @NonNull
  public final TextView voiceSignTv;

  /**
   * Takes each view as given, without checks; bind is what guarantees that none is null.
   */
  public TipsEditBinding(@NonNull RelativeLayout rootView, @NonNull EditText contentEdit,
      @NonNull CheckedTextView countTv, @NonNull TextView sendTv, @NonNull ImageView titleLeft,
      @NonNull ImageView voiceSignDot, @NonNull TextView voiceSignTv) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.countTv = countTv;
    this.sendTv = sendTv;
    this.titleLeft = titleLeft;
    this.voiceSignDot = voiceSignDot;
    this.voiceSignTv = voiceSignTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never allowed to attach, so root is always the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_tips_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the one to report.
    int id;
    // Order is contentEdit, countTv, sendTv, titleLeft, voiceSignDot, voiceSignTv. A null result
    // stops the chain at the first gap.
    missingId: {
      id = R.id.contentEdit;
      EditText contentEdit = (EditText) r2.d_2.a(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.countTv;
      CheckedTextView countTv = (CheckedTextView) r2.d_2.a(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.sendTv;
      TextView sendTv = (TextView) r2.d_2.a(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.titleLeft;
      ImageView titleLeft = (ImageView) r2.d_2.a(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.voiceSignDot;
      ImageView voiceSignDot = (ImageView) r2.d_2.a(rootView, id);
      if (voiceSignDot == null) {
        break missingId;
      }

      id = R.id.voiceSignTv;
      TextView voiceSignTv = (TextView) r2.d_2.a(rootView, id);
      if (voiceSignTv == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root is the last check; any other root class fails here.
      return new TipsEditBinding((RelativeLayout) rootView, contentEdit, countTv, sendTv, titleLeft,
          voiceSignDot, voiceSignTv);
    }
    // Converts the id left over from the failing step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
