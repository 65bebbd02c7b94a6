/*
 * Renders a flat list of feed comments in which top-level entries (parentId 0) are followed by
 * their replies, indenting replies and prefixing them with a highlighted reply target.
 * onBindViewHolder fills each row through bindComment, which ends by choosing the divider from
 * this row and the next one, and then wires listeners in clickAction. Taps go either to the host's
 * commentAction or to a user page, and long presses open an action bubble. deleteListener must be
 * set by the host for the delete action to do anything.
 */
package com.garrovia.chat.feed.adapter

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setGradientText
import com.garrovia.chat.common.manager.ReportManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.FeedComment
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.ClipboardUtil
import com.garrovia.chat.feed.R
import com.garrovia.chat.feed.dialog.ActionBubbleDialog
import databinding.ItemFeedCommentBinding

class FeedDetailCommentAdapter(
    val list: List<FeedComment>,
    val commentAction: (position: Int) -> Unit,
) : RecyclerView.Adapter<FeedDetailCommentAdapter.FeedCommentViewHolder>() {

    /**
     * Optional; invoked with the row's current position when delete is chosen in the long-press bubble
     * (offered on one's own comments), and silently skipped while null.
     */
    var deleteListener: ((position: Int) -> Unit)? = null

    inner class FeedCommentViewHolder(
        val binding: ItemFeedCommentBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Stores the holder on its root view so code that only has the item view can get back
            // to the holder and its binding.
            itemView.tag = this
        }
    }

    /**
     * Sets every visual field of one row. Top-level comments get a 16dp avatar inset and show
     * tvLifeComment, while replies get 56dp and hide it, so a recycled row never keeps the other
     * kind's layout.
     */
    private fun bindComment(
        binding: ItemFeedCommentBinding,
        position: Int,
        data: FeedComment,
    ) {
        val context = binding.root.context
        binding.tvContent.text = data.content
        binding.ivHead.setData(data.avatar)
        binding.tvName.setGradientText(data.nickname, data.decoration?.colorNickname)
        binding.layoutSexAge.setAge(data.sex == 1, data.age)
        binding.tvTime.text = data.time

        // parentId == 0，表示一级评论
        if (data.parentId == 0) {
            binding.tvContent.text = data.content
            binding.ivHead.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginStart = numberDpToPx(16)
            }
            binding.tvLifeComment.visibility = View.VISIBLE
        } else {
            // A reply with a known parent nickname shows "回复 nickname content" with the nickname
            // emphasized; without a nickname the plain content is shown.
            if (data.parentNickname != null) {
                // 回复 xxx
                binding.tvContent.text = getSpan(context, data)
            } else {
                binding.tvContent.text = data.content
            }
            binding.ivHead.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginStart = numberDpToPx(56)
            }
            binding.tvLifeComment.visibility = View.GONE
        }
        // Runs last because the divider depends on both this row and the following list entry.
        updateDividerVisibility(binding.viewDivider, data, position)
    }

    private fun clickAction(
        binding: ItemFeedCommentBinding,
        position: Int,
        data: FeedComment,
    ) {
        // One listener instance captures the comment at bind time and looks up the row's current
        // position when tapped; it is recreated on every bind so it never points at a previous row's data.
        val clickListener = CommentClickListener(position, data)
        val context = binding.root.context
        binding.tvContent.setOnLongClickListener { v ->
            ActionBubbleDialog.show(context, v, data.uid) { actionType ->
                when (actionType) {
                    // 删除 (the bubble's second button on one's own comment)
                    1 -> {
                        val current = holderOf(v)?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
                        if (current != RecyclerView.NO_POSITION) deleteListener?.invoke(current)
                    }
                    // 举报
                    2 -> ReportManager.report(
                        data.id.toString(),
                        ReportManager.Type.Comment,
                    )

                    // 复制
                    0 -> {
                        ClipboardUtil.copy(binding.tvContent.context, data.content)
                        AppToast.show("复制成功")
                    }

                    else -> {}
                }
            }
            // Returning true consumes the long press, so the click listener on tvContent does not
            // also fire after it.
            true
        }
        binding.root.setOnClickListener(clickListener)
        binding.tvContent.setOnClickListener(clickListener)
        binding.tvName.setOnClickListener(clickListener)
        binding.ivHead.setOnClickListener(clickListener)
    }

    /**
     * Precondition: parentNickname is non-null, as checked in bindComment. Example: nickname "Ann"
     * and content "hi" give "回复 Ann hi"; indexOf returns 3, and the span covers 3 until 6, only
     * the name.
     */
    private fun getSpan(
        context: Context,
        data: FeedComment
    ): Spannable {
        val replyText = "回复 ${data.parentNickname} ${data.content}"
        val start = replyText.indexOf(data.parentNickname!!)
        val spannableString = SpannableString.valueOf(replyText)
        // Besides applying the resource color, the span fills and strokes the glyphs with a 0.8
        // stroke width, so the nickname draws slightly bolder than the surrounding text.
        val foregroundColorSpan = object : ForegroundColorSpan(
            ContextCompat.getColor(context, R.color.color_222222)
        ) {
            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.style = Paint.Style.FILL_AND_STROKE
                textPaint.strokeWidth = 0.8f
            }
        }
        spannableString.setSpan(
            foregroundColorSpan,
            start,
            start + data.parentNickname!!.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FeedCommentViewHolder {
        return FeedCommentViewHolder(
            ItemFeedCommentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
    }

    override fun onBindViewHolder(
        holder: FeedCommentViewHolder,
        position: Int,
    ) {
        // The row is looked up by bindingAdapterPosition, and that same value is passed on to the
        // divider check and the listeners.
        val commentInfo = list[holder.bindingAdapterPosition]
        bindComment(holder.binding, holder.bindingAdapterPosition, commentInfo)
        clickAction(holder.binding, holder.bindingAdapterPosition, commentInfo)
    }

    override fun getItemCount() = list.size

    private fun holderOf(v: View?): FeedCommentViewHolder? {
        var view = v
        while (view != null) {
            (view.tag as? FeedCommentViewHolder)?.let { return it }
            view = view.parent as? View
        }
        return null
    }

    /**
     * Compares the row with the next list entry. A following top-level comment shows a full-width
     * divider, and a top-level comment followed by its own direct reply shows a divider inset
     * 56dp. Two consecutive replies hide it, as does the last row. Other pairings leave visibility
     * as it was, and the margin resets to 0 unless the inset case applies. Example: [A(id 5,
     * top-level), B(parentId 5)] at position 0 gives a visible divider with a 56dp start margin.
     */
    private fun updateDividerVisibility(
        view: View,
        commentInfo: FeedComment,
        position: Int,
    ) {
        var startMargin = 0
        val nextCommentPosition = position + 1
        if (nextCommentPosition < list.size) {
            val nextComment = list[nextCommentPosition]
            // next Level1
            if (nextComment.parentId == 0) {
                view.visibility = View.VISIBLE
            } else if (commentInfo.parentId == 0 && nextComment.parentId == commentInfo.id) {
                startMargin = numberDpToPx(56)
                view.visibility = View.VISIBLE
            } else if (commentInfo.parentId != 0 && nextComment.parentId != 0) {
                view.visibility = View.GONE
            }
        } else {
            view.visibility = View.GONE
        }
        view.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = startMargin
        }
    }

    /**
     * Routes taps by view id. The name or avatar opens the commenter's user page, and any other
     * registered view (row root, content) reports the row's current position through commentAction.
     */
    inner class CommentClickListener(
        val position: Int,
        val data: FeedComment,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (v?.id == R.id.tvName || v?.id == R.id.ivHead) {
                val userInfo = UserManager.getInstance().getUserInfo()
                // 同性不可点击
                if (userInfo == null || data.sex != userInfo.sex) {
                    PageRouter.navigateWithString("/home/userDetail", data.uid)
                }
            } else {
                val current = holderOf(v)?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
                if (current != RecyclerView.NO_POSITION) commentAction.invoke(current)
            }
        }
    }
}
