/*
 * Shows FeedLove items in LifeAdapter.LoveHolder rows by calling the base bindLove helper, then
 * always hides the more-love layout.
 */
package com.garrovia.chat.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import feed.binding.ItemFeedLoveBinding
import com.garrovia.chat.common.net.entity.FeedLove
import com.garrovia.chat.common.net.entity.LifeMoment

class FeedLoveAdapter(list: MutableList<FeedLove>) : BaseLifeAdapter<LifeAdapter.LoveHolder, FeedLove>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifeAdapter.LoveHolder {
        val binding = ItemFeedLoveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LifeAdapter.LoveHolder(binding)
    }

    override fun onBindViewHolder(holder: LifeAdapter.LoveHolder, position: Int) {
        val data = items[position]
        bindLove(data, holder)
        // This runs after bindLove, so the layout stays hidden whatever bindLove set.
        holder.binding.moreLoveLayout.isVisible = false
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns null for every position because FeedLove items are not LifeMoment entries.
     */
    override fun getMomentAt(position: Int): LifeMoment? {
        return null
    }
}
