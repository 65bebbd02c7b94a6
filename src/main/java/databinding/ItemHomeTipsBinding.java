/*
 * Binds the item_home_tips layout. A relative-layout root holds a portrait image, an audio sign
 * icon, name, introduction and hi texts, and a TagHomeView. The inflate overloads create the item
 * and pass its top view to bind. bind looks up the six children in declared order and either
 * returns the binding or throws an exception naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.view.TagHomeView;
import com.garrovia.chat.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeTipsBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView audioSignIv;

  @NonNull
  public final TextView hiTv;

  @NonNull
  public final TextView introduceTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView portraitIv;

  /**
   * This is the view with id R.id.tagTfl, so the field name does not follow its id.
   */
  @NonNull
  public final TagHomeView tagFlow;

  public ItemHomeTipsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView audioSignIv,
      @NonNull TextView hiTv, @NonNull TextView introduceTv, @NonNull TextView nameTv,
      @NonNull ImageView portraitIv, @NonNull TagHomeView tagFlow) {
    this.rootView = rootView;
    this.audioSignIv = audioSignIv;
    this.hiTv = hiTv;
    this.introduceTv = introduceTv;
    this.nameTv = nameTv;
    this.portraitIv = portraitIv;
    this.tagFlow = tagFlow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here only shapes the root's layout parameters. The false flag keeps root as
    // the item view itself, and attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_home_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if only portraitIv and tagTfl are absent, the break comes at R.id.portraitIv,
    // because it is checked fifth and tagTfl is checked last.
    missingId: {
      id = R.id.audioSignIv;
      ImageView audioSignIv = ViewBindings.findChildViewById(rootView, id);
      if (audioSignIv == null) {
        break missingId;
      }

      id = R.id.hiTv;
      TextView hiTv = ViewBindings.findChildViewById(rootView, id);
      if (hiTv == null) {
        break missingId;
      }

      id = R.id.introduceTv;
      TextView introduceTv = ViewBindings.findChildViewById(rootView, id);
      if (introduceTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.portraitIv;
      ImageView portraitIv = ViewBindings.findChildViewById(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      id = R.id.tagTfl;
      TagHomeView tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different top view type fails here with
      // ClassCastException.
      return new ItemHomeTipsBinding((RelativeLayout) rootView, audioSignIv, hiTv, introduceTv,
          nameTv, portraitIv, tagFlow);
    }
    // Runs only after a break. id names the lookup that returned null, turned into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
