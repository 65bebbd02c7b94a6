/*
 * Binds the activity_web_translucent layout of WebTranslucentActivity: title bar, web view,
 * progress bar and the included load-error block under a RelativeLayout root. bind throws
 * NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.R;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.tencent.smtt.sdk.WebView;

/**
 * Holds the views of one activity_web_translucent tree. Every field is final and set only by the
 * constructor, so after bind returns, the binding always points at the same views.
 */
public final class ActivityWebTranslucentBinding implements ViewBinding {
	/**
	 * Kept private and returned by getRoot. bind casts whatever root it gets to RelativeLayout, so
	 * a root of any other class fails with ClassCastException.
	 */
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final BaseTitleBar titleBar;

	@NonNull
	public final WebView webView;

	@NonNull
	public final ProgressBar progressBar;

	/**
	 * This field is a nested binding, not a view: bind passes the view found under
	 * R.id.errorLayout to LayoutWebLoadErrorBinding.bind and stores the result.
	 */
	@NonNull
	public final LayoutWebLoadErrorBinding errorLayout;

	public ActivityWebTranslucentBinding(@NonNull RelativeLayout rootView,
			@NonNull BaseTitleBar titleBar, @NonNull WebView webView, @NonNull ProgressBar progressBar,
			@NonNull LayoutWebLoadErrorBinding errorLayout) {
		this.rootView = rootView;
		this.titleBar = titleBar;
		this.webView = webView;
		this.progressBar = progressBar;
		this.errorLayout = errorLayout;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityWebTranslucentBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent is given here, so the root's layout_ attributes are not resolved against a
		// parent until the caller adds the root to one.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityWebTranslucentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater is told not to attach, so it returns the layout's own root rather than the
		// parent, and bind can cast that root. If attachToParent is true, parent must be non-null,
		// or addView throws NullPointerException.
		View root = inflater.inflate(R.layout.activity_web_translucent, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityWebTranslucentBinding bind(@NonNull View rootView) {
		// Holds the id of the lookup in progress, so that after any break the throw below can name
		// the view that was missing.
		int id;
		missingId: {
			id = R.id.titleBar;
			// The generic lookup takes its type from this assignment. A view with this id but of
			// another class throws ClassCastException here instead of counting as missing.
			BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
			if (titleBar == null) {
				break missingId;
			}

			id = R.id.webView;
			WebView webView = ViewBindings.findChildViewById(rootView, id);
			if (webView == null) {
				break missingId;
			}

			id = R.id.progressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.errorLayout;
			// Kept as a plain View because its own binding is built from it on the next line.
			View errorLayout = ViewBindings.findChildViewById(rootView, id);
			if (errorLayout == null) {
				break missingId;
			}
			LayoutWebLoadErrorBinding errorLayoutBinding = LayoutWebLoadErrorBinding.bind(errorLayout);

			return new ActivityWebTranslucentBinding((RelativeLayout) rootView, titleBar, webView,
					progressBar, errorLayoutBinding);
		}
		// Reached only through a break. For example, if webView and progressBar are both absent,
		// id still holds R.id.webView, so the message ends with a name of the form
		// package:id/webView.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
