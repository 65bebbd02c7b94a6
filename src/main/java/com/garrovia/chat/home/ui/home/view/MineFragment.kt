/*
 * Builds the "mine" profile tab: it shows the user's name, avatar, counters, sign-in strip,
 * banners, verification bar and status, and routes taps to other pages, web pages and dialogs. All
 * data comes from the activity-scoped UserInfoViewModel. onResume asks it to reload the base user
 * info and the myInfo aggregate, and the observers in initListener redraw the views whenever those
 * results succeed. The user status (online, cheering, busy) is cached in MMKV per uid and reset to
 * online on the first open of each day. Every tappable view shares one debounced listener that
 * dispatches by comparing the clicked view against the binding's views.
 */
package com.garrovia.chat.home.ui.home.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.ChannelInfo
import com.garrovia.chat.common.DomainConfig
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.banner.ImageBannerAdapter
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.dialog.InputInviteCodeDialog
import com.garrovia.chat.common.dialog.UserStatusDialog
import com.garrovia.chat.common.dialog.YoungerDialog
import com.garrovia.chat.common.extension.getStatusBarHeight
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.PhoneManager
import com.garrovia.chat.common.manager.RouterManager
import com.garrovia.chat.common.manager.UserInfoViewModel
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.BannerBean
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.SignIn
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.BadgeUtil
import com.garrovia.chat.common.util.ClipboardUtil
import com.garrovia.chat.common.util.DebouncedClickListener
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.util.SharedPrefsUtil
import com.garrovia.chat.common.util.TimeUtil
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.home.adapter.SignInAdapter
import com.garrovia.chat.home.ui.home.dialog.SignDialog
import com.garrovia.chat.home.ui.home.dialog.SignInSuccessDialog
import com.youth.banner.indicator.CircleIndicator
import databinding.FragmentMineBinding

/**
 * Keeps local lists that back the sign-in and banner adapters; observers refill them in place and
 * then notify the adapter.
 */
class MineFragment : BaseFragment<FragmentMineBinding>() {
    private val signList = mutableListOf<SignIn>()
    private var activityDesc = ""
    private val banners = mutableListOf<BannerBean>()
    /**
     * NONE skips lazy's locking, which relies on the adapter only being touched from the main
     * thread, where views and LiveData callbacks run.
     */
    private val signAdapter by lazy(LazyThreadSafetyMode.NONE) { SignInAdapter(signList) }
    private val bannerAdapter by lazy(LazyThreadSafetyMode.NONE) { ImageBannerAdapter(banners, true) }
    private val youngerCacheKey = "Younger_Cache_Key"

    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance and
     * its cached results.
     */
    private val userInfoViewModel by activityViewModels<UserInfoViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater)
    }

    /**
     * Picks the status to show. If the cache date is today, the per-uid cached status is reused
     * (default 1). Otherwise the server is told the user is online, the UI shows 1 and today's
     * timestamp is stored. The date key is not per uid, so a second account on the same day reuses
     * the date stamp.
     */
    override fun initData() {
        val mmkvUtil = MmkvUtil.instance
        val lastUpdateTime = mmkvUtil.getLong2("User_Status_Cache_Date", 0L)
        if (TimeUtil.formatter.isToday(lastUpdateTime)) {
            val userStatus = mmkvUtil.getInt2("User_Status_Key_" + UserManager.instance.uid, 1)
            updateUserStatusUi(userStatus)
        } else {
            //每天更新成在线
            userInfoViewModel.updateUserStatus(1)
            updateUserStatusUi(1)
            mmkvUtil.putLong2("User_Status_Cache_Date", System.currentTimeMillis())
        }
    }

    override fun initListener() {
        // Fires on each successful base-info load; ttno is shown after an "ID：" prefix and is also
        // what the ID tap copies.
        userInfoViewModel.userBaseInfo.observeState(this) {
            setSuccessListener { user ->
                binding.tvNickName.text = user.nickname
                binding.tvTaTaID.text = "ID：${user.ttno}"
                binding.ivPortrait.setData(user.avatar, user.decoration?.avatarFrame)
            }
        }

        userInfoViewModel.myInfoResult.observeState(this) {
            setSuccessListener { myinfo ->
                myinfo.todaySignInRecord.run {
                    // A todaySignIn of 1 means signed today; the button is dimmed to half alpha,
                    // and the layoutSign tap path reads the same field to refuse a second sign-in.
                    if (todaySignIn == 1) {
                        binding.tvSign.text = "已签到"
                        binding.tvSign.alpha = 0.5f
                    } else {
                        binding.tvSign.text = "去签到"
                        binding.tvSign.alpha = 1.0f
                    }

                    // The qualified receiver is needed because inside run the bare name resolves
                    // to the record's own activityDesc, not the fragment field.
                    this@MineFragment.activityDesc = activityDesc

                    binding.tvSignTip.text = signDays
                    // The list is cleared and refilled rather than replaced, so the adapter built
                    // around it keeps the same list object.
                    signList.clear()
                    signList.addAll(this.signInList)
                    signAdapter.notifyDataSetChanged()
                }

                binding.itemBenefit.setContent(myinfo.womanLevel)
                // Null counts fall back to the text "0"; follow and fans counts are used as given.
                binding.tvCloseFriend.setFirstLineText(myinfo.feedNum ?: "0")
                binding.tvFriend.setFirstLineText(myinfo.visitorNum ?: "0")
                binding.tvFollow.setFirstLineText(myinfo.followNum)
                binding.tvFans.setFirstLineText(myinfo.fansNum)

                //任务
                binding.itemTask.setTitle(myinfo.taskText)
                binding.itemTask.setContent(myinfo.taskTypeName)
                // The task icon is chosen by a text match: any taskText containing "现金" gets the
                // money icon, everything else the diamond icon.
                if (myinfo.taskText.contains("现金")) {
                    binding.itemTask.ivLeft?.setImageResource(R.mipmap.ic_mine_money)
                } else {
                    binding.itemTask.ivLeft?.setImageResource(R.mipmap.ic_mine_diamond)
                }

                //轮播图
                banners.clear()
                banners.addAll(myinfo.banner)
                bannerAdapter.notifyDataSetChanged()
                // The banner view is hidden when the server sends an empty list, so no empty
                // carousel is shown.
                binding.banner.isVisible = myinfo.banner.isNotEmpty()

                UserManager.instance.getUserInfo()?.run {
                    val sex = this.sex
                    binding.tvWord.isVisible = sex == 2
                    // The verification bar is hidden for sex 1, or when both avatar and real-name
                    // status are 2 (approved). For example, realStatus 2 with avatarStatus 1 still
                    // shows the bar, and only the real-name button is selected.
                    if (sex == 1 || (myinfo.avatarStatus == 2 && myinfo.realStatus == 2)) {
                        binding.bottomRealName.isGone = true
                        // With the bar hidden, the content's bottom padding drops to 0; the other
                        // branch reserves 84dp so the bar does not cover the scroll content.
                        binding.layoutContent.setPadding(
                            binding.layoutContent.paddingLeft,
                            binding.layoutContent.paddingTop,
                            binding.layoutContent.paddingRight,
                            0
                        )
                    } else {
                        binding.bottomRealName.isVisible = true

                        //未审核 审核中 未通过     显示 实名按钮
                        binding.layoutContent.setPadding(
                            binding.layoutContent.paddingLeft,
                            binding.layoutContent.paddingTop,
                            binding.layoutContent.paddingRight,
                            84.numberDpToPx()
                        )

                        binding.tvRealname.isSelected =  myinfo.realStatus==2
                        // The status code is stored as the view tag so checkVerifyClick can decide
                        // on a tap without reading the ViewModel again.
                        binding.tvRealname.tag =  myinfo.realStatus

                        binding.tvRealPhoto.isSelected = myinfo.avatarStatus==2
                        binding.tvRealPhoto.tag =  myinfo.avatarStatus
                    }
                }


                //显示编辑信息红点
                if (myinfo.isShowUserInfoReward == 1) {
                    if (UserManager.instance.isMale) {
                        binding.tvEditRewardTip.isVisible = true
                        binding.tvEditRewardTip.setBackgroundResource(R.mipmap.ic_mine_get_diamod_hint)
                    } else {
                        binding.tvEditRewardTip.isVisible = true
                        binding.tvEditRewardTip.setBackgroundResource(R.mipmap.ic_mine_get_red_hint)
                    }
                } else {
                    binding.tvEditRewardTip.isVisible = false
                }
                //隐藏编辑信息提示
                binding.tvEditRewardTip.isVisible = false

                binding.tvVipButton.text = myinfo.vip.button
                binding.tvVipDesc.text = myinfo.vip.explain

                // Broadcasts the visitor unread count on the event bus so other screens observing
                // this key can update their own badges.
                LiveEventBus.get<Any>("WHO_SEE_ME_CLEAR_READ").post(myinfo.unread.visitor)
                binding.tvLookMe.setUnread(myinfo.unread.visitor, BadgeUtil.formatCount(myinfo.unread.visitor))

                binding.tvTopupTips.isVisible = myinfo.hasRechargeFirst

                //邀请
                binding.itemInvite.isVisible = (myinfo.inviteShow == 1)   //控制是否显示邀请入口
                binding.itemInvite.setContent(myinfo.inviteText)

                //邀请码
                binding.itemInviteCode.isVisible = (myinfo.needFillInviteCode == 1)   //控制是否显示邀请码入口
                val config = CommonConfigManager.instance.loadedAppConfig
                // The app config can override the server's needFillInviteCode flag: male users
                // never see the invite-code entry when disableManBind is 1.
                if (UserManager.instance.isMale && config?.disableManBind == 1) {
                    binding.itemInviteCode.isVisible = false
                }

                // The report red dot uses the same hasNewReport flag that the settings tap
                // forwards to the settings page.
                binding.itemReportList.setNewRed(myinfo.hasNewReport == 1)
            }
        }

        // After a successful sign-in, myInfo is reloaded so the button flips to signed and the
        // strip updates, then the success dialog is shown with the result. Both are skipped if the
        // fragment is detached.
        userInfoViewModel.signSuccess.observeState(this) {
            setSuccessListener {
                context?.run {
                    userInfoViewModel.getMyInfo()
                    SignInSuccessDialog.show(this, it)
                }

            }
        }
    }

    override fun initView() {
        // The clipboard-to-web entry is only shown on this channel and when the H5_TEST preference
        // is true.
        binding.itemUrl.isVisible = ChannelInfo.isGuanbao() && SharedPrefsUtil.helper.getBoolean3("H5_TEST", false)
        val statusBarHeight = context?.getStatusBarHeight() ?: 0
        // The top padding is 15dp plus the value from getStatusBarHeight; it is applied to both the
        // scroll content and the floating title, so they start at the same offset.
        val paddingTop = 15.numberDpToPx() + statusBarHeight
        binding.layoutContent.run {
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        binding.tvTitle.run {
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        binding.rvSign.run {
            // SPACE_BETWEEN spreads the sign-in day cells across the row width, so cells sit
            // evenly however many fit.
            layoutManager = FlexboxLayoutManager(context).apply {
                justifyContent = JustifyContent.SPACE_BETWEEN
            }
            adapter = signAdapter
        }

        // Registering the view lifecycle owner lets the banner pause and resume its auto-scroll
        // with the fragment's view.
        binding.banner.addBannerLifecycleObserver(viewLifecycleOwner).setAdapter(bannerAdapter)
        binding.banner.setIndicator(CircleIndicator(context))

        val height44 = 44.numberDpToPx()
        // Fades the title in over the first 44dp of scroll. Example: if 44dp is 132px, a scrollY
        // of 66 gives alpha 66/132 = 0.5. At 0 or below the title is invisible, and from 44dp on
        // it is opaque.
        binding.layoutScroll.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY <= 0) {
                binding.tvTitle.alpha = 0.0f
            } else if (scrollY in 1..(height44 - 1)) {
                val alpha = scrollY - 0f
                val total = height44 - 0f
                binding.tvTitle.alpha = (alpha.div(total)).toFloat()
            } else {
                binding.tvTitle.alpha = 1.0f
            }
        }

        // When not in debug mode, a long press opens the sign-in web page and consumes the event.
        // In debug mode it returns false, so the long press is not consumed.
        binding.layoutSign.setOnLongClickListener {
            if (!DomainConfig.isDebugMode()) {
                WebManager.openWebPage(H5Url.maleSignIn)
                true
            } else {
                false
            }
        }

        binding.run {
            // One shared debounced listener handles every view listed here; a view added to the
            // layout needs both an entry here and a branch in onNonDoubleClick.
            setOnClickListeners(
                onClickListener,
                tvEditData,
                tvMoney,
                layoutSign,
                itemBenefit,
                itemUrl,
                tvSetting,
                tvHelp,
                clPortrait,
                tvFollow,
                tvFriend,
                tvLookMe,
                tvCloseFriend,
                tvDynamic,
                tvFans,
                tvRealPhoto,
                tvRealname,
                itemTask,
                itemLevel,
                itemInvite,
                tvTopup,
                itemWallet,
                ivVip,
                tvBeauty,
                tvPriceSetting,
                itemReportList,
                itemInviteCode,
                tvTaTaID,
                tvWord,
                llUserStatus
            )
        }


        val config = CommonConfigManager.instance.loadedAppConfig

        //需要弹年龄提示框
        val mmkvUtil = MmkvUtil.instance
        // The younger dialog is shown at most once per install: after showing, the flag is set to
        // "1", so later launches find a non-empty value and skip it.
        val hasClicked = mmkvUtil.getString2("HAVE_CACHE_YOUNGER", "")
        val mayDark = hasClicked.isNullOrEmpty()
        if (config?.showYoungerDialog == 1 && mayDark) {
            YoungerDialog.show(requireContext())
            mmkvUtil.putString2("HAVE_CACHE_YOUNGER", "1")
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from edit, sign-in or verification pages redraws
        // the tab with fresh server data.
        refreshUserInfo()
    }

    private fun refreshUserInfo() {
        userInfoViewModel.refreshUserInfo()
        userInfoViewModel.getMyInfo()
        // The gender-based hiding is reapplied on each refresh, because isMale can change after a
        // different account logs in.
        binding.itemBenefit.isGone = UserManager.instance.isMale
        binding.tvPriceSetting.isGone = UserManager.instance.isMale
        binding.itemReportList.isGone = UserManager.instance.isMale
    }

    /**
     * Created during construction, before initView runs, so it already exists when passed to
     * setOnClickListeners. Branches match by view identity, and the first match wins.
     */
    private val onClickListener = object : DebouncedClickListener() {
        override fun onNonDoubleClick(view: View?) {
            when {
                view == binding.itemUrl -> {
                    // Treats the clipboard text as an address and opens it in the translucent web
                    // page; nothing happens when the clipboard has no text.
                    ClipboardUtil.readText(requireContext())?.run {
                        PageRouter.navigateWithString("/common/webTranslucent", this.toString())
                    }
                }

                view == binding.tvEditData -> {
                    PageRouter.navigate("/user/edit")
                }

                view == binding.tvSetting -> {
                    PageRouter.to("/mine/setting") {
                        // Reads the last cached myInfo result; before the first successful load
                        // this is false.
                        val showRedPoint = userInfoViewModel.myInfoResult.value?.data?.hasNewReport == 1
                        withBoolean("hasNewReport", showRedPoint)
                    }
                }

                view == binding.itemBenefit -> {
                    WebManager.openWebPage(H5Url.level)
                }

                view == binding.tvHelp -> {
                    WebManager.initMeiqiaChat()
                }

                view == binding.itemWallet || view == binding.tvMoney -> {
                    WebManager.openWebPage(H5Url.wallet)
                }

                view == binding.itemInvite -> {
                    WebManager.openWebPage(H5Url.invite)
                }

                view == binding.layoutSign -> {
                    // A frozen account gets a toast and the return leaves onNonDoubleClick
                    // entirely, so no sign-in dialog opens.
                    val isFreeze = UserManager.instance.isFrozenState
                    if (isFreeze) {
                        AppToast.show(R.string.account_freeze)
                        return
                    }

                    val signed = userInfoViewModel.myInfoResult.value?.data?.todaySignInRecord?.todaySignIn == 1
                    if (signed) {
                        AppToast.show("已签到，明日再来")
                    } else {
                        context?.run {
                            // The callback reloads myInfo so the button state and the strip
                            // reflect the new sign-in once the dialog reports back.
                            SignDialog.show(this) {
                                userInfoViewModel.getMyInfo()
                            }
                        }
                    }
                }

                view == binding.clPortrait -> {
                    // An empty uid is passed through when no user info is cached; the detail page
                    // receives "" in that case.
                    val userId = UserManager.instance.getUserInfo()?.uid ?: ""
                    PageRouter.navigateWithString("/home/userDetail", userId)
                }

                view == binding.tvFans -> {
                    // Both counters open the same relation page; the string argument picks the
                    // tab, "2" for fans and "1" for follows.
                    PageRouter.navigateWithString("/contact/relation", "2")
                }

                view == binding.tvFollow -> {
                    PageRouter.navigateWithString("/contact/relation", "1")
                }

                view == binding.tvCloseFriend || view == binding.tvDynamic -> {
                    PageRouter.navigate("/life/user")
                }

                view == binding.tvFriend || view == binding.tvLookMe -> {
                    PageRouter.navigate("/see/me")
                }

                view == binding.tvRealname -> {
                    // The action only runs when the tag is neither 1 (pending) nor 2 (approved),
                    // which includes rejected codes and a null tag.
                    checkVerifyClick(view) {
                        context?.run {
                            PhoneManager.instanceLazy.verifyRealName(this)
                        }
                    }
                }

                view == binding.tvRealPhoto -> {
                    checkVerifyClick(view) {
                        if ((activity) != null) {
                            PageRouter.navigate("/user/realHeader")
                        }
                    }
                }

                view == binding.itemTask -> {
                    WebManager.openWebPage(H5Url.task)
                }

                view == binding.itemLevel -> {
                    val uid = UserManager.instance.getUserInfo()?.uid ?: ""
                    WebManager.openWebPage(H5Url.getKnighthoodUrl(uid))
                }

                view == binding.tvTopup -> {
                    // checkRecharge supplies the recharge config: nativePay 1 opens the in-app
                    // top-up page tagged with the mine-icon entry marker, and any other value
                    // opens the web recharge page.
                    CommonConfigManager.instance.checkRecharge {
                        if (it.nativePay == 1) {
                            PageRouter.to("/wallet/topup") {
                                withString(
                                    "INFO_KEY",
                                    BuyDiamondViewFrontPage.MINE_ICON_GO.frontPage
                                )
                            }
                        } else {
                            WebManager.openWebPage(H5Url.xtyRecharge)
                        }
                    }
                }

                view == binding.ivVip -> {
                    WebManager.openWebPage(H5Url.vipUrl)
                }

                view == binding.tvTaTaID -> {
                    // Copies the ID only when cached user info has a ttno; otherwise the tap does
                    // nothing and no toast is shown.
                    UserManager.instance.getUserInfo()?.ttno?.run {
                        ClipboardUtil.copyText(context, this)
                        AppToast.show("ID复制成功")
                    }
                }

                view == binding.tvPriceSetting -> {
                    PageRouter.navigate("/messgae/setting")
                }

                view == binding.itemInviteCode -> {
                    context?.run {
                        InputInviteCodeDialog.show(this) {
                            // Calls refreshUserInfo rather than only refreshMyInfo, so both the
                            // base info and the needFillInviteCode flag are reloaded after a code
                            // is entered.
                            refreshUserInfo()
                        }
                    }
                }

                view == binding.tvBeauty -> {
                    RouterManager.toEffect()
                }

                view == binding.itemReportList -> {
                    WebManager.openWebPage(H5Url.reportRecord)
                }

                view == binding.tvWord -> {
                    PageRouter.navigate("/add/commonWords")
                }

                view == binding.llUserStatus -> {
                    // The chosen status is shown and cached locally first, then sent to the
                    // server.
                    UserStatusDialog.show(requireActivity()) {
                        updateUserStatusUi(it)
                        userInfoViewModel.updateUserStatus(it)
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the status stored in the view tag by the myInfo observer: 2 shows "verified",
     * 1 shows the review-time notice, and any other value, including an untagged view, runs the
     * action.
     */
    private fun checkVerifyClick(view: View?, action: () -> Unit) {
        when (view?.tag) {
            2 -> {
                AppToast.show("已完成认证")

            }
            1 -> {
                AppToast.show("工作人员会在1~3个工作日完成审核")
            }
            else -> {
                action()
            }
        }

    }

    //1-审核中 2-已认证 0 无文案 其余为认证失败
    private fun getVerifyStatusText(status: Int) = when (status) {
        0 -> null
        1 -> "审核中"
        2 -> "已认证"
        else -> "认证失败 请修改"
    }

    /**
     * Caches the status for the current uid before updating the icon and text. A status outside 1
     * to 3 is still cached, but the views keep whatever they showed before.
     */
    private fun updateUserStatusUi(status: Int) {
        MmkvUtil.instance.putInt2("User_Status_Key_" + UserManager.instance.uid, status)
        when (status) {
            1 -> {
                binding.ivUserStatus.setImageResource(R.mipmap.ic_user_status_online_small)
                binding.tvUserStatus.text = "在线"
            }
            2 -> {
                binding.ivUserStatus.setImageResource(R.mipmap.ic_user_status_come_small)
                binding.tvUserStatus.text = "加油"
            }
            3 -> {
                binding.ivUserStatus.setImageResource(R.mipmap.ic_user_status_busy_small)
                binding.tvUserStatus.text = "忙碌"
            }
        }


    }

    companion object {
        /**
         * Plain factory with no arguments; all state is loaded from the ViewModel and MMKV after
         * the view is created.
         */
        @JvmStatic fun newInstance() = MineFragment()
    }
}
