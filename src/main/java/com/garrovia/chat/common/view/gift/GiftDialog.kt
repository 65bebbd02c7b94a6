/*
 * Builds a bottom popup gift panel in which the user picks a gift and a count, then sends the gift
 * to userId through GiftManager. Each entry in pageItems is one pager page that lists the gifts of
 * the matching PanelGifts in a two-row, four-column paged grid. Selection state is shared:
 * selectedPosition is read by every GiftListAdapter, and page swipes, tab changes and taps all
 * lead to selectItem and then selectGift. The balance and the recharge buttons sit beside the send
 * button, and page and type are passed along to both recharge and sending. Everything depends on
 * the lateinit binding, so onCreate must run before any other method.
 */
package com.garrovia.chat.common.view.gift

import af.b_2
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseBottomPopupView
import com.garrovia.chat.common.base.navigationBarColor
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.extension.bindPageChangeListener
import com.garrovia.chat.common.extension.dpToPx
import com.garrovia.chat.common.extension.getColor
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setBoldColorText
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.GiftManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.Gift
import com.garrovia.chat.common.net.entity.GiftCountModel
import com.garrovia.chat.common.net.entity.PanelGifts
import com.garrovia.chat.common.view.CircleNavigator
import com.garrovia.chat.common.view.NoOpPageChangeListener
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import databinding.DialogGiftListBinding
import app.binding3.GiftItemBinding
import databinding.ItemGiftCountNewBinding
import databinding.ItemGiftPageBinding
import ef.i_2
import hm.e_2
import n0.d_2

@SuppressLint("SetTextI18n")
class GiftDialog(
    context: Context,
    val panelGifts: List<PanelGifts>,
    val userId: String,
    var page: String = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
    var type:String = BuyDiamondDialogType.GIFT.type,
) :
    BaseBottomPopupView(context) {
    /**
     * Set in onCreate from the popup's inflated implementation view; every helper that touches a
     * view needs it.
     */
    private lateinit var binding: DialogGiftListBinding
    /**
     * Stays null until selectGift succeeds; while it is null, the combo and send clicks do
     * nothing.
     */
    private var selectedGift: Gift? = null
    /**
     * Index into the count row's model list; it matches the option whose select flag is true.
     */
    private var selectedCountPosition = 0

    /**
     * One TabInfo per pager page; its index is also the index into panelGifts and the key in
     * pageAdapters.
     */
    private val pageItems = ArrayList<TabInfo>()
    /**
     * Caches one adapter per page index, so a page that is bound again keeps its adapter and
     * selectItem can reach pages that are already bound.
     */
    private val pageAdapters: MutableMap<Int, GiftListAdapter> = LinkedHashMap()
    /**
     * Page index and gift position of the highlighted item; it starts at the first gift of the
     * first page, and selectItem changes its fields in place.
     */
    private var selectedPosition: LastClick = LastClick(0, 0)
    /**
     * Quantity passed to sendGift; it is set from countOptions or reset to 1 by selectGift.
     */
    private var selectedCount: Int = 1
    private var countOptions = listOf<Int>()

    companion object {
        // Builds and returns the popup; p is handed to SlideAnimator, and page and type are
        // forwarded to the dialog.
        fun show3(
            context: Context,
            panelGifts: List<PanelGifts>,
            userId: String,
            p: ((Boolean, Float) -> Unit)? = null,
            page: String = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
            type:String = BuyDiamondDialogType.GIFT.type,
        ): BasePopupView {
            return b_2.b_3(context)
                .N(false)
                .a0(true)
                .j0(navigationBarColor())
                .Z(true).R(false)
                .J(SlideAnimator(p))
                .r(GiftDialog(context, panelGifts, userId,page,type))
                .J()

        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_gift_list

    override fun onCreate() {
        // Needs a non-empty panelGifts; count options always come from the first entry.
        countOptions = panelGifts[0].numOptions
        binding = DialogGiftListBinding.bind(popupImplView)
        binding.vpGift.adapter = CategoryPagerAdapter()

        // Marks the first gift of the first page as selected and resets the count label to ×1,
        // because all forces the reset.
        selectGift(all = true)
        binding.tvDiamond.setOnClickListener {
            // When nativePay is 1, the in-app diamond list opens with this dialog's page and type;
            // any other value opens the recharge web page.
            CommonConfigManager.getRechargeType { rechargeType ->
                if (rechargeType.nativePay == 1) {
                    BuyDiamondListDialog.show(page = page, type = type)
                } else {
                    WebManager.openWebPage(H5Url.xtyRecharge)
                }
            }
        }
        // Same recharge routing as the diamond label.
        binding.btnRecharge.setOnClickListener {
            CommonConfigManager.getRechargeType { rechargeType ->
                if (rechargeType.nativePay == 1) {
                    BuyDiamondListDialog.show(page = page, type = type)
                } else {
                    WebManager.openWebPage(H5Url.xtyRecharge)
                }

            }
        }

        // rightDrawable and downDrawable are swapped onto tvCount while the count popup is shown
        // or dismissed.
        val rightDrawable = d_2.i(context, R.mipmap.ic_gift_count_select_up)
        val downDrawable = d_2.i(context, R.mipmap.ic_gift_count_select_down)
        binding.tvCount.setOnClickListener { onComboClick(downDrawable, rightDrawable, it) }
        binding.btnSend.setOnClickListener { onSendClick(it) }

        // Only one tab is added, so the pager shows a single page of gifts backed by
        // panelGifts[0].
        pageItems.add(TabInfo("礼物"))
        // Ceiling division; 9 gifts give (9 - 1) / 8 + 1 = 2 pages, 8 give 1, and an empty list
        // also gives 1, because -1 / 8 truncates to 0.
        pageItems.forEachIndexed { i, tabInfo ->
            val pages = panelGifts[i].gifts
            // 8 gifts per page (2 rows x 4 columns)
            tabInfo.page = (pages.size - 1) / 8 + 1
        }

        val indicatorAdapter: CircleNavigator =
            CircleNavigator(context).apply {
                setFollowTouch(false)
                // A starting value only; the page-change callback below resets the count from
                // tabInfo.page.
                setCircleCount(2)
                setSelectColor(getColor(context, R.color.color_FF7A00))
                setUnSelectColor(getColor(context, R.color.color_E8E8E9))
                setCircleSpacing(dpToPx(context, 8f))
            }
        binding.indicator.setNavigator(indicatorAdapter)
        // On a tab change, the indicator is rebuilt for that tab's page count and its remembered
        // page, and selection moves to the first gift of that page.
        binding.tab.bindPageChangeListener(binding.vpGift) {
            val tabInfo = pageItems[it]
            indicatorAdapter.setCircleCount(tabInfo.page)
            indicatorAdapter.onPageSelected(tabInfo.currentPage)
            indicatorAdapter.notifyDataSetChanged()
            selectPage(it, tabInfo.currentPage)
        }
        // Balance updates flow into onBalanceChanged for as long as this popup is the observer.
        GiftManager.instance.balanceEvent.observeSticky(this) {
            onBalanceChanged(it)
        }

        initTabs()

        val countList = mutableListOf<GiftCountModel>()

        // One model per option, with only the first one flagged as selected, to match the starting
        // selectedCountPosition of 0.
        countOptions.forEachIndexed { index, optionInt ->
            val giftCountModel = GiftCountModel()
            giftCountModel.count = optionInt
            giftCountModel.index = index
            giftCountModel.select = if (index == 0) true else false
            countList.add(giftCountModel)
        }
        // Overrides the 1 that selectGift(all = true) set above with the first option, so this
        // line must come after that call; it throws if numOptions is empty.
        selectedCount = countList[0].count

        binding.rvCount.linear(RecyclerView.HORIZONTAL)
            .setup {
                addType<GiftCountModel>(R.layout.item_gift_count_new)
                onBind {
                    val model = getModel<GiftCountModel>()
                    val itemBinding = getBinding<ItemGiftCountNewBinding>()
                    itemBinding.tvCount.text = model.count.toString()
                    itemView.isSelected = model.select
                }
                // Payload binds only refresh the selected state and skip the text, which is what
                // the notifyItemChanged calls below trigger.
                onPayload {
                    val model = getModel<GiftCountModel>()
                    itemView.isSelected = model.select
                }
                onClick(R.id.llCount) {
                    // Clears the old flag and sets the new one, notifying both rows with a payload
                    // so that only their selected state is redrawn; selectedCount then takes the
                    // value at the same index.
                    if (selectedCountPosition != layoutPosition) {
                        countList[selectedCountPosition].select = false
                        adapter.notifyItemChanged(selectedCountPosition, false)
                        selectedCountPosition = layoutPosition
                        countList[selectedCountPosition].select = true
                        adapter.notifyItemChanged(selectedCountPosition, false)
                        if (selectedGift?.allowCombo == 1) {
                            selectedCount = countOptions[selectedCountPosition]
                            binding.tvCount.text = "×${selectedCount}"
                        }
                    }
                    selectedCountPosition = layoutPosition
                }
            }
            .models = countList
    }

    fun initTabs() {
        // The normal and selected colors are both white, so the tabs differ only through
        // CategoryTabView's text size and bold style.
        val normalColor = d_2.f(context, R.color.white)
        val selectedColor = d_2.f(context, R.color.white)

        val navigator = dm.a_2(context)
        navigator.setAdapter(
            object : em.a_2() {
                override fun c(context: Context, index: Int): em.d_2 {

                    val colorTransitionPagerTitleView = CategoryTabView(context)
                    colorTransitionPagerTitleView.setPadding(
                        8.numberDpToPx(),
                        colorTransitionPagerTitleView.paddingTop,
                        12.numberDpToPx(),
                        colorTransitionPagerTitleView.paddingBottom
                    )
                    colorTransitionPagerTitleView.text = pageItems[index].title
                    colorTransitionPagerTitleView.setNormalColor(normalColor)
                    colorTransitionPagerTitleView.setSelectedColor(selectedColor)
                    // Tapping a tab title moves the gift pager to that tab's page.
                    colorTransitionPagerTitleView.setOnClickListener {
                        binding.vpGift.currentItem = index
                    }
                    return colorTransitionPagerTitleView
                }

                override fun a(): Int {
                    // There is one title per page entry, matching CategoryPagerAdapter's count.
                    return pageItems.size
                }

                override fun b(context: Context): em.c_2 {

                    return NoOpPageChangeListener()
                }
            })
        binding.tab.setNavigator(navigator)
    }

    /**
     * Its override of a sets 14sp text, and its override of c sets bold text at 17sp; both write
     * the tab title from pageItems.
     */
    private inner class CategoryTabView(context: Context) : e_2(context) {
        override fun a(index: Int, totalCount: Int) {
            super.a(index, totalCount)
            text = pageItems[index].title
            textSize = 14f
        }

        override fun c(index: Int, totalCount: Int) {
            super.c(index, totalCount)
            setBoldColorText()
            textSize = 17f
        }

    }

    inner class CategoryPagerAdapter :
        RecyclerView.Adapter<CategoryPagerAdapter.CategoryPageViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): CategoryPageViewHolder {
            val binding =
                ItemGiftPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CategoryPageViewHolder(binding)
        }

        override fun onBindViewHolder(holder: CategoryPageViewHolder, position: Int) {
            // The adapter position is the key for both the page listener and the cached adapter.
            val parentPosition: Int = holder.bindingAdapterPosition
            // Two rows by four columns give the eight gifts per page that the page count and
            // selectPage assume.
            val layoutManager = PagerGridLayoutManager(2, 4)
            layoutManager.setPagerChangedListener(PageChangeListener(parentPosition))
            layoutManager.setMaxScrollOnFlingDuration(100)

            // A new layout manager is created on every bind, while the gift adapter is reused from
            // the cache.
            holder.recyclerView.layoutManager = layoutManager

            var giftAdapter = pageAdapters[parentPosition]
            if (giftAdapter == null) {
                giftAdapter = GiftListAdapter(parentPosition)
                pageAdapters[parentPosition] = giftAdapter
            }
            holder.recyclerView.adapter = giftAdapter
        }

        inner class PageChangeListener(private val position: Int) :
            PagerGridLayoutManager.PagerChangedListener {
            override fun onPagerIndexSelected(i: Int, i1: Int) {
                // Calls selectPage with i1 as the inner page index, except when i is -1.
                if (i != -1) selectPage(position, i1)
            }

            override fun onPageCountChanged(i: Int) {}
        }

        override fun getItemCount(): Int {
            return pageItems.size
        }

        inner class CategoryPageViewHolder(binding: ItemGiftPageBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val recyclerView: RecyclerView = binding.rvGift
        }
    }

    /**
     * Lists the gifts of panelGifts[pageIndex] and highlights the one at selectedPosition.
     */
    inner class GiftListAdapter internal constructor(private val pageIndex: Int) :
        RecyclerView.Adapter<GiftListAdapter.GiftViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding =
                GiftItemBinding.inflate(inflater, parent, false)

            return GiftViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
            val gift = panelGifts[pageIndex].gifts[position]
            val p = holder.bindingAdapterPosition
            // The selected state is recomputed on every full bind, so recycled holders never keep
            // a stale highlight.
            holder.itemView.isSelected =
                selectedPosition.parentPosition == pageIndex && selectedPosition.clickPosition == p

            holder.binding.ivGift.loadImage(gift.icon)
            holder.binding.tvPrice.text = gift.price.toString()
            holder.binding.tvName.text = gift.name
            holder.itemView.setOnClickListener {
                // Taps on the already selected item are ignored, which avoids redundant
                // notifications.
                if (pageIndex != selectedPosition.parentPosition || p != selectedPosition.clickPosition) {
                    selectItem(pageIndex, p)
                }
            }

            holder.binding.ivTag.loadImage(gift.badgeDot)
        }

        override fun onBindViewHolder(
            holder: GiftViewHolder,
            position: Int,
            payloads: MutableList<Any>,
        ) {
            // selectItem sends a Boolean payload; only the first one is used to toggle the
            // selection without rebinding the image and text.
            if (payloads.isNotEmpty()) {
                val selected = payloads[0] as Boolean
                holder.itemView.isSelected = selected
            } else {
                onBindViewHolder(holder, position)
            }
        }


        override fun getItemCount(): Int {
            return panelGifts[pageIndex].gifts.size
        }

        inner class GiftViewHolder(val binding: GiftItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Remembers the page for the indicator and selects the first gift on it; page 2 gives index
     * 16.
     */
    private fun selectPage(pageIndex: Int, page: Int) {
        binding.indicator.onPageSelected(page)
        pageItems[pageIndex].currentPage = page
        val p = page * 8
        if (pageIndex != selectedPosition.parentPosition || p != selectedPosition.clickPosition) {
            // The selection is posted to the next animation frame rather than run inside the
            // layout manager's callback.
            postOnAnimation { selectItem(pageIndex, p) }
        }
    }

    fun selectItem(pageIndex: Int, p: Int) {
        // Clears the old highlight with payload false and sets the new one with payload true; a
        // page whose adapter is not cached yet is skipped.
        pageAdapters[selectedPosition.parentPosition]?.notifyItemChanged(
            selectedPosition.clickPosition, false
        )
        pageAdapters[pageIndex]?.notifyItemChanged(p, true)
        selectGift(pageIndex, p)

        // Updated last, so the notifications above still target the previous item.
        selectedPosition.parentPosition = pageIndex
        selectedPosition.clickPosition = p
    }

    fun selectGift(pageIndex: Int = 0, p: Int = 0, all: Boolean = false) {
        // runCatching swallows out-of-range indices, such as a page index past the end of a short
        // page, leaving the previous selectedGift unchanged.
        runCatching {
            val gift = panelGifts[pageIndex].gifts[p]
            selectedGift = gift
            // Non-combo gifts always send a single item; combo gifts keep the chosen count unless
            // all forces the reset.
            if (gift?.allowCombo != 1 || all) {
                selectedCount = 1
                binding.tvCount.text = "×${selectedCount}"
            }
        }
    }

    private fun onComboClick(down: Drawable?, rightDrawable: Drawable?, view: View) {

        // Opens the count popup only for combo gifts, anchored above the count label.
        selectedGift?.takeIf { it.allowCombo == 1 }?.let {
            b_2.b_3(context)
                .E(view)
                .Y(true)
                .n0(PopupAnimation.NoAnimation)
                .a0(true)
                .s0(object : i_2() {
                    override fun c(view: BasePopupView?) {
                        binding.tvCount.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null)
                    }

                    override fun h(view: BasePopupView?) {
                        binding.tvCount.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, rightDrawable, null
                        )
                    }
                }).R(false).p0(PopupPosition.Top).r(GiftCountDialog(context, countOptions) {
                    // The popup reports an index into countOptions, and the chosen value becomes
                    // the send quantity.
                    val optionInt = countOptions[it]
                    selectedCount = optionInt
                    binding.tvCount.text = "×${selectedCount}"
                })
                .J()
        }
    }

    private fun onSendClick(view: View) {
        selectedGift?.let {
            // Sends the selected gift with the current count; nothing happens when no gift is
            // selected.
            GiftManager.instance.sendGift(context, userId, it, selectedCount,page,type)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onBalanceChanged(bean: BalanceBean) {
        // Shows the diamond and amount strings exactly as the balance bean provides them.
        binding.tvDiamond.text = bean.diamond
        binding.tvAmount.text = bean.amount
    }
}
