package com.garrovia.chat.feed.dialog

import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.garrovia.chat.common.dialog.BaseImagePopup
import com.garrovia.chat.common.util.FeedImageLoader

/**
 * Base class for feed image popups, adding two behaviours to BaseImagePopup. One is a caption that
 * expands or collapses on tap. The other is tapping the image to toggle customView. statusType
 * holds the expand state and is shared by every bindContent call on the instance.
 */
abstract class BaseFeedImagePopup(context: Context) : BaseImagePopup(context) {

    /**
     * Starts contracted. Each tap flips it, and setCurrStatus applies it to the text view.
     */
    var statusType: StatusType = StatusType.STATUS_CONTRACT

    fun bindContent(
        layoutTextContext: FrameLayout,
        tv: ExpandableTextView,
        content: String
    ) {
        tv.setContent(content)
        // Empty content hides the whole caption frame, so the tap toggle cannot be reached.
        layoutTextContext.isVisible = content.isNotEmpty()
        layoutTextContext.setOnClickListener {
            statusType = if (statusType == StatusType.STATUS_CONTRACT) {
                StatusType.STATUS_EXPAND
            } else {
                StatusType.STATUS_CONTRACT
            }
            tv.setCurrStatus(statusType)
        }
    }

    override fun onCreate() {
        super.onCreate()
        (imageLoader as? FeedImageLoader)?.apply {
            // 点击图片时切换自定义视图的显示
            onTapListener = {
                customView.apply {
                    // Any state other than INVISIBLE, GONE included, becomes INVISIBLE. So GONE
                    // then goes to INVISIBLE and, on the next tap, to VISIBLE.
                    visibility = if (visibility == INVISIBLE) VISIBLE else INVISIBLE
                }
            }
        }
    }

}
