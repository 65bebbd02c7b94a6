/*
 * Binds the home_bottom_navigation layout: keeps its root and each view with an id as final fields; bind throws with
 * the resource name of the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.home.R;

import r2.c_2;
import r2.d_2;

/**
 * Twenty final references: the LinearLayout root plus nineteen views in five groups named Home,
 * Life, Entertainment, Msg and Mine, each with a ConstraintLayout and two CheckedTextViews; Life
 * and Mine add a LottieAnimationView, and Life and Msg add a TextView.
 */
public final class HomeBottomNavigationBinding implements c_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHome;

  @NonNull
  public final CheckedTextView ivHome;

  @NonNull
  public final CheckedTextView tvHome;

  @NonNull
  public final ConstraintLayout clLife;

  @NonNull
  public final CheckedTextView ivLife;

  @NonNull
  public final CheckedTextView tvLife;

  @NonNull
  public final LottieAnimationView lottieLife;

  @NonNull
  public final TextView tvFeedCount;

  @NonNull
  public final ConstraintLayout clEntertainment;

  @NonNull
  public final CheckedTextView ivEntertainment;

  @NonNull
  public final CheckedTextView tvEntertainment;

  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final CheckedTextView ivMsg;

  @NonNull
  public final CheckedTextView tvMsg;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final ConstraintLayout clMine;

  @NonNull
  public final CheckedTextView ivMine;

  @NonNull
  public final CheckedTextView tvMine;

  @NonNull
  public final LottieAnimationView lottieMine;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument has passed its null
   * check there; several adjacent parameters share the CheckedTextView type, so a swapped argument
   * in bind would compile and silently bind the wrong view.
   */
  private HomeBottomNavigationBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clHome, @NonNull CheckedTextView ivHome, @NonNull CheckedTextView tvHome, @NonNull ConstraintLayout clLife, @NonNull CheckedTextView ivLife, @NonNull CheckedTextView tvLife, @NonNull LottieAnimationView lottieLife, @NonNull TextView tvFeedCount, @NonNull ConstraintLayout clEntertainment, @NonNull CheckedTextView ivEntertainment, @NonNull CheckedTextView tvEntertainment, @NonNull ConstraintLayout clMsg, @NonNull CheckedTextView ivMsg, @NonNull CheckedTextView tvMsg, @NonNull TextView tvMsgCount, @NonNull ConstraintLayout clMine, @NonNull CheckedTextView ivMine, @NonNull CheckedTextView tvMine, @NonNull LottieAnimationView lottieMine) {
    this.rootView = rootView;
    this.clHome = clHome;
    this.ivHome = ivHome;
    this.tvHome = tvHome;
    this.clLife = clLife;
    this.ivLife = ivLife;
    this.tvLife = tvLife;
    this.lottieLife = lottieLife;
    this.tvFeedCount = tvFeedCount;
    this.clEntertainment = clEntertainment;
    this.ivEntertainment = ivEntertainment;
    this.tvEntertainment = tvEntertainment;
    this.clMsg = clMsg;
    this.ivMsg = ivMsg;
    this.tvMsg = tvMsg;
    this.tvMsgCount = tvMsgCount;
    this.clMine = clMine;
    this.ivMine = ivMine;
    this.tvMine = tvMine;
    this.lottieMine = lottieMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated LinearLayout gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here stops the inflater from attaching, so the manual addView below is the only
    // attach; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.home_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen lookups run in field order; id is reassigned before each one, so a break leaves the
    // failing id behind for the message after the block.
    missingId: {
      id = R.id.clHome;
      ConstraintLayout clHome = (ConstraintLayout) d_2.a(rootView, id);
      if (clHome == null) {
        break missingId;
      }

      id = R.id.ivHome;
      CheckedTextView ivHome = (CheckedTextView) d_2.a(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.tvHome;
      CheckedTextView tvHome = (CheckedTextView) d_2.a(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      // The id for this field is cl_life, in snake case unlike the field name; renaming the id in
      // the layout means changing it here too.
      id = R.id.cl_life;
      ConstraintLayout clLife = (ConstraintLayout) d_2.a(rootView, id);
      if (clLife == null) {
        break missingId;
      }

      id = R.id.ivLife;
      CheckedTextView ivLife = (CheckedTextView) d_2.a(rootView, id);
      if (ivLife == null) {
        break missingId;
      }

      id = R.id.tvLife;
      CheckedTextView tvLife = (CheckedTextView) d_2.a(rootView, id);
      if (tvLife == null) {
        break missingId;
      }

      id = R.id.lottieLife;
      // The result is cast to LottieAnimationView, so a view of another class under this id throws
      // ClassCastException before the null check is reached.
      LottieAnimationView lottieLife = (LottieAnimationView) d_2.a(rootView, id);
      if (lottieLife == null) {
        break missingId;
      }

      id = R.id.tvFeedCount;
      TextView tvFeedCount = (TextView) d_2.a(rootView, id);
      if (tvFeedCount == null) {
        break missingId;
      }

      // Same snake-case pattern as cl_life: the field clEntertainment reads R.id.cl_entertainment.
      id = R.id.cl_entertainment;
      ConstraintLayout clEntertainment = (ConstraintLayout) d_2.a(rootView, id);
      if (clEntertainment == null) {
        break missingId;
      }

      id = R.id.ivEntertainment;
      CheckedTextView ivEntertainment = (CheckedTextView) d_2.a(rootView, id);
      if (ivEntertainment == null) {
        break missingId;
      }

      id = R.id.tvEntertainment;
      CheckedTextView tvEntertainment = (CheckedTextView) d_2.a(rootView, id);
      if (tvEntertainment == null) {
        break missingId;
      }

      id = R.id.clMsg;
      ConstraintLayout clMsg = (ConstraintLayout) d_2.a(rootView, id);
      if (clMsg == null) {
        break missingId;
      }

      id = R.id.ivMsg;
      CheckedTextView ivMsg = (CheckedTextView) d_2.a(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      CheckedTextView tvMsg = (CheckedTextView) d_2.a(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      TextView tvMsgCount = (TextView) d_2.a(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.clMine;
      ConstraintLayout clMine = (ConstraintLayout) d_2.a(rootView, id);
      if (clMine == null) {
        break missingId;
      }

      id = R.id.ivMine;
      CheckedTextView ivMine = (CheckedTextView) d_2.a(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.tvMine;
      CheckedTextView tvMine = (CheckedTextView) d_2.a(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.lottieMine;
      LottieAnimationView lottieMine = (LottieAnimationView) d_2.a(rootView, id);
      if (lottieMine == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new HomeBottomNavigationBinding((LinearLayout) rootView, clHome, ivHome, tvHome, clLife, ivLife, tvLife, lottieLife, tvFeedCount, clEntertainment, ivEntertainment, tvEntertainment, clMsg, ivMsg, tvMsg, tvMsgCount, clMine, ivMine, tvMine, lottieMine);
    }
    // Example: if the layout lacks tvMsgCount, the fourteen checks before it pass, id holds
    // R.id.tvMsgCount, and the message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
