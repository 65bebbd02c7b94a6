/*
 * Binds the new message dialog layout: a FrameLayout root holding a DragMessageLayout, a
 * PortraitView and four text views. inflate loads the tree and hands it to bind. bind finds each
 * child by id in a fixed order and either builds the binding or throws, naming the first missing
 * id. The constructor is the only place the fields are set.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.R;
import com.garrovia.chat.common.view.DragMessageLayout;
import com.garrovia.chat.common.view.PortraitView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewMessageDialogBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	/**
	 * Found by id below the root, so unlike the layout field of the banner bindings it is a
	 * separate view, not the root itself.
	 */
	@NonNull
	public final DragMessageLayout dragView;

	@NonNull
	public final PortraitView ivHead;

	@NonNull
	public final TextView tvContent;

	@NonNull
	public final TextView tvHeartBeatTag;

	@NonNull
	public final TextView tvReply;

	@NonNull
	public final TextView tvUserName;

	public NewMessageDialogBinding(@NonNull FrameLayout rootView, @NonNull DragMessageLayout dragView,
			@NonNull PortraitView ivHead, @NonNull TextView tvContent, @NonNull TextView tvHeartBeatTag,
			@NonNull TextView tvReply, @NonNull TextView tvUserName) {
		this.rootView = rootView;
		this.dragView = dragView;
		this.ivHead = ivHead;
		this.tvContent = tvContent;
		this.tvHeartBeatTag = tvHeartBeatTag;
		this.tvReply = tvReply;
		this.tvUserName = tvUserName;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static NewMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Pass attachToParent true only with a non-null parent. The parent is still given to inflate,
	 * so the root's layout params match that parent.
	 */
	@NonNull
	public static NewMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.dialog_new_message, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NewMessageDialogBinding bind(@NonNull View rootView) {
		// Each lookup records its id so the failure message can name the missing view.
		int id;
		// Any missing child leaves this block early with id set to that child, so the throw below
		// reports it. If all six are found, the return inside the block means the throw is never
		// reached.
		missingId: {
			id = R.id.drag_view;
			DragMessageLayout dragView = ViewBindings.findChildViewById(rootView, id);
			if (dragView == null) {
				break missingId;
			}

			id = R.id.iv_head;
			PortraitView ivHead = ViewBindings.findChildViewById(rootView, id);
			if (ivHead == null) {
				break missingId;
			}

			id = R.id.tv_content;
			TextView tvContent = ViewBindings.findChildViewById(rootView, id);
			if (tvContent == null) {
				break missingId;
			}

			id = R.id.tv_heart_beat_tag;
			TextView tvHeartBeatTag = ViewBindings.findChildViewById(rootView, id);
			if (tvHeartBeatTag == null) {
				break missingId;
			}

			id = R.id.tv_reply;
			TextView tvReply = ViewBindings.findChildViewById(rootView, id);
			if (tvReply == null) {
				break missingId;
			}

			id = R.id.tv_user_name;
			TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
			if (tvUserName == null) {
				break missingId;
			}

			return new NewMessageDialogBinding((FrameLayout) rootView, dragView, ivHead, tvContent,
					tvHeartBeatTag, tvReply, tvUserName);
		}
		// The message uses getResourceName. For example, a failure on tv_reply names that resource
		// instead of printing its integer id.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
