/*
 * Binds the layout_web_load_error layout, the load-error block of WebTranslucentActivity: the
 * error image and the reload button under a LinearLayout root. bind throws NullPointerException
 * naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.R;

/**
 * Holds the LinearLayout root of layout_web_load_error with the ImageView errorView and the
 * TextView reloadButton. The constructor is public, so bind is the only path that checks the views
 * exist.
 */
public final class LayoutWebLoadErrorBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ImageView errorView;

	@NonNull
	public final TextView reloadButton;

	public LayoutWebLoadErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorView,
			@NonNull TextView reloadButton) {
		this.rootView = rootView;
		this.errorView = errorView;
		this.reloadButton = reloadButton;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutWebLoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutWebLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates detached so the LinearLayout root comes back rather than the parent. With
		// attachToParent true, parent must be non-null for addView.
		View root = inflater.inflate(R.layout.layout_web_load_error, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutWebLoadErrorBinding bind(@NonNull View rootView) {
		// Lookups go errorView then reloadButton, each after setting id, so a break names the
		// first one missing.
		int id;
		missingId: {
			id = R.id.errorView;
			// findChildViewById searches the root's child views for the id and returns null when
			// none matches. The assignment casts the result, so a view of another class under this
			// id throws ClassCastException.
			ImageView errorView = ViewBindings.findChildViewById(rootView, id);
			if (errorView == null) {
				break missingId;
			}

			id = R.id.reloadButton;
			TextView reloadButton = ViewBindings.findChildViewById(rootView, id);
			if (reloadButton == null) {
				break missingId;
			}

			return new LayoutWebLoadErrorBinding((LinearLayout) rootView, errorView, reloadButton);
		}
		// Resolves the failing id to its resource name inline, so a layout missing only
		// reloadButton gives a message ending in id/reloadButton.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
