/*
 * Forwards a long press on a pinned row to the fragment's pinned-item menu. It passes the row's
 * model together with the holder's item view, and ignores the position.
 */
package com.garrovia.chat.home.ui.home.view

import com.drake.brv.BindingAdapter
import com.garrovia.chat.common.net.entity.ImRecentConversation

/**
 * [RecentContactFragment.initTopList] 中置顶列表的 onLongClick lambda。
 */
internal class TopListLongClickLambda(private val fragment: RecentContactFragment) :
        Function2<BindingAdapter.BindingViewHolder, Int, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val info = holder.getModel<ImRecentConversation>()
        fragment.showPinnedMenu(info, holder.itemView)
    }
}
