/*
 * Runs the gift features of chat: sending gifts, loading the gift panel and bag lists, fetching
 * the balance and downloadable gifts, showing the gift dialog, and adding or removing a floating
 * gift view window. One lazily created singleton holds a main-thread coroutine scope, the cached
 * panel lists, and a weak map from each Context to the popup shown for it. Network results come
 * from a lazily created GiftRepo, and each successful balance is posted on a shared LiveEventBus
 * channel so any observer can refresh. showGiftDialog reuses the cached gift list when it has one
 * and loads it first otherwise, while dismiss clears that cache so the next dialog fetches it
 * again.
 */
package com.garrovia.chat.common.manager

import android.content.Context
import android.graphics.PixelFormat
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.R
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.DownloadGift
import com.garrovia.chat.common.net.entity.Gift
import com.garrovia.chat.common.net.entity.PanelGifts
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.view.GiftView
import com.garrovia.chat.common.view.gift.NewGiftDialog
import com.garrovia.chat.common.extension.getScreenWidth
import com.garrovia.chat.common.extension.getScreenHeight
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiftManager private constructor() {

    companion object {
        /**
         * The lazy delegate creates one shared instance on first access, and the private
         * constructor means no other instance can exist.
         */
        val instance by lazy { GiftManager() }

        @JvmName("instanceOf")
        fun getInstance(): GiftManager = instance
    }

    private val repo:GiftRepo by lazy { GiftRepo() }

    /**
     * sendGift, refreshCash and showGiftDialog all post the new BalanceBean on this channel when
     * their request succeeds.
     */
    val balanceEvent: Observable<BalanceBean> = LiveEventBus.get<BalanceBean>("crash_change")
    private var gifts: PanelGifts? = null
    private var gitBags: PanelGifts? = null
    /**
     * Keys and popups are held weakly, as a popup holds its Context, so an entry can disappear
     * once its Context is garbage collected. sendGift and showGiftDialog look up the popup stored
     * for a context here.
     */
    private val views = WeakHashMap<Context, WeakReference<BasePopupView>>()

    private val scope = MainScope()
    /**
     * Holds the latest showGiftDialog coroutine so that the next call can cancel it.
     */
    private var job: Job? = null

    /**
     * 是否在发送中
     */
    private var sending = false

    /**
     * The default page and type are only passed on to the buy dialog when the balance is too low.
     */
    fun sendGift(context: Context, toUid: String, gift: Gift, giftNumber: Int, page: String = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage, type: String = BuyDiamondDialogType.GIFT.type,) {
        if (UserManager.instance.isFrozenState()) {
            AppToast.show(R.string.account_freeze)
            return
        }
        // A second send is dropped while an earlier one is in flight. The flag is cleared as soon
        // as the repo call returns, whether it succeeded or not.
        if (sending) return
        sending = true
        runCatching {
            scope.launch {
                TTMonitor.report(TTMonitorLogType.gift, "送出礼物 toUid:${toUid} name${gift.name} id:${gift.id} number:$giftNumber ")
                val resource = repo.sendGift(toUid = toUid, gift = gift, giftNumber = giftNumber)
                sending = false
                if (resource.isSuccess) {
                    resource.data?.let {
                        balanceEvent.post(it)
                    }
                    return@launch
                }
                // Only the not-enough-cash code leads to recharge, and any other failure is
                // ignored. The recharge config decides the route: nativePay == 1 opens the native
                // buy dialog, and any other value shows a toast and then opens the web recharge
                // page.
                if (resource.code == HttpError.CASH_NOT_ENOUGH_ERROR.code) {
                    CommonConfigManager.getRechargeType {
                        if (it.nativePay == 1){
                            BuyDiamondListDialog.show(page = page, type = type)
                        } else {
                            AppToast.show("钻石不足，请充值")
                            WebManager.openWebPage(H5Url.xtyRecharge)
                        }
                    }
                    // Acts on the popup that showGiftDialog stored for this same context, if there
                    // is one.
                    views[context]?.get()?.o()
                }
            }
        }.onFailure {
            sending = false
        }
    }

    /**
     * A non-null view is returned untouched, so callers can pass their current field on every call
     * without stacking extra windows.
     */
    fun addGiftView(lifecycleOwner: LifecycleOwner, giftView: GiftView?, context: Context): GiftView {
        if (giftView != null) return giftView
        val windowsManager = ContextCompat.getSystemService(context, WindowManager::class.java)
        val view = GiftView(context)
        view.setViewTreeLifecycleOwner(lifecycleOwner)
        val params = WindowManager.LayoutParams().apply {
            // The size is the screen's plus fixed offsets: 30 px wider and 150 px taller.
            width = getScreenWidth(context) + 30
            height = getScreenHeight(context) + 150
            format = PixelFormat.TRANSLUCENT
            type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
            // Because the window is neither focusable nor touchable, input passes through to the
            // window below.
            flags = (WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            )
        }
        // If the service lookup returns null, the view is still returned but never attached.
        windowsManager?.addView(view, params)
        return view
    }
    fun updateGift(giftView: GiftView? = null, url: String?, level: Int?) {
        giftView?.dispatchGift(url, level)
    }

    fun dismiss(context: Context?, giftView: GiftView?) {
        context?.let {
            views.remove(context)
        }
        var windowsManager: WindowManager? = null
        // Clearing the cached panel forces the next showGiftDialog to reload the gift list.
        gifts = null
        try {
            if (context != null) {
                windowsManager = ContextCompat.getSystemService(context, WindowManager::class.java)
            }
            // Any exception from removal, such as the view not being attached, is swallowed by the
            // catch below.
            giftView?.let {
                windowsManager?.removeViewImmediate(it)
            }
        } catch (e:Exception) {
        }
    }


    /**
     * A caller can pass its own scope so that the request is cancelled along with it. A failed
     * response or null data leaves the cache as it is and never calls action.
     */
    fun loadGift(scope: CoroutineScope = this.scope, action:((PanelGifts)->Unit)? = null) {
        scope.launch {
            var panelGifts: PanelGifts? = null
            val resource = repo.giftList()
            if (resource.isSuccess) {
                panelGifts = resource.data
            }
            panelGifts?.let {
                // The cache write and the callback both run on Main, so action may touch the UI.
                withContext(Dispatchers.Main) {
                    gifts = it
                    action?.invoke(it)
                }
            }
        }
    }

    /**
     * Follows the same flow as loadGift but stores the bag list in gitBags.
     */
    fun loadGiftBag(scope: CoroutineScope = this.scope, action:((PanelGifts)->Unit)? = null) {
        scope.launch {
            val resource = repo.giftBagList()
            var panelGifts: PanelGifts? = null
            if (resource.isSuccess) {
                panelGifts = resource.data
            }
            panelGifts?.let {
                withContext(Dispatchers.Main) {
                    gitBags = it
                    action?.invoke(it)
                }
            }
        }
    }

    fun refreshCash() {
        scope.launch {
            val resource = repo.getBalance()
            resource.takeIf { resource.isSuccess }?.data?.let {
                balanceEvent.post(it)
            }
        }
    }

    /**
     * action receives the list inside the response. It is skipped on failure and may receive null
     * when that list is null.
     */
    fun loadDownloadGifts(action:((List<DownloadGift>?)->Unit)? = null) {
        scope.launch {
            val resource = repo.getDownloadList()
            resource.takeIf { resource.isSuccess }?.data?.let {
                action?.invoke(it.list)
            }
        }
    }

    fun logReceivedGift(fromUid: String?, bean: CustomBean?) {
        TTMonitor.report(TTMonitorLogType.gift, "收到礼物 fromUid:$fromUid id:${bean?.giftId} number:${bean?.count}")
    }

    fun showGiftDialog(
        context: Context,
        scope: CoroutineScope,
        userid: String,
        page: String = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
        type: String = BuyDiamondDialogType.GIFT.type,
        fragment: FragmentActivity,
        heightChange: ((Boolean, Float) -> Unit)? = null
    ) {
        // Cancelling the previous job stops two quick calls from each showing a dialog.
        job?.cancel()
        this.job = scope.launch {
            views[context]?.get()?.let {
                if (it.B()) {
                    it.o()
                }
            }
            gifts?.let {
                views[context] = WeakReference(NewGiftDialog.show(context, it, userid, heightChange = heightChange, page, type, fragment))
            } ?: run {
                // With no cache, the dialog waits for loadGift to finish. The isActive check skips
                // showing it if the scope was cancelled before the list arrived.
                loadGift(this) {
                    if (isActive) {
                        views[context] = WeakReference(NewGiftDialog.show(context, it, userid, heightChange = heightChange, page, type, fragment))
                    }
                }
            }
            //刷新余额
            repo.getBalance().takeIf { it.isSuccess }?.data?.let {
                // The balance is refreshed right after the dialog is shown or the load is started,
                // without waiting for the load to finish.
                balanceEvent.post(it)
            }
        }
    }
}
