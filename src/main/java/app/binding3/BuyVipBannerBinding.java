/*
 * Binds the VIP banner item layout, holding the ConstraintLayout root plus an icon, a title and a
 * content text. Inflating goes through bind, which resolves the three children by id and throws if
 * any is missing.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuyVipBannerBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	/**
	 * Holds the root view itself, not a separate child. bind casts rootView and passes it both as
	 * rootView and as layout, so when built by bind the two fields refer to the same object.
	 */
	@NonNull
	public final ConstraintLayout layout;

	@NonNull
	public final CircleImageView ivIcon;

	@NonNull
	public final TextView tvContent;

	@NonNull
	public final TextView tvTitle;

	public BuyVipBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
			@NonNull CircleImageView ivIcon, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.layout = layout;
		this.ivIcon = ivIcon;
		this.tvContent = tvContent;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static BuyVipBannerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static BuyVipBannerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_buy_vip_banner, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static BuyVipBannerBinding bind(@NonNull View rootView) {
		// Each lookup records its id so the failure message can name the missing view.
		int id;
		missingId: {
			// layout needs no lookup because it is the root. The cast happens before any id is
			// set, so a root of another type throws ClassCastException instead of the missing-view
			// error.
			ConstraintLayout layout = (ConstraintLayout) rootView;

			id = R.id.ivIcon;
			CircleImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
			if (ivIcon == null) {
				break missingId;
			}

			id = R.id.tvContent;
			TextView tvContent = ViewBindings.findChildViewById(rootView, id);
			if (tvContent == null) {
				break missingId;
			}

			id = R.id.tvTitle;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			return new BuyVipBannerBinding((ConstraintLayout) rootView, layout, ivIcon, tvContent,
					tvTitle);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
