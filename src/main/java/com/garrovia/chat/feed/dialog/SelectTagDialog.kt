/*
 * Shows a bottom sheet that lists feed topics; tapping a row passes that topic to the caller's
 * callback and closes the sheet. onCreate sets a vertical layout manager and then, in the popup's
 * lifecycle coroutine scope, fetches topics with getFeedTopics(0). It appends them to tags and
 * only then attaches the adapter, so the adapter always reads a list that is already filled.
 * showSelectTagDialog builds the sheet and shows it with its height capped.
 */
package com.garrovia.chat.feed.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.base.BaseBottomPopupView
import com.garrovia.chat.common.base.navigationBarColor
import com.garrovia.chat.common.net.entity.FeedTopic
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.feed.R
import com.garrovia.chat.feed.vm.LifeRepo
import feed.binding.SelectTagDialogBinding
import feed.binding.SelectTagItemBinding
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import popup.PopupBuilder

class SelectTagDialog(context: Context, val action: (FeedTopic) -> Unit) :
    BaseBottomPopupView(context) {
    private var binding: SelectTagDialogBinding? = null
    /**
     * The adapter's data source is filled once, after the fetch. It stays empty if the response
     * carries no data, and then the list shows no rows.
     */
    private val tags = mutableListOf<FeedTopic>()
    /**
     * Created on first use, which is the topic fetch in onCreate.
     */
    private val repo: LifeRepo by lazy { LifeRepo() }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_tag
    }

    override fun onCreate() {
        super.onCreate()
        binding = SelectTagDialogBinding.bind(popupImplView)
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(
                it.context,
                RecyclerView.VERTICAL, false
            )
        }
        // Loads the topics first, then attaches the adapter
        lifecycleScope.launch {
            // A null data field adds nothing, and the adapter is still attached, showing zero
            // items.
            repo.getFeedTopics(0).data?.let(tags::addAll)
            binding?.recyclerView?.adapter = tagAdapter
        }
    }

    /**
     * The NONE mode skips locking; it is only reached from the coroutine in onCreate, which
     * lifecycleScope runs on the main thread.
     */
    private val tagAdapter by lazy(LazyThreadSafetyMode.NONE) { TagAdapter() }

    internal inner class TagAdapter : RecyclerView.Adapter<TagViewHolder>() {

        private fun onTagClick(
            data: FeedTopic,
            view: View
        ) {
            // The callback runs before the dismiss, while the sheet is still showing.
            action.invoke(data)
            this@SelectTagDialog.dismiss()
        }

        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            val topic = tags[position]
            holder.binding.title.text = topic.title
            holder.binding.intro.text = topic.intro
            // The listener is set again on every bind, so a recycled holder always reports the
            // topic it shows now.
            holder.itemView.setOnClickListener { onTagClick(topic, it) }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TagViewHolder {
            // attachToParent is false because the RecyclerView adds the item view to itself.
            val binding = SelectTagItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TagViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return tags.size
        }
    }

    internal inner class TagViewHolder(val binding: SelectTagItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        fun showSelectTagDialog(context: Context, action: (FeedTopic) -> Unit): BasePopupView {
            return PopupBuilder.Builder(context)
                .moveUpToKeyboard(true)
                .dismissOnTouchOutside(true)
                .maxHeight(DisplayUtil.getScreenHeight(context) / 2)
                .navigationBarColor(navigationBarColor())
                .isDestroyOnDismiss(true)
                .asCustom(SelectTagDialog(context, action))
                .show()
        }
    }
}
