/*
 * Shows which sign-in and payout accounts the current user has bound (phone, WeChat, QQ, Weibo,
 * Alipay, bank cards) and starts binding or unbinding them. The screen reads the cached user info
 * in UserManager and also edits it in place, so the lists it writes back are what later refreshes
 * and other screens see. Results come back through LiveData observers on BindAccountViewModel and
 * UserInfoViewModel, and through LiveEventBus events, and each one re-renders the affected rows.
 * initView draws from the cache once, then draws again each time the user-info refresh started in
 * onResume succeeds.
 */
package com.garrovia.chat.mine.ui.bind.view

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.extension.getColorCompat
import com.garrovia.chat.common.extension.maskPhoneNumber
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.UserInfoViewModel
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.BankInfo
import com.garrovia.chat.common.net.entity.MyDetailBean
import com.garrovia.chat.common.net.entity.ThirdBean
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.vm.BindAccountViewModel
import com.garrovia.chat.common.widget.itemview.ItemView
import com.garrovia.chat.mine.R
import app.mine.binding.BindAccountBinding
import app.mine.binding.BandBankItemBinding
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * ARouter path under which other screens open this activity.
 */
@Route(path = "/mine/bindAccount")
class BindAccountActivity : BaseActivity<BindAccountBinding>() {

    /**
     * Runs the WeChat login and the unbind requests, and publishes detailState, unbindResult and
     * unbindBankId, which initListener observes.
     */
    private val bindViewModel: BindAccountViewModel by viewModels()
    private val userInfoViewModel: UserInfoViewModel by viewModels()
    /**
     * Stays -1 until bindThirdAccount stores the code it was given (1, 2 or 4). These codes are
     * not the type codes that updateBindStatus matches.
     */
    private var bindType: Int = -1
    /**
     * Set by updateBindStatus from the type-8 account, shown in the Alipay unbind message, and
     * reset to empty by clearAliBinding.
     */
    private var aliAccount: String = ""
    private var selectedBankId: Int = 0
    private var bankName: String = ""

    private fun onWeChatBindClick(view: View) {
        // The API object is made only to check that WeChat is installed. If it is missing, a toast
        // is shown and the phone check in bindThirdAccount is never reached.
        val iwxapi = WXAPIFactory.createWXAPI(
            this,
            "YOUR_WECHAT_APP_ID",
            true
        )
        if (!iwxapi.isWXAppInstalled) {
            AppToast.show("请先安装微信")
            return
        }
        bindThirdAccount(1)
    }

    private fun onQQBindClick(view: View) {
        bindThirdAccount(2)
    }

    private fun onWeiboBindClick(view: View) {
        bindThirdAccount(4)
    }

    private fun onCancelAccountClick(view: View) {
        RouterHelper.navigate("/cancel/account")
    }

    private fun onAliUnbindClick(view: View) {
        showUnbindDialog(true)
    }

    private fun onPhoneBindClick(view: View) {
        RouterHelper.navigateWithSite("/login/phoneVerify", 3)
    }

    private fun onBankCardUnbindClick(view: View) {
        showUnbindDialog(false)
    }

    /**
     * The event value is ignored; the phone row is read again from UserManager.
     */
    private fun onPhoneBoundEvent(isBound: Boolean?) {
        refreshPhoneItem()
    }

    /**
     * The view model handles the WeChat auth response and may then publish a new detailState.
     */
    private fun onWxLoginEvent(resp: BaseResp) {
        bindViewModel.handleWxResp(resp)
    }

    /**
     * Removes the type-8 entry from the cached third-party accounts and shows the Alipay row as
     * unbound.
     */
    private fun onAliUnbindResult(success: Boolean?) {
        clearAliBinding(true)
    }

    /**
     * Rebuilds the cached card list without the removed id. For example, cards with ids [5, 7] and
     * removedId 7 leave [5]. Removing 5 from [5] leaves an empty list, which is then given one
     * BankInfo of empty strings and 0 so the list still shows a row.
     */
    private fun removeBankCardById(removedId: Int?) {
        val mutableCards = mutableListOf<BankInfo>()
        UserManager.instance.getUserInfo()?.bankCards?.let { mutableCards.addAll(it) }
        // Removing through the iterator is what allows deletion while walking the list; calling
        // remove on the list inside a for loop would throw ConcurrentModificationException.
        mutableCards.iterator().run {
            while (hasNext()) {
                val card = next()
                if (card.id == removedId) {
                    remove()
                }
            }
        }
        if (mutableCards.isEmpty()) {
            mutableCards.add(BankInfo("", "", "", 0))
        }
        // The list is written back to the cache so later calls to refreshBankCards show the same
        // cards.
        UserManager.instance.getUserInfo()?.bankCards = mutableCards
        binding.rvBank.models = UserManager.instance.getUserInfo()?.bankCards
    }

    /**
     * Binding is blocked until a phone is bound. Without one, the dialog offers the same
     * phone-verify route, with site 3, that the phone row uses. Only code 1 starts a login; codes
     * 2 and 4 just record bindType.
     */
    private fun bindThirdAccount(bindType: Int) {
        if (!UserManager.instance.hasPhone()) {
            BaseDialog.show(
                this,
                "为保护你的账号安全，请先绑定手机号码",
                contentTxt = "",
                cancelTxt = "取消",
                confirmTxt = "去绑定",
                onConfirm = {
                    RouterHelper.navigateWithSite("/login/phoneVerify", 3)
                }
            )
        } else {
            when (bindType) {
                1 -> {
                    this.bindType = 1
                    bindViewModel.loginWithWeChat(this)
                }

                4 -> {
                    this.bindType = 4
                }

                2 -> {
                    this.bindType = 2
                }
            }
        }
    }

    override fun createBinding(): BindAccountBinding = BindAccountBinding.inflate(layoutInflater)

    override fun initView() {
        binding.rvBank.linear()
            .setup {
                addType<BankInfo>(R.layout.item_band_bank)
                onBind {
                    val model = getModel<BankInfo>()
                    val itemBinding = getBinding<BandBankItemBinding>()
                    // modelPosition 0 shows "银行卡", 1 shows "银行卡1" and 2 shows "银行卡2".
                    itemBinding.titleTv.text = if (modelPosition != 0) "银行卡$modelPosition" else "银行卡"
                    if (!model.name.isNullOrEmpty()) {
                        itemBinding.contentTv.text = model.name
                    } else {
                        // The text is cleared as well as the hint being set, so a reused row does
                        // not keep the name from an earlier bind.
                        itemBinding.contentTv.text = ""
                        itemBinding.contentTv.hint = "请绑定"
                    }
                }
                onClick(R.id.itemBankRoot) {
                    val item = getModel<BankInfo>()
                    // A card with a null id is stored as 0.
                    selectedBankId = item.id ?: 0
                    showUnbindBankDialog(item)
                }
            }
        // Draws from the cached info first; the observer below draws again once a user-info
        // refresh succeeds.
        refreshPhoneItem()
        refreshBankCards()
        userInfoViewModel.userBaseInfo.observeState(this) {
            onSuccess {
                refreshBankCards()
            }
        }
    }

    override fun initData() {
        binding.titleBar.setIvBackClick {
            finish()
        }
    }

    override fun initListener() {
        binding.phoneBindItem.setNonDoubleClickListener(onClick = this::onPhoneBindClick)
        binding.itemWeiXinBind.setNonDoubleClickListener(onClick = this::onWeChatBindClick)
        binding.itemQQBind.setNonDoubleClickListener(onClick = this::onQQBindClick)
        binding.itemWeiBoBind.setNonDoubleClickListener(onClick = this::onWeiboBindClick)
        binding.cancelAccountItem.setNonDoubleClickListener(onClick = this::onCancelAccountClick)
        binding.itemAliBind.setNonDoubleClickListener(onClick = this::onAliUnbindClick)
        binding.bankBindItem.setNonDoubleClickListener(onClick = this::onBankCardUnbindClick)
        // LiveEventBus observers are bound to this activity's lifecycle, so events stop arriving
        // after it is destroyed.
        LiveEventBus.get<Boolean>("BIND_PHONE_SUCCESS").observe(this, Observer(this::onPhoneBoundEvent))
        LiveEventBus.get<BaseResp>("EVENT_WX_LOGIN").observe(this, Observer(this::onWxLoginEvent))
        bindViewModel.run {
            detailState.observeState(this@BindAccountActivity) {
                // A successful account-detail load updates the third-party rows and saves the
                // cache.
                onSuccess { bean ->
                    updateThirdAccount(bean)
                }
            }
            unbindResult.observe(this@BindAccountActivity, Observer(this@BindAccountActivity::onAliUnbindResult))
            unbindBankId.observe(
                this@BindAccountActivity,
                Observer(this@BindAccountActivity::removeBankCardById)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from phone verification or the wallet page reloads
        // both the bindings and the cards.
        userInfoViewModel.refreshUserInfo()
    }

    private fun showUnbindDialog(isAli: Boolean) {
        // Becomes true only when isAli is set and the cache holds a type-8 account. With isAli
        // false it stays false, so the bank row always goes to the wallet page instead of showing
        // a dialog.
        var hasDepositInfo = false
        if (isAli) {
            val accounts = UserManager.instance.getUserInfo()?.thirdAccount
            if (!accounts.isNullOrEmpty()) {
                accounts.forEach {
                    if (it.type == 8) {
                        hasDepositInfo = true
                    }
                }
            }
        }
        if (hasDepositInfo) {
            val message = if (isAli) "解除当前支付宝【$aliAccount】后将不可使用此支付宝提现，且仅有5次解绑机会，确认解绑吗?" else "解除当前银行卡【$bankName】后将不可使用此银行卡提现，且仅有5次解绑机会，确认解绑吗?"
            BaseDialog.show(
                this,
                "解绑提示",
                message,
                cancelTxt = "取消",
                confirmTxt = "解除绑定",
                onConfirm = {
                    if (isAli) {
                        bindViewModel.unbindAli()
                    } else {
                        bindViewModel.unbindBank(selectedBankId)
                    }
                }
            )
        } else {
            RouterHelper.navigate("/wallet/teller")
        }
    }

    private fun showUnbindBankDialog(model: BankInfo) {
        // A card with a name gets a confirm dialog that unbinds it by id, with null treated as 0.
        // An unnamed card sends the user to the wallet page to add one.
        if (!model.name.isNullOrEmpty()) {
            val message = "解除当前银行卡【${model.name}】后将不可使用此银行卡提现，且仅有5次解绑机会，确认解绑吗?"
            BaseDialog.show(
                this,
                "解绑提示",
                message,
                cancelTxt = "取消",
                confirmTxt = "解除绑定",
                onConfirm = {
                    bindViewModel.unbindBank(model.id ?: 0)
                }
            )
        } else {
            RouterHelper.navigate("/wallet/teller")
        }
    }

    private fun clearAliBinding(resetAccount: Boolean) {
        // Keeps every account except type 8 and then replaces the cached list with that copy. The
        // row and aliAccount are reset only when resetAccount is true.
        val existingAccounts = mutableListOf<ThirdBean>()
        UserManager.instance.getUserInfo()?.thirdAccount?.let {
            it.forEach { bean ->
                if (bean.type != 8) {
                    existingAccounts.add(bean)
                }
            }
        }
        if (resetAccount) {
            aliAccount = ""
            setUnbindItem(binding.itemAliBind)
        }
        UserManager.instance.getUserInfo()?.thirdAccount = existingAccounts
    }

    private fun refreshPhoneItem() {
        // Runs only when a phone exists. The row is then disabled so it can no longer be tapped to
        // open phone verification.
        if (UserManager.instance.hasPhone()) {
            binding.phoneBindItem.run {
                content = UserManager.instance.getUserInfo()?.phone?.maskPhoneNumber()
                setContentTextColor(this@BindAccountActivity.getColorCompat(R.color.color_222222))
                isEnabled = false
                rightType = 2
            }
        }
    }

    private fun refreshBankCards() {
        // Applies the cached third-party accounts too, so a user-info refresh also updates those
        // rows.
        val accounts = UserManager.instance.getUserInfo()?.thirdAccount
        if (accounts != null) {
            updateBindStatus(accounts)
        }
        val cards = UserManager.instance.getUserInfo()?.bankCards
        // Ensures the cache holds at least one card so the list always has a row, and stores that
        // single-card list back into the user info.
        if (cards.isNullOrEmpty()) {
            UserManager.instance.getUserInfo()?.bankCards = arrayListOf(BankInfo("", "", "", 0))
        }
        binding.rvBank.models = UserManager.instance.getUserInfo()?.bankCards
    }

    /**
     * Replaces the cached third-party accounts with the server's list and persists them through
     * saveUserIdCache.
     */
    private fun updateThirdAccount(userInfo: MyDetailBean) {
        val accounts = userInfo.thirdAccount
        updateBindStatus(accounts)
        UserManager.instance.getUserInfo()?.thirdAccount = accounts
        UserManager.instance.saveUserIdCache()
    }

    // Account types: 3 WeChat, 4 QQ, 6 Weibo, 8 Alipay
    private fun updateBindStatus(accounts: List<ThirdBean>) {
        // Only types present with a non-empty account change a row; rows are never set back to
        // unbound here. Alipay is the only row left enabled, so tapping it can start an unbind,
        // while the WeChat, QQ and Weibo rows become unclickable.
        accounts.forEach {
            when (it.type) {
                3 -> setBindItem(binding.itemWeiXinBind, it.account, false)
                4 -> setBindItem(binding.itemQQBind, it.account, false)
                6 -> setBindItem(binding.itemWeiBoBind, it.account, false)
                8 -> {
                    aliAccount = it.account
                    setBindItem(binding.itemAliBind, it.account, true)
                }
            }
        }
    }

    private fun setBindItem(
        itemView: ItemView,
        account: String?,
        enabled: Boolean
    ) {
        // A null or empty account leaves the row as it was.
        if (!account.isNullOrEmpty()) {
            itemView.run {
                content = account
                setContentTextColor(this@BindAccountActivity.getColorCompat(R.color.color_222222))
                isEnabled = enabled
            }
        }
    }

    /**
     * Shows the unbound label in the lighter colour; the row's enabled state is not changed.
     */
    private fun setUnbindItem(itemView: ItemView) {
        itemView.run {
            content = BaseApplication.instance().getString(R.string.unbind)
            setContentTextColor(this@BindAccountActivity.getColorCompat(R.color.color_999999))
        }
    }
}
