/*
 * Binds one pinned-conversation row. The unread badge, online dot, portrait and name come from the
 * row's model and from the view model's online-user map, which is keyed by user ID.
 */
package com.garrovia.chat.home.ui.home.view

import android.view.View
import com.drake.brv.BindingAdapter
import com.garrovia.chat.common.net.entity.ImRecentConversation
import databinding.ItemImPinnedBinding

/**
 * [RecentContactFragment.initTopList] 中置顶列表的 onBind lambda。
 */
internal class TopListBindLambda(private val fragment: RecentContactFragment) :
        Function1<BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val info = holder.getModel<ImRecentConversation>()
        val binding = holder.getBinding<ItemImPinnedBinding>()
        val onlineMap = fragment.viewModel.onlineUsersMap()

        // A zero or negative count hides the badge, but its text is still set.
        binding.tvUnread.visibility = if (info.unreadCount > 0) View.VISIBLE else View.GONE
        binding.tvUnread.text = info.unreadCount.toString()
        // The dot shows only when isOnline equals 1, so a user missing from the map stays hidden.
        binding.tvOnline.visibility =
                if (onlineMap[info.userId]?.isOnline == 1) View.VISIBLE else View.GONE
        binding.ivPinnedHead.setPortrait(info.faceUrl)
        // 有备注时显示备注，否则显示会话名称
        binding.tvPinnedName.text =
                if (onlineMap[info.userId]?.remark.isNullOrEmpty()) info.showName
                else onlineMap[info.userId]?.remark
    }
}
