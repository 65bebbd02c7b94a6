/*
 * Binds the wallet record layout: a ConstraintLayout with back, title and right-side views plus a
 * RefreshEmptyRecyclerView list. inflate creates the tree, and bind fills six final fields from
 * it. bind fails with a NullPointerException that names the first required id it cannot find. The
 * fields cannot change after construction.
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
import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletRecordBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ImageView ivBackBar;

	@NonNull
	public final ImageView ivRightArrow;

	@NonNull
	public final ImageView ivTitleArrow;

	/**
	 * Looked up under R.id.tataList, not an id that matches the field name. The layout must keep
	 * that id on this view for bind to succeed.
	 */
	@NonNull
	public final RefreshEmptyRecyclerView refreshList;

	@NonNull
	public final TextView tvRight;

	@NonNull
	public final TextView tvTitleBar;

	public WalletRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackBar,
			@NonNull ImageView ivRightArrow, @NonNull ImageView ivTitleArrow,
			@NonNull RefreshEmptyRecyclerView refreshList, @NonNull TextView tvRight,
			@NonNull TextView tvTitleBar) {
		this.rootView = rootView;
		this.ivBackBar = ivBackBar;
		this.ivRightArrow = ivRightArrow;
		this.ivTitleArrow = ivTitleArrow;
		this.refreshList = refreshList;
		this.tvRight = tvRight;
		this.tvTitleBar = tvTitleBar;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Same as inflate with a null parent and false: the root gets no layout params from a parent
	 * and is not attached anywhere.
	 */
	@NonNull
	public static WalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static WalletRecordBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_wallet_record, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static WalletRecordBinding bind(@NonNull View rootView) {
		// Each lookup records its id so the failure message can name the missing view.
		int id;
		// The order matters only for the error message. Lookups go back bar, right arrow, title
		// arrow, list, right text, title text, and the first null among them is the one reported.
		missingId: {
			id = R.id.iv_back_bar;
			ImageView ivBackBar = ViewBindings.findChildViewById(rootView, id);
			if (ivBackBar == null) {
				break missingId;
			}

			id = R.id.iv_right_arrow;
			ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
			if (ivRightArrow == null) {
				break missingId;
			}

			id = R.id.iv_title_arrow;
			ImageView ivTitleArrow = ViewBindings.findChildViewById(rootView, id);
			if (ivTitleArrow == null) {
				break missingId;
			}

			id = R.id.tataList;
			RefreshEmptyRecyclerView refreshList = ViewBindings.findChildViewById(rootView, id);
			if (refreshList == null) {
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

			// Every field is non-null by this point. The unchecked cast requires the root element
			// to be a ConstraintLayout.
			return new WalletRecordBinding((ConstraintLayout) rootView, ivBackBar, ivRightArrow,
					ivTitleArrow, refreshList, tvRight, tvTitleBar);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
