/*
 * Builds a list of payment methods and tracks which one is selected. setup reads the stored pay
 * mode to pick the initial selection. It chooses a one- or two-column grid from the platform types
 * present and attaches a new adapter. Each row shows the platform's icon, name and color and
 * highlights the selected row. A tap moves the highlight, calls the callback and saves the type
 * under PAY_MODE_KEY, so the next setup preselects it. The selected index is a companion field, so
 * every PlatformAdapter instance shares it.
 */
package com.garrovia.chat.common.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemPlatformBinding
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setTextColorRes
import com.garrovia.chat.common.net.entity.Platform
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.view.GridSpacingDecoration

/**
 * 支付方式
 */
class PlatformAdapter(val platforms: MutableList<Platform>?, val onSelected: (String) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * One index shared by all instances and all calls to setup. It is only reassigned when a
         * stored type matches or a row is tapped. Otherwise it keeps whatever value it last had.
         */
        var selectedPosition = 0

        fun setup(
            payMethodRv: RecyclerView, platforms: MutableList<Platform>?,
            defaultType: String?,
            selectedCallback: (String) -> Unit
        ) {
            // A null or empty list leaves the RecyclerView untouched.
            if (platforms?.isNotEmpty() != true) return
            // The saved pay mode is read under PAY_MODE_KEY, with defaultType passed as the
            // fallback argument.
            val type2 = MmkvUtil.getString2("PAY_MODE_KEY", defaultType)
            val list = mutableListOf<String>()
            for (platform in platforms) {
                // If several platforms match, the last one wins, because the loop keeps
                // overwriting the index. indexOf returns the first element equal to the current
                // platform.
                if (platform.type == type2) selectedPosition = platforms.indexOf(platform)
                list.add(platform.type)
            }
            // When both WeChat and Alipay are present, they are laid out two per row with 23dp
            // spacing. For example, with [ALI_PAY, WECHAT_PAY] and a saved WECHAT_PAY,
            // selectedPosition is 1 and each option gets its own column.
            if (list.contains(Platform.WECHAT_PAY) && list.contains(Platform.ALI_PAY)) {
                // Removing the first decoration before adding one keeps repeated setup calls from
                // stacking spacing decorations.
                if (payMethodRv.itemDecorationCount > 0) payMethodRv.removeItemDecorationAt(0)
                payMethodRv.layoutManager = GridLayoutManager(payMethodRv.context, 2)
                payMethodRv.addItemDecoration(GridSpacingDecoration(numberDpToPx(23), false))
                payMethodRv.adapter = PlatformAdapter(platforms, selectedCallback)
            } else if (list.contains(Platform.WECHAT_PAY) || list.contains(Platform.ALI_PAY) || list.contains(
                    Platform.HONOR_PAY
                )
            ) {
                payMethodRv.layoutManager = GridLayoutManager(payMethodRv.context, 1)
                payMethodRv.adapter = PlatformAdapter(platforms, selectedCallback)
                // A single platform is reported through the callback right away, because there is
                // nothing for the user to choose.
                if (platforms.size == 1) {
                    selectedCallback.invoke(platforms.single().type)
                }
            }
        }
    }

    override fun getItemCount() = platforms?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlatformViewHolder) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPlatformBinding.inflate(LayoutInflater.from(parent.context))
        val holder = PlatformViewHolder(binding)
        return holder
    }


    internal inner class PlatformViewHolder(val binding: ItemPlatformBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val platform = platforms?.get(position)
            val type = platform?.type
            // The selected row gets the shape_white8_black1 background and every other row gets
            // the stroke background. This relies on select notifying both the old and the new row.
            if (selectedPosition == position) {
                binding.container.setBackgroundResource(R.drawable.shape_white8_black1)
            } else {
                binding.container.setBackgroundResource(R.drawable.shape_white_8_stroke_1)
            }
            binding.root.setOnClickListener {
                // The highlight moves before the callback runs and before the type is saved.
                select(position)
                platform?.let {
                    onSelected.invoke(it.type)
                    MmkvUtil.putString2("PAY_MODE_KEY", it.type)
                }
            }
            // Icon, name and color are set only for WeChat, Alipay and Honor types.
            if (type == Platform.WECHAT_PAY) {
                binding.icon.setImageResource(R.mipmap.ic_wechatpay_24)
                binding.nameTv.text = platform?.name
                binding.nameTv.setTextColorRes(R.color.color_09BB07)
            } else if (type == Platform.ALI_PAY) {
                binding.icon.setImageResource(R.mipmap.ic_alipay_24)
                binding.nameTv.text = platform?.name
                binding.nameTv.setTextColorRes(R.color.color_1890FF)
            } else if (type == Platform.HONOR_PAY) {
                binding.icon.setImageResource(R.mipmap.ic_honor_24)
                binding.nameTv.text = platform?.name
                binding.nameTv.setTextColorRes(R.color.color_256FFF)
            }
        }

        private fun select(position: Int) {
            // A tap on the already selected row changes nothing. Otherwise both the previous and
            // the new row rebind. For example, if row 0 is selected and row 1 is tapped, rows 0
            // and 1 redraw with swapped backgrounds.
            if (position != selectedPosition) {
                val beforeSelectedPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(beforeSelectedPosition)
                notifyItemChanged(selectedPosition)
            }
        }
    }
}
