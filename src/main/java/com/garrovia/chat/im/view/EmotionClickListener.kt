/*
 * Click handler for the emotion button. It swaps the more panel for the emotion panel, attaches an
 * eight-column grid to the emoji list, and refreshes the message list shortly afterwards.
 */
package com.garrovia.chat.im.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.im.R

/** 点击表情按钮时显示表情面板并设置表情列表。 */
internal class EmotionClickListener(private val f: MessageFragment) : (View?) -> Unit {
    override fun invoke(v: View?) {
        // Any other view id does nothing, and v must be non-null.
        when (v!!.id) {
            R.id.iv_emotion -> {
                // The panel switcher shows the emotion panel (fl_emotion, panel_emotion); this
                // layout has no "more" panel to hide.
                f.binding.flEmotion.visibility = View.VISIBLE
                f.binding.panelEmotion.visibility = View.VISIBLE
                val emojiPanel = f.binding.root.findViewById<RecyclerView>(R.id.rv_emoji)
                // Every click sets a new layout manager and adapter, replacing the previous ones.
                emojiPanel.layoutManager = GridLayoutManager(emojiPanel.context, 8)
                emojiPanel.adapter = f.emojiPanelOf()

                // postDelayed queues the refresh 100 ms later, after the visibility changes made
                // above have been applied.
                f.binding.root.postDelayed({ scrollToLatest(f) }, 100)
            }
        }
    }

    private fun scrollToLatest(target: MessageFragment) {
        target.refreshMessageAdapter()
    }
}
