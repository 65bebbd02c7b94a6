/*
 * Supplies exactly one row holding a horizontal list of feed topics, so a parent list can embed
 * the whole topic strip as a single item. Each bind rebuilds the inner list with BRV's setup,
 * which binds a topic's picture and title. A tap on the picture opens the topic page with the
 * topic passed as a Parcelable.
 */
package com.garrovia.chat.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.net.entity.FeedTopic
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.feed.R
import databinding.HomeFeedTopicBinding
import feed.binding.ItemFeedTopicBinding

class HomeFeedTopicAdapter(
    private val lifecycleOwner: LifecycleOwner,
    val list: List<FeedTopic>,
) : RecyclerView.Adapter<HomeFeedTopicAdapter.TopicViewHolder>() {

    inner class TopicViewHolder(
        val binding: HomeFeedTopicBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TopicViewHolder {
        return TopicViewHolder(
            HomeFeedTopicBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
    }

    override fun onBindViewHolder(
        holder: TopicViewHolder,
        position: Int,
    ) {
        // Every bind configures the inner RecyclerView again and then assigns list as its models,
        // so each topic becomes one item_feed_topic cell.
        holder.binding.rvTopic.linear(RecyclerView.HORIZONTAL).setup {
            addType<FeedTopic>(R.layout.item_feed_topic)
            onBind {
                val feedTopic = getModel<FeedTopic>()
                val binding = getBinding<ItemFeedTopicBinding>()
                binding.bgImage.loadImageDefaults(feedTopic.pic, 8)
                binding.info.text = feedTopic.title
            }
            // Only the picture is clickable; the tapped cell's own FeedTopic model is what gets
            // passed to the route.
            onClick(R.id.ivBg) {
                val feedTopic = getModel<FeedTopic>()
                PageRouter.navigateWithParcelable("/life/topic", feedTopic)
            }
        }.models = list
    }

    /**
     * Always one row, whatever the size of list; an empty list still produces the row, with an
     * empty inner strip.
     */
    override fun getItemCount() = 1
}
