/*
 * Inflates or wraps the title bar layout and keeps typed references to its six child views, so
 * callers do not repeat id lookups. Both inflate overloads end in bind, which finds every child by
 * id and builds the instance. The constructor only stores what it is given. Views are resolved
 * once at creation, so a binding stays tied to the view tree it was built from.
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
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleBarBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ImageView ivBackBar;

	@NonNull
	public final ImageView ivOnline;

	@NonNull
	public final ImageView ivRightMore;

	@NonNull
	public final BLTextView tvMsgCount;

	@NonNull
	public final TextView tvRight;

	@NonNull
	public final TextView tvTitleBar;

	public TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackBar,
			@NonNull ImageView ivOnline, @NonNull ImageView ivRightMore, @NonNull BLTextView tvMsgCount,
			@NonNull TextView tvRight, @NonNull TextView tvTitleBar) {
		this.rootView = rootView;
		this.ivBackBar = ivBackBar;
		this.ivOnline = ivOnline;
		this.ivRightMore = ivRightMore;
		this.tvMsgCount = tvMsgCount;
		this.tvRight = tvRight;
		this.tvTitleBar = tvTitleBar;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * The flag is not passed to inflate. Inflating with false still lets the parent's layout
	 * params apply, and the root is added by hand only when asked. attachToParent true needs a
	 * non-null parent, because parent.addView is called on it.
	 */
	@NonNull
	public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.layout_base_title_bar, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TitleBarBinding bind(@NonNull View rootView) {
		// Each lookup records its id so the failure message can name the missing view.
		int id;
		// Lookups run in the fixed order below, and the first null breaks out of this block. Only
		// one missing id is ever reported, even if several are absent.
		missingId: {
			id = R.id.iv_back_bar;
			ImageView ivBackBar = ViewBindings.findChildViewById(rootView, id);
			if (ivBackBar == null) {
				break missingId;
			}

			id = R.id.iv_online;
			ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
			if (ivOnline == null) {
				break missingId;
			}

			id = R.id.iv_right_more;
			ImageView ivRightMore = ViewBindings.findChildViewById(rootView, id);
			if (ivRightMore == null) {
				break missingId;
			}

			id = R.id.tv_msg_count;
			BLTextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
			if (tvMsgCount == null) {
				break missingId;
			}

			id = R.id.tv_right;
			TextView tvRight = ViewBindings.findChildViewById(rootView, id);
			if (tvRight == null) {
				break missingId;
			}

			id = R.id.tv_title_bar;
			TextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
			if (tvTitleBar == null) {
				break missingId;
			}

			// The root is cast without a check, so a root that is not a ConstraintLayout throws
			// ClassCastException here, after all six children were found.
			return new TitleBarBinding((ConstraintLayout) rootView, ivBackBar, ivOnline, ivRightMore,
					tvMsgCount, tvRight, tvTitleBar);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
