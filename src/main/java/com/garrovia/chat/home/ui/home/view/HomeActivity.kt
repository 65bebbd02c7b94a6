package com.garrovia.chat.home.ui.home.view

import analytics.EventReporter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import badge.setNumBadge
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.StartUp
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.dialog.UpdateDialog
import com.garrovia.chat.common.dialog.VideoCardDialog
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.AudioCallNotificationManager
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.DialogManager
import com.garrovia.chat.common.manager.HomeDialogManager
import com.garrovia.chat.common.manager.RedPacketManager
import com.garrovia.chat.common.manager.UserInfoViewModel
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.VideoCallNotificationManager
import com.garrovia.chat.common.net.entity.CheckHasCallResponse
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.FileUtil
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.util.SVGAUtil
import com.garrovia.chat.home.ui.commend.CommendBannerAdapter
import com.garrovia.chat.home.ui.commend.HomeCommendFragment
import com.garrovia.chat.home.ui.commend.vm.HomeCommendViewModel
import com.garrovia.chat.home.ui.home.dialog.AppActivityDialog
import com.garrovia.chat.home.ui.home.dialog.ExitChatGuideDialog
import com.garrovia.chat.home.ui.home.dialog.SignDialog
import com.garrovia.chat.home.ui.home.vm.HomeViewModel
import com.garrovia.chat.home.ui.home.vm.RecentContactViewModel
import com.tencent.imsdk.v2.V2TIMManager
import databinding.ActivityHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 首页
 */
@Route(path = "/home/homePage")
class HomeActivity : BaseActivity<ActivityHomeBinding>() {

    var showRecreation = false
    var pendingPage: Int? = null

    private var reconnectPending = false
    private var skipFirstBackground = true

    /** 退出时引导回复的会话 */
    private var currentConversation: ImRecentConversation? = null

    var currentPage = 0

    val pageList = mutableListOf<Pair<Int, () -> Fragment>>()
    var adapter: FragmentStateAdapter? = null

    private val userInfoViewModel: UserInfoViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels()
    private val commendViewModel: HomeCommendViewModel by viewModels()
    private val recentContactViewModel: RecentContactViewModel by viewModels()

    private val callObserver = Observer<CheckHasCallResponse> { response ->
        showCallNotification(response)
    }

    private fun showCallNotification(response: CheckHasCallResponse) {
        val fromUserId = response.uid ?: return
        if (response.callTime <= 0L) return
        val nowTime = V2TIMManager.getInstance().serverTime
        var callDuration = (60 - (nowTime - response.callTime).toInt())
        if (callDuration < 5) {
            callDuration = 5
        }
        val context = ActivityStackManager.getInstance().currentActivity ?: return
        if (response.type == 1) {
            AudioCallNotificationManager.showNotification(
                context, fromUserId, response.roomId, response.avatar, response.nickName,
                callDuration, needRecharge = response.needRecharge ?: false,
                callContent = response.callContent
            )
        } else if (response.type == 2) {
            VideoCallNotificationManager.showNotification(
                context, fromUserId, response.roomId, response.avatar, response.nickName,
                callDuration, videoCall = response.needRecharge ?: false,
                hintText = response.callContent
            )
        }
    }

    private fun showAudioCallAnswer(info: ImMessageInfo) {
        val context = ActivityStackManager.getInstance().currentActivity ?: return
        val name = if (info.cloudCustomBean?.receiverRemark.isNullOrEmpty()) info.nickName
        else info.cloudCustomBean?.receiverRemark
        AudioCallNotificationManager.showNotification(
            context, info.userId, info.customBean?.roomId, info.faceUrl, name,
            needRecharge = info.customBean?.needRecharge ?: false,
            callContent = info.customBean?.callContent ?: " 未知"
        )
    }

    private fun showVideoCallAnswer(info: ImMessageInfo) {
        val context = ActivityStackManager.getInstance().currentActivity ?: return
        val name = if (info.cloudCustomBean?.receiverRemark.isNullOrEmpty()) info.nickName
        else info.cloudCustomBean?.receiverRemark
        VideoCallNotificationManager.showNotification(
            context, info.userId, info.customBean?.roomId, info.faceUrl, name,
            videoCall = info.customBean?.needRecharge ?: false,
            hintText = info.customBean?.callContent
        )
    }

    private fun dismissCallNotifications(roomId: String) {
        AudioCallNotificationManager.handleCallEnded(roomId)
        VideoCallNotificationManager.cancelIfRoomMatches(roomId)
    }

    /**
     * 处理前后台切换
     */
    private fun onAppBackgroundChanged(isInBackground: Boolean) {
        homeViewModel.onAppBackgroundChanged(isInBackground)
        if (!isInBackground) {
            if (skipFirstBackground) {
                skipFirstBackground = false
            } else {
                userInfoViewModel.checkHasCall()
            }
        }
    }

    /**
     * IM登录成功
     */
    private fun onImLoginSuccess() {
        recentContactViewModel.loadConversationList()
        recentContactViewModel.registerConversationListener()
        recentContactViewModel.refreshAdvancedMsgListener()
    }

    private fun onGetImSign() {
        userInfoViewModel.refreshImSign()
    }

    private fun onImConnectFailed() {
        reconnectPending = true
    }

    private fun onImConnectSuccess() {
        if (reconnectPending) {
            reconnectPending = false
            userInfoViewModel.checkHasCall()
        }
    }

    private fun onCheckCallResult() {
        userInfoViewModel.checkHasCall()
    }

    private fun onAudioCallRefused(userId: String?) {
        homeViewModel.audioRefuseAnswer(userId)
        homeViewModel.answerOrHangup(userId, "", 2)
    }

    private fun showPhoneBindDialog(msg: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(500L)
            DialogManager.showTips("为了您的账号安全，请前往绑定手机号，如绑定手机遇到任何问题，及时咨询官方客服~", false)
        }
    }

    private fun onRedPacketReported(packetId: Int) {
        homeViewModel.reportOpenRedPacket(packetId)
    }

    private fun onFeedCountChanged(count: Int) {
        binding.bottomNav.setFeedCount(count)
    }

    private fun onUnreadCountChanged(count: Long) {
        updateMsgCount(count)
    }

    /**
     * 更新消息计数
     */
    private fun updateMsgCount(count: Long) {
        binding.bottomNav.setMsgCount(count)
        count.toInt().setNumBadge()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.0f).navigationBarColor(
            getNavigationBarColor()
        ).navigationBarDarkIcon(true).init()
    }

    override fun initView() {
        EventReporter.report("homepage_exposure")
        binding.bottomNav.onNavItemClick = { pos ->
            AppLogger.error("触发click", pos.toString())
            UserManager.getInstanceLazy().sessionCount = pos
            if (pos == 2) {
                if (pageList.size == 5) {
                    selectPage(pos)
                } else {
                    pendingPage = 2
                }
            } else {
                selectPage(pos)
            }
            if (pos == 0) {
                RedPacketManager.getInstance().showHomeRedPacket(this@HomeActivity)
            }
        }
        SVGAUtil.preloadSVGA()
    }

    override fun initData() {
        StartUp.initAfterAgreement(application)
        CommonConfigManager.refreshConfig()
        homeViewModel.init()

        userInfoViewModel.repository

        userInfoViewModel.checkHasCall()

        binding.root.postDelayed({
            recentContactViewModel.loadConversationList()
            recentContactViewModel.loadBanners(3)
        }, 200)
        binding.root.postDelayed({
            recentContactViewModel.registerConversationListener()
        }, 500)
        recentContactViewModel.refreshAdvancedMsgListener()
        homeViewModel.getPraiseNewNum()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CommonConfigManager.reportDeviceType(CommonConfigManager.PushDeviceType.HOME)

        initViewPager()

        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("HOME_PAGE_KEY", 0)
            setCurrentTab(currentPage)
        } else {
            currentPage = intent?.getIntExtra("HOME_PAGE_KEY", 11) ?: 11
            setCurrentTab(currentPage)
        }

        // The reward popups come after the update check (or its dialog).
        UpdateDialog.checkUpdate(this@HomeActivity) {
            HomeDialogManager.stage = 0
            homeViewModel.getRewardList()
        }

        CommonConfigManager.loadAppConfig(lifecycleScope) {
            runCatching {
                binding.bottomNav.setEntertainmentVisible(it.androidShowRecreation == 1)
                if (it.androidShowRecreation == 1) {
                    showRecreation = true
                    pageList.add(2, Pair<Int, () -> Fragment>(2) {
                        EntertainmentFragment.newInstance()
                    })
                }
                adapter?.notifyDataSetChanged()

                pendingPage?.let { page ->
                    setCurrentTab(page)
                }
            }
        }

    }

    override fun initListener() {
        LiveEventBus.get<String>("IM_USER_BIND_PHONE_FORCE").observe(this) { msg ->
            showPhoneBindDialog(msg)
        }

        LiveEventBus.get<Boolean>("APP_BACKGROUND").observeSticky(this) { isInBackground ->
            onAppBackgroundChanged(isInBackground)
        }

        LiveEventBus.get<Boolean>("CHECK_HAS_CALL").observe(this) {
            onCheckCallResult()
        }

        LiveEventBus.get<Boolean>("IM_LOGIN_SUCCESS").observe(this) {
            onImLoginSuccess()
        }

        LiveEventBus.get<Boolean>("GET_IM_SIGN").observe(this) {
            onGetImSign()
        }

        LiveEventBus.get<Boolean>("IM_CONNECT_FAILED").observe(this) {
            onImConnectFailed()
        }

        LiveEventBus.get<Boolean>("IM_CONNECT_SUCCESS").observe(this) {
            onImConnectSuccess()
        }

        LiveEventBus.get<String>("IM_AUDIO_CALL_REFUSED").observe(this) { userId ->
            onAudioCallRefused(userId)
        }

        userInfoViewModel.userBaseInfo.observeState(this) {
            onSuccess {
                if (UserManager.getInstanceLazy().isTeenMode) {
                    PageRouter.navigate("/mine/teenagerMode")
                }
            }
        }

        userInfoViewModel.checkHasCallResult.observeForever(callObserver)

        LiveEventBus.get<ImMessageInfo>("IM_AUDIO_CALL_ANSWER").observe(this) { info ->
            showAudioCallAnswer(info)
        }

        LiveEventBus.get<ImMessageInfo>("IM_VIDEO_CALL_ANSWER").observe(this) { info ->
            showVideoCallAnswer(info)
        }

        LiveEventBus.get<String>("IM_DISMISS_AUDIO_VIDEO_NOTIFICATION").observe(this) { roomId ->
            dismissCallNotifications(roomId)
        }

        LiveEventBus.get<Long>("IM_UNREAD_COUNT").observe(this) { count ->
            onUnreadCountChanged(count)
        }

        homeViewModel.videoCardLiveData.observeState(this) {
            onSuccess {
                if (UserManager.getInstanceLazy().isMale &&
                    !it.list.isNullOrEmpty()
                ) {
                    VideoCardDialog.show(this@HomeActivity, it)
                }
            }
        }

        homeViewModel.rewardListLiveData.observeState(this) {
            onSuccess {
                HomeDialogManager.rewardList = it.toMutableList()
                HomeDialogManager.showHomeDialogList(this@HomeActivity)
            }
        }

        homeViewModel.quitInfoLiveData.observeState(this) {
            onSuccess {
                val conversation = currentConversation
                if (conversation != null) {
                    ExitChatGuideDialog.show(
                        context = this@HomeActivity,
                        userId = conversation.userId,
                        avatar = conversation.faceUrl,
                        nickname = conversation.showName,
                        hometown = it.hometown,
                        age = it.age.toString(),
                        gender = it.sex,
                        onCancel = {
                            binding.bottomNav.postDelayed(
                                { this@HomeActivity.moveTaskToBack(true) },
                                200
                            )
                        },
                    )
                }
            }
            onFailed { _, _ -> this@HomeActivity.moveTaskToBack(true) }
            onError { this@HomeActivity.moveTaskToBack(true) }
        }

        LiveEventBus.get<Int>("NEW_FEED").observeSticky(this) { newCount ->
            onFeedCountChanged(newCount)
        }

        LiveEventBus.get<Int>("REPORT_OPEN_RED").observe(this) { packetId ->
            onRedPacketReported(packetId)
        }

        commendViewModel.homeInfo.observeState(this) {
            onSuccess {
                if (it.version != MmkvUtil.getString2("HTML_CACHE_VERSION", it.version)) {
                    AppLogger.error("home", "webview缓存清理，${it.version}")
                    // 清理webview缓存
                    FileUtil.clearWebViewCache(this@HomeActivity)
                } else {
                    AppLogger.error("home", "webview无需缓存清理，${it.version}")
                }
                MmkvUtil.putString2("HTML_CACHE_VERSION", it.version)
            }
        }

        homeViewModel.signInLiveData.observeState(this) {
            onSuccess {
                val signRecord = it
                if (signRecord.homeDialog == 1) {
                    CommonConfigManager.loadAppConfig(onSuccess = {
                        if (it.amode != 2) {
                            SignDialog.show(this@HomeActivity, signRecord)
                        }
                    })
                }
            }
        }

        homeViewModel.appActivityLiveData.observeState(this) {
            onSuccess {
                if (!it.jumpTxt.isNullOrEmpty()) {
                    AppActivityDialog.show(this@HomeActivity, it)
                }
            }
        }

        homeViewModel.getAppActivityInfo()
        // The video-card dialog above shows for male users once this result arrives.
        homeViewModel.getVideoCard()
    }

    override fun onDestroy() {
        userInfoViewModel.checkHasCallResult.removeObserver(callObserver)
        // 清除 ViewPager 延迟任务
        binding.viewPager.handler?.removeCallbacksAndMessages(null)
        // 清除 root 上的 post/postDelayed 任务
        binding.root.handler?.removeCallbacksAndMessages(null)
        // 重置 Banner Adapter 的静态状态
        CommendBannerAdapter.pendingIndex = -1
        CommendBannerAdapter.selectedIndex = -1
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val pageKey = intent?.getIntExtra("HOME_PAGE_KEY", 11) ?: 11
        setCurrentTab(pageKey)
    }

    override fun onResume() {
        super.onResume()
        AudioCallNotificationManager.showCallNotificationIfAllowed(this)
        VideoCallNotificationManager.showNotificationIfNeeded(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("HOME_PAGE_KEY", currentPage)
    }

    private fun initViewPager() {
        pageList.clear()
        pageList.add(Pair<Int, () -> Fragment>(0) {
            HomeCommendFragment.newInstance()
        })
        pageList.add(Pair<Int, () -> Fragment>(1) {
            k3.a_2.j().d("/life/home")
                .navigation() as Fragment
        })
        pageList.add(Pair<Int, () -> Fragment>(3) {
            MsgFragment.newInstance()
        })
        pageList.add(Pair<Int, () -> Fragment>(4) {
            MineFragment.newInstance()
        })

        adapter = object : FragmentStateAdapter(this) {
            override fun containsItem(itemId: Long): Boolean {
                return pageList.any { it.first.toLong() == itemId }
            }

            override fun createFragment(position: Int): Fragment {
                return pageList[position].second()
            }

            override fun getItemCount(): Int {
                return pageList.size
            }

            override fun getItemId(position: Int): Long {
                return pageList[position].first.toLong()
            }
        }
        val recyclerView = binding.viewPager[0] as RecyclerView
        recyclerView.setItemViewCacheSize(5)

        binding.viewPager.adapter = adapter

        binding.viewPager.isUserInputEnabled = false
    }

    private fun setCurrentTab(select: Int) {
        // 如果切换到娱乐tab，但是还没获取到开启状态，则等待开启状态加载完成后，再切换
        if (pageList.size == 4 && select == 2) {
            pendingPage = select
        } else {
            when (select) {
                3 -> {
                    binding.bottomNav.selectTab(3)
                }

                11, 12 -> {
                    binding.bottomNav.selectTab(0)
                }

                100 -> {
                    // 消息页
                    binding.bottomNav.selectTab(3)
                    LiveEventBus.get<Int>("IM_SHOW_CONTACT_LIST_PAGE").post(1)
                }

                2 -> binding.bottomNav.selectTab(2)
                else -> binding.bottomNav.selectTab(select)
            }
        }
    }

    private fun selectPage(index: Int) {
        currentPage = index.takeIf { it >= 0 } ?: 0
        LiveEventBus.get<Int>("HOME_CURRENT_SELECT_ITEM").post(currentPage)
        binding.viewPager.post {
            when {
                index > 2 && pageList.size < 5 -> {
                    binding.viewPager.setCurrentItem(index - 1, false)
                }

                else -> {
                    binding.viewPager.setCurrentItem(index, false)
                }
            }
            pendingPage = null
        }
    }

    override fun createBinding(): ActivityHomeBinding {
        return ActivityHomeBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * 处理返回事件
     */
    private fun handleBackPress() {
        // 重置当前会话
        currentConversation = null

        // 排除系统会话后，取最近一个有未读消息的会话
        val recentConversations = recentContactViewModel.conversations
        if (recentConversations.isEmpty()) {
            moveTaskToBack(true)
            return
        }
        val sortedConversations = ArrayList(recentConversations)
            .sortedWith(
                compareBy<ImRecentConversation> { it.unreadCount > 0 }
                    .thenBy { it.timestamp }
            )
        for (conversation in sortedConversations) {
            if (conversation.unreadCount > 0
                && conversation.userId != "1003"
                && conversation.userId != "1001"
                && conversation.userId != "1801"
            ) {
                currentConversation = conversation
            }
        }
        if (currentConversation == null) {
            moveTaskToBack(true)
        } else {
            currentConversation?.userId?.let {
                homeViewModel.getQuitInfo(it)
            }
        }
    }
}
