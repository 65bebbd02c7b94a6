/*
 * Shows at most the first two RewardBean entries as single-choice rows and remembers which one is
 * picked. selectedPosition is the source of truth: each bind sets the row's checkbox from it. A
 * row tap moves it and re-binds both the new and the previous row, so only one box stays checked.
 * getSelectedReward reads the bean at that index from list.
 */
package com.garrovia.chat.common.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding3.RewardItemBinding
import com.garrovia.chat.common.base.BaseViewHolder
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setRoundCornerOutline
import com.garrovia.chat.common.net.entity.RewardBean

class RewardAdapter(val list:List<RewardBean>) : RecyclerView.Adapter<RewardAdapter.RewardViewHolder>(){
    inner class RewardViewHolder(val binding: RewardItemBinding) : BaseViewHolder(binding.root)

    /**
     * Starts at 0, so the first reward counts as selected before any tap. list must be non-empty
     * before getSelectedReward is called.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RewardViewHolder(RewardItemBinding.inflate(LayoutInflater.from(parent.context))).apply {
        binding.container.setRoundCornerOutline(8.5.numberDpToPx())
    }

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        val bean = list[position]
        with(holder.binding) {
            checkBox.isChecked = selectedPosition == position
            bean.apply {
                portraitIv.loadImageDefaults(bean.avatar)
                nicknameTv.text = nickname
                subTitleTv.text = subTitle
                extInfoTv.text = extInfo
                realPortraitTv.isVisible = avatarVerify()
            }
            root.setOnClickListener {
                // Example: with row 0 selected, tapping row 1 sets selectedPosition to 1 and
                // refreshes rows 1 and 0, so row 0's box unchecks.
                val oldPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(selectedPosition)
                notifyItemChanged(oldPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        // Caps the rows at two: a list of 5 shows 2 rows, and a list of 1 shows 1.
        return if(list.size<=2) list.size else 2
    }

    fun getSelectedReward() : RewardBean = list[selectedPosition]

}
