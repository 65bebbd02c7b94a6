/*
 * Forwards a tap on a pinned row to the fragment's conversation handler with the model bound to
 * that holder. The position argument is never read.
 */
package com.garrovia.chat.home.ui.home.view

import com.drake.brv.BindingAdapter
import com.garrovia.chat.common.net.entity.ImRecentConversation

/**
 * [RecentContactFragment.initTopList] 中置顶列表的 onClick lambda。
 */
internal class TopListClickLambda(private val fragment: RecentContactFragment) :
        Function2<BindingAdapter.BindingViewHolder, Int, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val info = holder.getModel<ImRecentConversation>()
        fragment.onConversationClick(info)
    }
}
