/*
 * Shows a centered popup that lists the contents of a gift box as a three-column grid of name,
 * value and probability. When the popup's content is set up, it binds the layout and fills one
 * flat string list with a header row. It attaches that list to an adapter, then requests the intro
 * for giftId and appends three strings per gift before refreshing the adapter.
 * GridDividerDecoration draws the grid lines and reads the column count from the layout manager.
 * The companion show builds and displays a new popup.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setBoldColorText
import com.garrovia.chat.common.extension.setStyledText
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.manager.GiftRepo
import com.garrovia.chat.common.net.entity.GiftBoxIntro
import com.garrovia.chat.common.net.entity.GiftIntro
import app.binding3.GiftBoxInfoBinding
import app.binding3.GiftInfoItemBinding

/**
 * giftId chooses which box's intro is requested, and it is read only once, in D.
 */
class GiftBoxInfoDialog(context: Context, val giftId: Int) : CenterPopupView(context) {

    /**
     * Assigned in D from popupImplView, so any access before D has run throws.
     */
    private lateinit var binding: GiftBoxInfoBinding

    private val giftRepo by lazy { GiftRepo() }

    override fun D() {
        super.D()
        binding = GiftBoxInfoBinding.bind(popupImplView)
        binding.tvTitle.setBoldColorText()
        binding.btnClose.setOnClickListener {
            o()
        }
        // Three spans match the three strings each Info yields, so each gift fills exactly one
        // grid row.
        binding.rvGift.layoutManager = GridLayoutManager(context, 3)
        binding.rvGift.addItemDecoration(GridDividerDecoration(context))
        binding.rvGift.setNestedScrollingEnabled(false)
        // Every cell lives in this one flat list, and the adapter keeps a reference to it, so
        // later addAll calls appear after notifyDataSetChanged without a new adapter.
        val data = mutableListOf<String>()
        val adapter = InfoAdapter(data)
        binding.rvGift.adapter = adapter

        // 头部
        val headerInfo = Info(GiftIntro("\u793c\u7269\u540d\u79f0", "\u4ef7\u503c/\u94bb\u77f3", "\u6982\u7387"))
        // The header row is added synchronously, so it shows even when the request fails or
        // returns no data.
        data.addAll(headerInfo.getRowTexts())

        // 请求内容
        lifecycleScope.launchRequest({
            giftRepo.getGiftBoxIntro(giftId)
        }, { response: ApiResponse<GiftBoxIntro> ->
            response.data?.let { giftBoxIntro ->
                binding.tvTitle.setStyledText(giftBoxIntro.title)
                binding.tvIntro.text = giftBoxIntro.intro
                // Each gift appends name, price and rate in that order, so two gifts give 3 header
                // cells plus 6, which is 9 items in three rows.
                giftBoxIntro.gifts.forEach {
                    data.addAll(Info(it).getRowTexts())
                }
                // A full refresh is used because cells are only ever appended; when response.data
                // is null nothing runs and only the header remains.
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun getImplLayoutId() = R.layout.dialog_gift_box_info


    /**
     * The item binding's root is used directly as a text view, one per cell.
     */
    inner class InfoViewHolder(val binding: GiftInfoItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class InfoAdapter(val items: List<String>) : RecyclerView.Adapter<InfoViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
            val binding = GiftInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return InfoViewHolder(binding)
        }

        override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
            // Position indexes the flat list directly, so with 3 spans position 4 is the second
            // row's middle cell, which is the first gift's price.
            holder.binding.root.text = items[position]
        }

        override fun getItemCount() = items.size
    }

    /**
     * Wraps one GiftIntro, and getRowTexts fixes the column order of its row.
     */
    data class Info(
        val giftIntro: GiftIntro
    ) {
        fun getRowTexts(): List<String> = listOf(
            giftIntro.name,
            giftIntro.price,
            giftIntro.rate
        )
    }

    /**
     * Reserves dividerSize at each cell's right and bottom, then draws a line there for every
     * attached child, plus left and top lines for the first column and first row.
     */
    class GridDividerDecoration(context: Context) :RecyclerView.ItemDecoration() {

        private val divider = n0.d_2.i(context, com.garrovia.chat.common.R.color.color_BCBCBD)
        /**
         * Half a dp converted to pixels, used both as the reserved offset and as the line
         * thickness.
         */
        private val dividerSize = numberDpToPx(0.5)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Space is reserved only on the right and bottom, so the outer left and top lines are
            // drawn inside the cells of the first column and first row.
            outRect.set(0, 0, dividerSize, dividerSize)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            drawVertical(c, parent)
            drawHorizontal(c, parent)
        }

        /**
         * 绘制纵向 item 分割线
         */
        fun drawVertical(c: Canvas, parent: RecyclerView) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val params = child.getLayoutParams() as RecyclerView.LayoutParams

                // item右侧
                var left = child.right + params.rightMargin
                // Each vertical line spans the child's full height including its top and bottom
                // margins.
                var right = left + dividerSize
                var top = child.top - params.topMargin
                var bottom = child.bottom + params.bottomMargin
                divider?.setBounds(left, top, right, bottom)
                divider?.draw(c)

                // 只有第一列额外绘制左侧分割线
                if (isFirstColumn(parent, i)) {
                    // item左侧
                    left = child.left - params.leftMargin
                    // The left line starts at the cell's outer left edge and is dividerSize wide,
                    // which closes the grid on the left.
                    right = left + dividerSize
                    divider?.setBounds(left, top, right, bottom)
                    divider?.draw(c)
                }
            }
        }

        /**
         * 绘制横向 item 分割线
         */
        fun drawHorizontal(c: Canvas, parent: RecyclerView) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val params = child.getLayoutParams() as RecyclerView.LayoutParams
                var left = child.left - params.leftMargin
                var right = child.right + params.rightMargin
                var top = child.bottom + params.bottomMargin
                // Each horizontal line spans the child's full width including its side margins.
                var bottom = top + dividerSize
                divider?.setBounds(left, top, right, bottom)
                divider?.draw(c)

                // 只有第一行额外绘制上方分割线
                if (isFirstRow(parent, i)) {
                    // item上方
                    top = child.top - params.topMargin
                    // The top line starts at the cell's outer top edge, which closes the grid at
                    // the top.
                    bottom = top + dividerSize
                    divider?.setBounds(left, top, right, bottom)
                    divider?.draw(c)
                }
            }
        }

        /**
         * 是否第一列
         */
        fun isFirstColumn(parent: RecyclerView, pos: Int): Boolean {
            // 得到当前的列号
            val childCount = pos % getSpanCount(parent)
            // The position is the index among attached children, so with 3 spans, children 0, 3
            // and 6 count as the first column.
            return childCount == 0
        }

        /**
         * 是否第一行
         */
        fun isFirstRow(parent: RecyclerView, pos: Int): Boolean {
            // With 3 spans, indices 0 to 2 count as the first row.
            return pos <= getSpanCount(parent) - 1
        }

        /**
         * 通过 LayoutManager 获取当前列数
         */
        fun getSpanCount(parent: RecyclerView): Int {
            // This stays 0 when the layout manager is neither of the two grid types.
            var spanCount = 0
            val layoutManager = parent.layoutManager
            if (layoutManager is GridLayoutManager) {
                val gridLayoutManager: GridLayoutManager = layoutManager as GridLayoutManager
                spanCount = gridLayoutManager.spanCount
            } else if (layoutManager is StaggeredGridLayoutManager) {
                val staggeredGridLayoutManager: StaggeredGridLayoutManager = layoutManager as StaggeredGridLayoutManager
                spanCount = staggeredGridLayoutManager.spanCount
            }
            return spanCount
        }
    }

    companion object {
        /**
         * Each call creates a new dialog for giftId and passes it to the popup builder for
         * display.
         */
        fun show(context: Context, giftId: Int) {
            af.b_2.b_3(context)
                .M(false)
                .L(false)
                .r(GiftBoxInfoDialog(context, giftId))
                .J()
        }
    }

}
