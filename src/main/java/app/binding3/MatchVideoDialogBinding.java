/*
 * Wraps the match video dialog layout, exposing thirteen child views as final fields on a
 * LinearLayout root, among them a SimplePlayerView and several nested layouts. inflate produces a
 * view tree and hands it to bind. bind walks the thirteen ids in order, stops at the first one not
 * found, and otherwise passes all references to the constructor. Nothing is looked up after
 * construction, so a binding made through bind has every field set.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.R;
import com.garrovia.chat.common.view.player.SimplePlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MatchVideoDialogBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final ImageView cancelIv;

	@NonNull
	public final TextView cardTv;

	@NonNull
	public final RelativeLayout container;

	@NonNull
	public final TextView infoTv;

	@NonNull
	public final TextView nameTv;

	@NonNull
	public final TextView priceTv;

	/**
	 * Declared as ImageView although its name ends in Tv. bind looks it up as an ImageView, so the
	 * layout must define it as one.
	 */
	@NonNull
	public final ImageView realPortraitTv;

	@NonNull
	public final ImageView userCoverIv;

	@NonNull
	public final LinearLayout videoLayout;

	@NonNull
	public final LinearLayout videoPrivateLayout;

	@NonNull
	public final TextView videoPrivateTv;

	@NonNull
	public final TextView videoTv;

	@NonNull
	public final SimplePlayerView videoView;

	/**
	 * Stores the views without checking them. bind is the path that guarantees each one is
	 * non-null; a direct call relies on the caller honouring the NonNull annotations.
	 */
	public MatchVideoDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelIv,
			@NonNull TextView cardTv, @NonNull RelativeLayout container, @NonNull TextView infoTv,
			@NonNull TextView nameTv, @NonNull TextView priceTv, @NonNull ImageView realPortraitTv,
			@NonNull ImageView userCoverIv, @NonNull LinearLayout videoLayout,
			@NonNull LinearLayout videoPrivateLayout, @NonNull TextView videoPrivateTv,
			@NonNull TextView videoTv, @NonNull SimplePlayerView videoView) {
		this.rootView = rootView;
		this.cancelIv = cancelIv;
		this.cardTv = cardTv;
		this.container = container;
		this.infoTv = infoTv;
		this.nameTv = nameTv;
		this.priceTv = priceTv;
		this.realPortraitTv = realPortraitTv;
		this.userCoverIv = userCoverIv;
		this.videoLayout = videoLayout;
		this.videoPrivateLayout = videoPrivateLayout;
		this.videoPrivateTv = videoPrivateTv;
		this.videoTv = videoTv;
		this.videoView = videoView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static MatchVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflating with attach false and then calling addView keeps the layout params the parent
	 * would give. attachToParent true needs a non-null parent, because addView is called on it.
	 */
	@NonNull
	public static MatchVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.dialog_match_video, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MatchVideoDialogBinding bind(@NonNull View rootView) {
		// Each lookup records its id so the failure message can name the missing view.
		int id;
		// Each of the thirteen lookups either falls through to the next one or breaks to the throw
		// below. For example, with nameTv missing, the error names nameTv even if later ids are
		// also missing.
		missingId: {
			id = R.id.cancelIv;
			ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
			if (cancelIv == null) {
				break missingId;
			}

			id = R.id.cardTv;
			TextView cardTv = ViewBindings.findChildViewById(rootView, id);
			if (cardTv == null) {
				break missingId;
			}

			id = R.id.container;
			RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
			if (container == null) {
				break missingId;
			}

			id = R.id.infoTv;
			TextView infoTv = ViewBindings.findChildViewById(rootView, id);
			if (infoTv == null) {
				break missingId;
			}

			id = R.id.nameTv;
			TextView nameTv = ViewBindings.findChildViewById(rootView, id);
			if (nameTv == null) {
				break missingId;
			}

			id = R.id.priceTv;
			TextView priceTv = ViewBindings.findChildViewById(rootView, id);
			if (priceTv == null) {
				break missingId;
			}

			id = R.id.realPortraitTv;
			ImageView realPortraitTv = ViewBindings.findChildViewById(rootView, id);
			if (realPortraitTv == null) {
				break missingId;
			}

			id = R.id.userCoverIv;
			ImageView userCoverIv = ViewBindings.findChildViewById(rootView, id);
			if (userCoverIv == null) {
				break missingId;
			}

			id = R.id.videoLayout;
			LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
			if (videoLayout == null) {
				break missingId;
			}

			id = R.id.videoPrivateLayout;
			LinearLayout videoPrivateLayout = ViewBindings.findChildViewById(rootView, id);
			if (videoPrivateLayout == null) {
				break missingId;
			}

			id = R.id.videoPrivateTv;
			TextView videoPrivateTv = ViewBindings.findChildViewById(rootView, id);
			if (videoPrivateTv == null) {
				break missingId;
			}

			id = R.id.videoTv;
			TextView videoTv = ViewBindings.findChildViewById(rootView, id);
			if (videoTv == null) {
				break missingId;
			}

			id = R.id.videoView;
			SimplePlayerView videoView = ViewBindings.findChildViewById(rootView, id);
			if (videoView == null) {
				break missingId;
			}

			// Reachable only once all thirteen views were found. The root is cast to LinearLayout,
			// which throws ClassCastException for any other root type.
			return new MatchVideoDialogBinding((LinearLayout) rootView, cancelIv, cardTv, container,
					infoTv, nameTv, priceTv, realPortraitTv, userCoverIv, videoLayout,
					videoPrivateLayout, videoPrivateTv, videoTv, videoView);
		}
		// getResourceName turns the numeric id back into its resource name, so the error shows a
		// name instead of a number.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
