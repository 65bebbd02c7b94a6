/*
 * Shows the user's bag of gifts as a paged 2×4 grid with a page-dot indicator, balance texts and a
 * send button for the uid given to newInstance. initView wires the grid, clicks and balance
 * observer. initData loads the panel from GiftManager and refreshes the grid, dots and empty view.
 * Choosing a gift takes two steps: the first tap on a cell moves the highlight, and a tap on the
 * highlighted cell stores it as selectedGift and opens its explanation dialog. The send button
 * passes selectedGift and count to GiftManager.
 */
package com.garrovia.chat.common.view.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.extension.dpToPx
import com.garrovia.chat.common.extension.getColor
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.GiftManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.Gift
import com.garrovia.chat.common.net.entity.PanelGifts
import com.garrovia.chat.common.view.CircleNavigator
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import app.binding3.GiftBagBinding
import app.binding3.GiftItemBinding

class GiftBagFragment: BaseFragment<GiftBagBinding>() {
    private var uid = ""

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GiftBagBinding {
        return GiftBagBinding.inflate(inflater)
    }

    var gifts: PanelGifts? = null
    private var circleNavigator: CircleNavigator? = null


    private var adapter = GiftAdapter()

    override fun initView() {
        // Missing arguments give an empty uid. newInstance stores the uid under UID.
        uid = arguments?.getString(UID, "") ?: ""
        initClick()
        observeBalance()
        binding.rvGift.apply {
            val pagerGridLayoutManager = PagerGridLayoutManager(
                2,
                4
            )
            pagerGridLayoutManager.setPagerChangedListener(object : PagerGridLayoutManager.PagerChangedListener {
                override fun onPagerIndexSelected(prePageIndex: Int, pageIndex: Int) {
                    // A previous index of -1 is skipped, so only later page changes move the
                    // indicator.
                    if (prePageIndex != -1) {
                        binding.indicatorGiftPage.navigator
                            .onPageSelected(pageIndex)
                    }
                }

                override fun onPageCountChanged(pageIndex: Int) {

                }

            })
            pagerGridLayoutManager.setMaxScrollOnFlingDuration(100)
            layoutManager = pagerGridLayoutManager
            // A fresh GiftAdapter goes into the field and is attached here. The field and the
            // RecyclerView then hold the same instance, so notifies sent through the field reach
            // this grid.
            this@GiftBagFragment.adapter = GiftAdapter()
            adapter = this@GiftBagFragment.adapter
        }
        circleNavigator = CircleNavigator(context).apply {
            setFollowTouch(false)
            // One dot per 8 gifts, matching the 2×4 grid. With no panel loaded yet this gives
            // (1-1)/8+1 = 1 dot.
            circleCount = ((gifts?.gifts?.size ?: 1) - 1) / 8 + 1
            selectColor = getColor(context, R.color.color_FF7A00)
            unSelectColor = getColor(context, R.color.color_E8E8E9)
            circleSpacing = context.dpToPx(8f)
        }
        binding.indicatorGiftPage.navigator = circleNavigator
    }

    private var selectedIndex = 0
    private var selectedGift: Gift? = null
    private var count = 1
    private fun initClick() {
        binding.btnSend.setOnClickListener {
            // Nothing is sent until selectGift has stored a gift, which takes a tap on an already
            // highlighted cell.
            selectedGift?.let {
                GiftManager.instance.sendGift(
                    requireContext(),
                    uid,
                    it,
                    count
                )
            }
        }
        binding.tvDiamond.setOnClickListener {
            CommonConfigManager.getRechargeType { rechargeTypeBean ->
                if (rechargeTypeBean.nativePay == 1) {
                    BuyDiamondListDialog.show(
                        page = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
                        type = BuyDiamondDialogType.GIFT.type
                    )
                } else {
                    WebManager.openWebPage(H5Url.xtyRecharge)
                }
            }
        }
    }

    override fun initData() {
        GiftManager.instance.loadGiftBag {
            // Same page count as in initView, but taken from the loaded list: 17 gifts give
            // (16/8)+1 = 3 dots. An empty list gives (-1/8)+1 = 1, because integer division
            // truncates toward zero.
            circleNavigator?.circleCount = ((it.gifts.size - 1) / 8) + 1
            circleNavigator?.notifyDataSetChanged()
            // gifts must be set before notifyDataSetChanged, because the adapter reads its size
            // and items from this field.
            gifts = it
            adapter.notifyDataSetChanged()
            binding.indicatorGiftPage.visibility = if (it.gifts.isNotEmpty()) View.VISIBLE else View.GONE
            binding.llEmpty.visibility = if (it.gifts.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun initListener() {

    }

    private fun observeBalance() {
        // Each balance event rewrites both the diamond and the amount texts.
        GiftManager.instance.balanceEvent.observeSticky(this) {
            binding.tvDiamond.text = it.diamond
            binding.tvAmount.text = it.amount
        }
    }

    inner class GiftAdapter : RecyclerView.Adapter<GiftAdapter.GiftViewHolder>() {

        inner class GiftViewHolder(val binding: GiftItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): GiftViewHolder {
            return GiftViewHolder(
                GiftItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun getItemCount(): Int {
            return gifts?.gifts?.size ?: 0
        }

        override fun onBindViewHolder(
            holder: GiftViewHolder,
            position: Int
        ) {
            val gift = gifts?.gifts?.get(position)
            // Full binds take the highlight from selectedIndex. Payload binds set it directly in
            // the overload below.
            holder.itemView.isSelected = selectedIndex == position
            holder.binding.ivGift.loadImageDefaults(gift?.icon)
            holder.binding.tvCount.text = "${gift?.num}"
            holder.binding.tvCount.visibility = View.VISIBLE
            holder.binding.ivGiftPrice.visibility = View.GONE
            holder.binding.tvName.text = gift?.name

            holder.binding.ivTag.loadImageDefaults(gift?.badgeDot)

            // Example: with cell 0 highlighted, a tap on cell 3 only moves the highlight, and a
            // second tap on cell 3 stores it and opens its dialog. The two ifs never both run,
            // because selectGift leaves selectedIndex equal to position.
            holder.itemView.setOnClickListener {
                if (position == selectedIndex) {
                    selectGift(position)
                }
                if (position != selectedIndex) {
                    updateSelection(position)
                }
            }
        }

        override fun onBindViewHolder(
            holder: GiftViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // No payload means a full rebind. Otherwise the first payload is the Boolean sent by
            // updateSelection, and only the selected state changes, without reloading images or
            // text.
            if (payloads.isEmpty()) {
                return onBindViewHolder(holder, position)
            }
            holder.itemView.isSelected = payloads[0] as Boolean
        }
    }

    fun updateSelection(position: Int) {
        // The old index is notified before selectedIndex changes, so false lands on the previously
        // highlighted cell and true on the new one.
        adapter.notifyItemChanged(selectedIndex, false)
        adapter.notifyItemChanged(position, true)
        selectedIndex = position
    }

    fun selectGift(position: Int) {
        selectedGift = gifts?.gifts?.get(position)
        selectedGift?.let {
            GiftBagPropExplainDialog.show(requireContext(), it)
        }

        selectedIndex = position
    }

    companion object {

        @JvmStatic
        fun newInstance(uid: String) = GiftBagFragment().apply {
            arguments = Bundle().apply {
                putString(UID, uid)
            }
        }

        private const val UID = "UID"
    }
}
