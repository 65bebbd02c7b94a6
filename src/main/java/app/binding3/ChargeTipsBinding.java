/*
 * Binds the charge tips layout: an icon and two text views under a ConstraintLayout root. Either
 * inflate overload hands the new tree to bind, which resolves the children by id and throws,
 * naming the first one that is absent.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChargeTipsBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	/**
	 * The same object as rootView. bind passes the cast root for both, so anything applied through
	 * layout also applies to rootView.
	 */
	@NonNull
	public final ConstraintLayout layout;

	@NonNull
	public final ImageView ivIcon;

	@NonNull
	public final TextView tvCharge;

	@NonNull
	public final TextView tvHint;

	public ChargeTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
			@NonNull ImageView ivIcon, @NonNull TextView tvCharge, @NonNull TextView tvHint) {
		this.rootView = rootView;
		this.layout = layout;
		this.ivIcon = ivIcon;
		this.tvCharge = tvCharge;
		this.tvHint = tvHint;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ChargeTipsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ChargeTipsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The layout is inflated unattached and added by hand only when attachToParent is true. A
		// null parent with that flag set fails at addView.
		View root = inflater.inflate(R.layout.layout_charge_tips, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ChargeTipsBinding bind(@NonNull View rootView) {
		// Each lookup records its id so the failure message can name the missing view.
		int id;
		missingId: {
			// layout needs no lookup since it is the root. The cast runs first, so a root that is
			// not a ConstraintLayout fails with ClassCastException before any child is searched.
			ConstraintLayout layout = (ConstraintLayout) rootView;

			id = R.id.ivIcon;
			ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
			if (ivIcon == null) {
				break missingId;
			}

			id = R.id.tvCharge;
			TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
			if (tvCharge == null) {
				break missingId;
			}

			id = R.id.tvHint;
			TextView tvHint = ViewBindings.findChildViewById(rootView, id);
			if (tvHint == null) {
				break missingId;
			}

			return new ChargeTipsBinding((ConstraintLayout) rootView, layout, ivIcon, tvCharge, tvHint);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
