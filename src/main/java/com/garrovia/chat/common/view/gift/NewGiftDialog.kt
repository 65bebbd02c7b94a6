/*
 * Bottom popup with two swipeable tabs, gifts and the user's bag, plus a balance display and a
 * recharge button. The companion's show configures the popup through PopupBuilder and attaches a
 * SlideAnimator so callers can follow it while it slides. onCreate binds the layout, registers
 * fragment factories and matching tab titles in the same order, hands them to the pager and tab
 * strip, and subscribes to GiftManager balance updates. Recharge clicks defer to
 * CommonConfigManager to choose between a native purchase dialog and an H5 page.
 */
package com.garrovia.chat.common.view.gift

import af.PopupBuilder
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding3.DialogGiftListNewBinding
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseBottomPopupView
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.extension.bindTabIndicatorPager
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.GiftManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.PanelGifts

class NewGiftDialog(
    context: Context,
    val panelGifts: PanelGifts,
    val userId: String,
    var page: String = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
    var type: String = BuyDiamondDialogType.GIFT.type,
    var fra: FragmentActivity,
) : BaseBottomPopupView(context) {
    companion object {
        /**
         * Builds and shows the popup: touching outside does not dismiss it, it is destroyed on
         * dismiss, it can be dragged, it draws no shadow background, and SlideAnimator forwards
         * slide frames to heightChange.
         */
        fun show(
            context: Context,
            panelGifts: PanelGifts,
            userId: String,
            heightChange: ((show: Boolean, height: Float) -> Unit)? = null,
            page: String = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
            type: String = BuyDiamondDialogType.GIFT.type,
            fra: FragmentActivity
        ): BasePopupView = PopupBuilder.Builder(context)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .navigationBarColor(com.garrovia.chat.common.base.navigationBarColor())
            .enableDrag(true)
            .hasShadowBg(false)
            .customAnimator(
                SlideAnimator(heightChange)
            )
            .asCustom(NewGiftDialog(context, panelGifts, userId, page, type, fra))
            .show()
    }

    private lateinit var binding: DialogGiftListNewBinding
    /**
     * Factories rather than instances, so the pager builds a new fragment each time createFragment
     * runs; index i must match titles[i].
     */
    private val fragments: MutableList<() -> Fragment> = mutableListOf()
    private val titles: MutableList<String> = mutableListOf()
    private var pagerAdapter: FragmentStateAdapter? = null
    override fun onCreate() {
        binding = DialogGiftListNewBinding.bind(popupImplView)
        // Count and content are read from fragments on demand, so both factories must be added
        // before the adapter is attached to vpGift.
        pagerAdapter = object : FragmentStateAdapter(fra) {
            override fun createFragment(position: Int): Fragment =
                fragments[position]()

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        fragments.add { GiftFragment.newInstance(panelGifts, userId) }
        fragments.add { GiftBagFragment.newInstance(userId) }
        binding.vpGift.adapter = pagerAdapter
        titles.add("礼物")
        titles.add("背包")
        initViewPager()
        // Keeps the diamond and amount labels in step with balanceEvent, with this popup passed as
        // the observer's owner.
        GiftManager.instance.balanceEvent.observeSticky(this) {
            updateBalance(it)
        }
        binding.recharge.setOnClickListener {
            onRechargeClick(it)
        }
    }

    /**
     * Links the tab strip to vpGift using the same fragments and titles lists, so their order
     * decides which title labels which page.
     */
    fun initViewPager() {
        binding.tab.bindTabIndicatorPager(
            fra,
            binding.vpGift,
            fragments,
            titles,
            R.color.white_70,
            R.color.white,
            16f,
            24f
        ) {}
    }

    private fun updateBalance(bean: BalanceBean) {
        binding.diamond.text = bean.diamond
        binding.amount.text = bean.amount
    }

    private fun onRechargeClick(view: View) {
        // The route is chosen only when the listener receives the recharge type: nativePay equal
        // to 1 opens the in-app diamond list, and any other value opens the H5 recharge page.
        CommonConfigManager.getRechargeType { rechargeType ->
            if (rechargeType.nativePay == 1) {
                BuyDiamondListDialog.show(
                    page = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
                    type = BuyDiamondDialogType.GIFT.type
                )
            } else {
                // H5充值页面
               WebManager.openWebPage(H5Url.xtyRecharge)
            }
        }
    }


    override fun getImplLayoutId(): Int = R.layout.dialog_gift_list_new
}
