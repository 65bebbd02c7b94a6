/*
 * A tag chip list built on NoTouchRV, with the same flexbox row layout and the same optional
 * five-item multi-select, tracked in selectSet and reported to selectAction, but with no first-tag
 * action. Tags come in through setTags or appendTags, and each one signals a full data change.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.TagHomeItemBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garrovia.chat.common.util.AppToast

class TagHomeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : NoTouchRV(context, attrs) {

    inner class TagViewHolder(val binding: TagHomeItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class TagAdapter : RecyclerView.Adapter<TagViewHolder>() {
        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            val s = list[position]
            holder.binding.text.run {
                text = s
                if (selectAction != null) {
                    isSelected = selectSet.contains(s)
                    setOnClickListener {
                        // A tap on an unselected tag is refused with a toast once five are chosen;
                        // a tap on a selected tag always removes it and reports the smaller set.
                        if (it.isSelected == false && selectSet.size >= 5) {
                            AppToast.show("最多选择五项")
                        } else {
                            isSelected = !isSelected
                            if (isSelected) {
                                selectSet.add(s)
                            } else {
                                selectSet.remove(s)
                            }
                            selectAction?.invoke(selectSet)
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
                = TagViewHolder(TagHomeItemBinding.inflate(LayoutInflater.from(parent.context)
                , parent, false))

        override fun getItemCount() = list.size
    }

    private val mAdapter: TagAdapter by lazy(LazyThreadSafetyMode.NONE) { TagAdapter() }

    val list = mutableListOf<String>()

    /**
     * Keeps insertion order and is keyed by tag text; it is kept across setTags, so a reloaded tag
     * with the same text is bound as selected.
     */
    val selectSet = linkedSetOf<String>()

    var selectAction: ((LinkedHashSet<String>) -> Unit)? = null

    init {
        val flm = FlexboxLayoutManager(context)
        flm.flexDirection = FlexDirection.ROW
        flm.justifyContent = JustifyContent.FLEX_START
        layoutManager = flm
        adapter = mAdapter
    }

    /**
     * Adds after the current tags and redraws everything; it does not check for duplicates.
     */
    fun appendTags(list: List<String>) {
        this.list.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    fun setTags(l: List<String>, clickEnable: Boolean = false) {
        list.clear()
        list.addAll(l)
        adapter?.notifyDataSetChanged()
    }
}
