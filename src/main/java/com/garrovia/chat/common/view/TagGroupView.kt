/*
 * Shows string tags as wrapping rows of chips laid out by a flexbox manager, with optional
 * multi-select and an optional action on the first tag. The adapter reads list for its content,
 * keeps selectSet in step with taps, and passes the live set to selectAction after each change.
 * Selection is wired up only when selectAction is set before binding. Tags arrive through setTags
 * or appendTags, and both redraw the whole list.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ItemEditTagBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garrovia.chat.common.util.AppToast

class TagGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : RecyclerView(context, attrs) {

    inner class TagViewHolder(val binding: ItemEditTagBinding) : RecyclerView.ViewHolder(binding.root)

    inner class TagAdapter : RecyclerView.Adapter<TagViewHolder>() {
        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            val s = list[position]
            holder.binding.text.run {
                text = s
                if (selectAction != null) {
                    isSelected = selectSet.contains(s)
                    setOnClickListener {
                        // Selecting stops once five tags are chosen, but deselecting always works:
                        // with five selected, tapping a sixth only shows a toast, while tapping a
                        // chosen one drops the count to four.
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
                // This is set after the selection listener, so on the first tag this click handler
                // replaces it.
                if (homeIdAction != null && position == 0) {
                    setOnClickListener {
                        homeIdAction?.invoke(s)
                    }
                    setOnLongClickListener {
                        homeIdAction?.invoke(s)
                        true
                    }
                } else {
                    setOnLongClickListener(null)
                    if (selectAction == null) setOnClickListener(null)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
                = TagViewHolder(ItemEditTagBinding.inflate(LayoutInflater.from(parent.context)
                , parent, false))

        override fun getItemCount() = list.size
    }

    private val mAdapter: TagAdapter by lazy(LazyThreadSafetyMode.NONE) { TagAdapter() }

    //主页Id
    var homeIdAction: ((String) -> Unit)? = null

    val list = mutableListOf<String>()

    /**
     * Keyed by tag text, so duplicate strings share one selection state; setTags does not clear
     * it, so text that comes back stays selected.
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

    fun appendTags(list: List<String>) {
        this.list.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    fun setTags(l: List<String>) {
        list.clear()
        list.addAll(l)
        adapter?.notifyDataSetChanged()
    }
}
