/*
 * Builds a gift panel for one recipient: a paged grid of gifts with a dot indicator, a horizontal
 * row of quantity options, and a send button. The PanelGifts and recipient uid arrive through the
 * arguments set by newInstance and are read in initView. Tapping a gift or a quantity updates
 * selectedGift or count, and the send button passes the current pair, with the uid, to
 * GiftManager. Grid highlighting uses Boolean payloads, so only the old and new cells are rebound.
 */
package com.garrovia.chat.common.view.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.dpToPx
import com.garrovia.chat.common.extension.getColorCompat
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.manager.GiftManager
import com.garrovia.chat.common.net.entity.Gift
import com.garrovia.chat.common.net.entity.GiftCountModel
import com.garrovia.chat.common.net.entity.PanelGifts
import com.garrovia.chat.common.view.CircleNavigator
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import databinding.GiftFragmentBinding
import app.binding3.GiftItemBinding
import databinding.ItemGiftCountNewBinding

class GiftFragment : BaseFragment<GiftFragmentBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(type: PanelGifts, uid: String): GiftFragment {
            val fragment = GiftFragment()
            fragment.arguments = Bundle().also {
                it.putParcelable("GIFTS", type)
                it.putString("UID", uid)
            }
            return fragment
        }
    }

    var gifts: PanelGifts? = null
    /**
     * Position in gifts.gifts of the highlighted grid cell; it starts at 0 to match the first gift
     * chosen as selectedGift in initView.
     */
    private var selectedIndex = 0
    private var selectedGift: Gift? = null
    /**
     * Indexes both the count row models and numOptions, which line up because the models are built
     * with forEachIndexed over numOptions.
     */
    private var selectedCountIndex = 0
    private var adapter = GiftAdapter()
    private var count = 1
    private var uid: String = ""

    override fun initView() {
        gifts = arguments?.getParcelable("GIFTS")
        uid = arguments?.getString("UID", "") ?: ""
        initClick()
        initData2()
        val pageGridLayoutManager = PagerGridLayoutManager(
            2,
            4,
        )
        // When the callback's first argument is anything but -1, the indicator moves to the end
        // page position it reports.
        pageGridLayoutManager.setPagerChangedListener(object : PagerGridLayoutManager.PagerChangedListener {
            override fun onPagerIndexSelected(turnPageByDirection: Int, endPagePos: Int) {
                if (turnPageByDirection != -1) {
                    binding.indicator.navigator.onPageSelected(endPagePos)
                }
            }

            override fun onPageCountChanged(selectPos: Int) {

            }

        })
        pageGridLayoutManager.setMaxScrollOnFlingDuration(100)
        binding.rvGifts.layoutManager = pageGridLayoutManager
        adapter = GiftAdapter()
        binding.rvGifts.adapter = adapter
        binding.indicator.navigator = CircleNavigator(context).also {
            it.setFollowTouch(false)
            // One dot per page of 8 gifts (2 rows x 4 columns)
            it.setCircleCount(((gifts?.gifts?.size ?: 1) - 1) / 8 + 1)
            it.setSelectColor(it.context.getColorCompat(R.color.color_FF7A00))
            it.setUnSelectColor(it.context.getColorCompat(R.color.color_E8E8E9))
            it.setCircleSpacing(it.context.dpToPx(8f))
        }

        var datList = ArrayList<GiftCountModel>().also {
            gifts?.numOptions?.forEachIndexed { index, i ->
                it.add(GiftCountModel().also {
                    it.count = i
                    it.index = index
                    it.select = index == 0
                })
            }
        }
        // When present, both lists must be non-empty, since get(0) on an empty list throws. When
        // they are null, count falls back to 1 and selectedGift to null, so the send button does
        // nothing.
        count = gifts?.numOptions?.get(0) ?: 1
        selectedGift = gifts?.gifts?.get(0)

        binding.rvCount.linear(RecyclerView.HORIZONTAL).setup {
            addType<GiftCountModel> { R.layout.item_gift_count_new }

            onBind {
                val model = getModel<GiftCountModel>()
                val binding = getBinding<ItemGiftCountNewBinding>()
                binding.tvCount.text = model.count.toString()
                itemView.isSelected = model.select
            }
            onPayload {
                val model = getModel<GiftCountModel>()
                itemView.isSelected = model.select
            }
            onClick(R.id.llCount) {
                // A repeat tap on the quantity that is already selected skips the update.
                // Otherwise the old model is cleared, the new one is flagged, and count is read
                // from numOptions at the same index.
                if (selectedCountIndex != modelPosition) {
                    datList[selectedCountIndex].select = false
                    adapter.notifyItemChanged(selectedCountIndex, false)
                    selectedCountIndex = modelPosition
                    val model = datList[selectedCountIndex]
                    model.select = true
                    adapter.notifyItemChanged(selectedCountIndex, false)
                    count = gifts?.numOptions?.get(selectedCountIndex) ?: 1
                }
                selectedCountIndex = modelPosition
            }
        }.models = datList
    }

    override fun initListener() {

    }

    override fun initData() {

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GiftFragmentBinding =
        GiftFragmentBinding.inflate(inflater)

    fun initData2() {
    }

    fun initClick() {
        // Nothing is sent until a gift is selected; the quantity sent is whatever the count row
        // last set.
        binding.btnSend.setOnClickListener {
            selectedGift?.let {
                GiftManager.instance.sendGift(
                    requireContext(),
                    uid,
                    it,
                    count
                )
            }
        }
    }

    /**
     * The old cell is notified with false and the new one with true before selectedIndex moves.
     * The payload path reads only that Boolean, so this order does not affect the highlight.
     */
    fun selectIndex(index: Int) {
        adapter.notifyItemChanged(selectedIndex, false)
        adapter.notifyItemChanged(index, true)
        selectedIndex = index
        selectedGift = gifts?.gifts?.get(index)
    }

    inner class GiftAdapter : RecyclerView.Adapter<GiftAdapter.ViewHolder>() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val gift = gifts?.gifts?.get(position)

            holder.itemView.isSelected = selectedIndex == position
            holder.vb.ivGift.loadImageDefaults(gift?.icon)
            holder.vb.tvPrice.text = (gift?.price).toString()
            holder.vb.tvCount.visibility = View.GONE
            holder.vb.tvName.text = gift?.name
            holder.vb.ivTag.loadImageDefaults(gift?.badgeDot)
            // The listener keeps the position from this bind and ignores taps on the cell that is
            // already selected.
            holder.itemView.setOnClickListener {
                if (position != selectedIndex) {
                    selectIndex(position)
                }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
            // The payload carries the item's new selected state
            if (payloads.isNotEmpty()) {
                holder.itemView.isSelected = payloads[0] as Boolean
            } else {
                // Without a payload, the full bind runs and takes the highlight from selectedIndex
                // instead.
                onBindViewHolder(holder, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val vb = GiftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(vb)
        }

        override fun getItemCount(): Int {
            return gifts?.gifts?.size ?: 0
        }

        inner class ViewHolder(val vb: GiftItemBinding) : RecyclerView.ViewHolder(vb.root)
    }
}
