/*
 * Shows another user's profile, or the viewer's own, and loads it through UserDetailViewModel
 * using either a uid or a ttno taken from the launch extra. initView must run first: it wires the
 * title bar, the tab indicator and the click handlers. When initListener then sees a successful
 * load, bindUserInfo fills the tab lists and bindTopBanners builds the media banner.
 * userDetailResult's current bean is the state shared by every handler, and most handlers return
 * early while it is absent. App-wide LiveEventBus events and MenuViewModel results update that
 * bean in place and refresh the affected views: greetings, feed deletions, feed image previews,
 * remarks and blacklist changes.
 */
package com.garrovia.chat.home.ui.detail

import android.animation.LayoutTransition
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.bindTabIndicatorActivity
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setGradientText
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.extension.setOnClickListeners
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.manager.ImManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.Remark
import com.garrovia.chat.common.net.entity.UserDetailBean
import com.garrovia.chat.common.page.LifePagesKey
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.ClipboardUtil
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.common.util.im.AudioManager2
import com.garrovia.chat.common.view.IndicatorNavigator
import com.garrovia.chat.common.widget.BaseTitleBar
import com.garrovia.chat.home.R
import com.garrovia.chat.home.ui.detail.vm.MenuViewModel
import com.garrovia.chat.home.ui.detail.vm.UserDetailBannerAdapter
import com.garrovia.chat.home.ui.detail.vm.UserDetailViewModel
import com.youth.banner.listener.OnPageChangeListener
import databinding.ActivityUserDetailBinding
import kotlin.math.abs

@Route(path = "/home/userDetail")
class UserDetailActivity : BaseActivity<ActivityUserDetailBinding>() {

    private val userViewModel by viewModels<UserDetailViewModel>()
    private val menuViewModel by viewModels<MenuViewModel>()
    /**
     * Falls back to an empty string when the launch intent lacks the extra, so later length checks
     * and uid comparisons never see null.
     */
    private val targetUid by lazy { intent.getStringExtra("INFO_KEY") ?: "" }

    /**
     * Shared with the tab indicator by reference in initView and filled only later in
     * bindUserInfo. Index 0 is always the info tab, and index 1 is the feed tab when one exists;
     * refreshFeedTab depends on that layout.
     */
    private val fragmentFactories = mutableListOf<() -> Fragment>()
    private val tabTitles = mutableListOf<String>()
    /**
     * Stays null until bindTopBanners runs, so every banner call in this class is null-safe and
     * does nothing before the profile loads.
     */
    private var banner: DetailBanner? = null


    /**
     * One listener serves every clickable view and branches on the view id. Branches that need
     * profile data return early when no bean is loaded yet.
     */
    private val onClickListener = View.OnClickListener {
        when (it?.id) {
            R.id.voiceSignLayout -> {
                val manager = AudioManager2.getInstance()
                // Taps are ignored while the clip is still loading. Otherwise the tap toggles
                // playback.
                if (manager.isPreparing()) return@OnClickListener
                if (manager.isPlaying()) {
                    manager.stop()
                } else {
                    // Stops the banner's video player before the voice clip starts, so the two
                    // never sound together. The play icon is reset later by audioPlayListener.
                    banner?.stopPlayer()
                    val data = userViewModel.userDetailResult.value?.data
                    manager.play(data?.audio, audioPlayListener)
                    binding.ivAudioPlay.setImageResource(R.mipmap.ic_audio_playing)
                }
            }

            R.id.iv_chat -> {
                val data = userViewModel.userDetailResult.value?.data ?: return@OnClickListener
                data.let { ImManager.startP2PChat(it.uid, it.avatar, it.nickname) }
            }

            R.id.iv_call -> {
                val data = userViewModel.userDetailResult.value?.data ?: return@OnClickListener
                UserManager.getInstance().runIfNotRestricted { CallDialog.show(this, data) }
            }

            R.id.tv_real_photo -> PageRouter.navigate("/user/realHeader")

            R.id.layout_user_action -> {
                val data = userViewModel.userDetailResult.value?.data ?: return@OnClickListener
                // The tag is set by updateBottomBar. "chat" means a greeting was already sent, so
                // the button opens a chat; otherwise it sends a greeting through
                // heartWithCallback.
                if (it.tag == "chat") {
                    ImManager.startP2PChat(data.uid, data.avatar, data.nickname)
                } else {
                    UserManager.getInstance()
                        .heartWithCallback(
                            this,
                            binding.getRoot(),
                            data.uid,
                            fromPage = BuyDiamondViewFrontPage.USER_DETAIL_GO.frontPage
                        )
                }
            }

            R.id.tv_edit_info -> PageRouter.navigate("/user/edit")
            R.id.levelIv -> {
                val data = userViewModel.userDetailResult.value?.data ?: return@OnClickListener
                WebManager.openWebPage(H5Url.getKnighthoodUrl(data.uid))
            }
        }
    }
    /**
     * Called by AudioManager2 when the voice clip ends. It restores the idle icon and calls
     * restartIfFirst on the banner, undoing the stopPlayer call made when playback began.
     */
    var audioPlayListener: AudioManager2.PlayCallback? = object : AudioManager2.PlayCallback {
        override fun onPlayComplete(success: Boolean?) {
            binding.ivAudioPlay.setImageResource(R.mipmap.ic_audio_to_play)
            banner?.restartIfFirst()
        }
    }

    /**
     * Runs on FEED_DELETE, and only on the viewer's own profile when a feed tab exists. It drops
     * the tab at index 1 and appends a new title built from decrementPendingCount, so the feed tab
     * stays second and last.
     */
    private fun refreshFeedTab(aBoolean: Boolean?) {
        if (userViewModel.isSelfProfile && tabTitles.size > 1) {
            userViewModel.userDetailResult.value?.data ?: return
            tabTitles.removeAt(1)
            tabTitles.add("动态(${userViewModel.decrementPendingCount()})")
            binding.tabIndicator.navigator.notifyDataSetChanged()
        }
    }

    /**
     * Reacts to a feed image being shown (true) or hidden. Showing stops the voice clip and the
     * banner player; hiding calls restartIfFirst. Both banner steps are skipped while the banner
     * reports isPendingResume, so they don't clash with the app bar's pause and resume.
     */
    private fun onFeedImageShowChanged(show: Boolean?) {
        if (show == true) {
            AudioManager2.getInstance().stop()
            banner?.run {
                if (!this.pendingResume) {
                    this.stopPlayer()
                }
            }
        } else {
            banner?.run {
                if (!this.pendingResume) {
                    this.restartIfFirst()
                }
            }
        }
    }

    /**
     * Ignores remark events for other users. A cancelled remark is stored as an empty string,
     * which makes bindRemark fall back to the nickname.
     */
    private fun onRemarkUpdated(remark: Remark) {
        if (remark.targetUid == userViewModel.userDetailResult.value?.data?.uid) {
            val data = userViewModel.userDetailResult.value?.data?.apply {
                if (remark.isCancelRemark) {
                    this.remark = ""
                } else {
                    this.remark = remark.remark
                }
            } ?: return
            bindRemark(data)
        }
    }


    /**
     * 打招呼成功后，隐藏打招呼按钮
     */
    private fun onHeartSent(uid: String?) {
        val targetUid = userViewModel.userDetailResult.value?.data?.uid
        if (targetUid == uid) {
            userViewModel.userDetailResult.value?.data?.isGreet = 1
        }
        // Runs even when the uid does not match, which only redraws the bar from the unchanged
        // bean.
        updateBottomBar()
    }

    /**
     * Fades the title bar in as the app bar collapses. Fading starts only past half of
     * totalScrollRange: with t = 400 and an offset of -300, ta = (300 - 200) / 200 = 0.5. That
     * gives an alpha of 127, black icons and a dark status bar font, while alphaPercent is 0.75.
     */
    private fun onAppBarOffsetChanged(
        titleBar: BaseTitleBar,
        appBarLayout: AppBarLayout,
        verticalOffset: Int,
    ) {
        val data = userViewModel.userDetailResult.value
        // Does nothing before a successful load, so the styling from showEmptyState is not
        // overwritten on empty or failed pages.
        if (data == null || !data.isSuccess) return
        val absOffset = abs(verticalOffset)
        val t = appBarLayout.totalScrollRange
        val alphaPercent = abs(1f * verticalOffset) / t
        val ta: Float = if (absOffset * 2 > t) {
            (abs(1f * verticalOffset) - (t / 2)) / (t / 2).toFloat()
        } else 0f
        // Despite its name, true here means the top is still mostly transparent, so icons are
        // drawn white and statusBarDarkFont receives false.
        val isDarkFont = ta < 0.5f

        val alpha: Int = (ta * 255).toInt()
        // Guards against ta falling outside 0 to 1, in which case the background is left
        // unchanged.
        val validAlpha = if (alpha in 0..255) alpha else null
        val iconColor = if (isDarkFont) Color.WHITE else Color.BLACK

        // 设置 TitleBar 透明背景
        validAlpha?.let {
            titleBar.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, it))
        }

        // 渐变显示标题（只改 alpha，不设颜色）
        titleBar.tvTitleBar?.alpha = ta

        // 更新图标颜色
        titleBar.ivBackBar?.setColorFilter(iconColor)
        titleBar.ivRightMoreBar?.setColorFilter(iconColor)

        // 控制视频播放状态
        when {
            // Pauses the banner's first video only when the bar is fully collapsed, and resumes a
            // pending one only when it is fully expanded. Offsets in between leave playback alone.
            alphaPercent == 1f -> banner?.pauseIfFirstPlaying()
            alphaPercent == 0f -> banner?.resumeIfPending()
        }

        ImmersionBar.with(this)
            .statusBarDarkFont(!isDarkFont, 0f)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * 长按复制再爱号
     */
    private fun onTtnoLongClick(v: View): Boolean {
        // Copies the ttno only when a bean is loaded. Returning false leaves the long click
        // unconsumed.
        val userData = userViewModel.userDetailResult.value?.data
        userData?.let {
            ClipboardUtil.copy(this, it.ttno)
            AppToast.show("再爱号复制成功")
        }
        return false
    }

    /**
     * The bar stays hidden on the viewer's own profile. For other users its tag selects the click
     * action: after a greeting, the chat icon is hidden and the action becomes a chat; before one,
     * the label and icon depend on isMale.
     */
    private fun updateBottomBar() {
        val data = userViewModel.userDetailResult.value?.data ?: return
        if (data.isSelfFlag()) return
        binding.layoutBottom.visibility = View.VISIBLE
        if (data.isGreet == 1) {
            binding.layoutUserAction.setBackgroundResource(R.drawable.shape_common_gradient)
            binding.ivChat.visibility = View.GONE
            binding.ivHeart.setImageResource(R.mipmap.ic_user_bottom_chat)
            binding.layoutUserAction.tag = "chat"

            binding.tvHeartbeat.text = "私聊"
        } else {
            binding.layoutUserAction.setBackgroundResource(R.drawable.shape_common_gradient)
            binding.ivChat.visibility = View.VISIBLE
            binding.layoutUserAction.tag = "heart"
            if (data.isMale()) {
                binding.tvHeartbeat.text = "撩他"
                binding.ivHeart.setImageResource(R.mipmap.ic_accost_white)
            } else {
                binding.tvHeartbeat.text = "搭讪"
                binding.ivHeart.setImageResource(R.mipmap.ic_teaste_him)
            }
        }
    }

    /**
     * With a remark set, the remark replaces the nickname, and the original nickname appears in
     * parentheses in tvRawName. Both use the decoration's gradient nickname colour.
     */
    private fun bindRemark(bean: UserDetailBean) {
        if (!bean.remark.isNullOrEmpty()) {
            binding.tvNickname.text = bean.remark
            binding.nameTv.setGradientText(
                bean.remark ?: "",
                bean.decoration?.colorNickname
            )
            binding.tvRawName.visibility = View.VISIBLE
            binding.tvRawName.setGradientText(
                "(${bean.nickname})",
                bean.decoration?.colorNickname
            )
        } else {
            binding.tvNickname.text = bean.nickname
            binding.tvRawName.visibility = View.GONE
            binding.nameTv.setGradientText(
                bean.nickname,
                bean.decoration?.colorNickname
            )
        }
    }

    /**
     * Auto-looping is turned off when the first banner item has a non-empty bgVideo, so a video is
     * not swiped away mid-play. The adapter is also a lifecycle observer, and the same instance is
     * stored in banner for the other handlers.
     */
    private fun bindTopBanners(bean: UserDetailBean) {
        val topBannerBean = bean.getTopBannerBean()
        val videoLen = topBannerBean.firstOrNull()?.bgVideo?.length ?: 0
        binding.banner.isAutoLoop(videoLen <= 0)
        val bannerAdapter = DetailBanner(this, topBannerBean)
        lifecycle.addObserver(bannerAdapter)
        banner = bannerAdapter
        binding.rvSmall.setVisibility(
            if (topBannerBean.isEmpty()) View.INVISIBLE else View.VISIBLE
        )
        binding.rvSmall.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Tapping a thumbnail jumps the banner straight to position + 1 with no animation and
        // stops the current video.
        val adapter = UserDetailBannerAdapter(
            this,
            topBannerBean
        ) { position ->
            binding.banner.setCurrentItem(position + 1, false)
            banner?.stopPlayer()
        }
        binding.rvSmall.adapter = adapter
        val bannerList = binding.banner
        bannerList.addBannerLifecycleObserver(this)
            .setAdapter(bannerAdapter).addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                // Keeps the thumbnail strip in sync with the page: it scrolls to it, plays its
                // video and redraws the selection.
                override fun onPageSelected(position: Int) {
                    AppLogger.error("test2", position.toString())
                    binding.rvSmall.smoothScrollToPosition(position)
                    banner?.playVideoAt(position, true)
                    adapter.selectedPosition = position
                    adapter.notifyDataSetChanged()
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
    }

    /**
     * Hides every profile section and the more button, and forces an opaque white title bar with a
     * black back icon and dark status bar text. onAppBarOffsetChanged then stays idle because the
     * result is not a success.
     */
    private fun showEmptyState() {
        binding.titleBar.tvTitleBar?.alpha = 1f
        binding.titleBar.setBackgroundColor(Color.WHITE)
        binding.titleBar.ivBackBar?.setColorFilter(Color.BLACK)
        binding.titleBar.ivRightMoreBar?.visibility = View.GONE

        binding.layoutTop.visibility = View.GONE
        binding.tabIndicator.visibility = View.GONE
        binding.vpType.visibility = View.GONE
        binding.tvEditInfo.visibility = View.GONE
        binding.layoutBottom.visibility = View.GONE

        binding.emptyTv.visibility = View.VISIBLE

        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0f)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * Male profiles show the nobility and VIP badges; female profiles show the real-portrait and
     * goddess badges. A 15-second voice clip is labelled 15".
     */
    private fun bindUserInfo(bean: UserDetailBean) {
        userViewModel.targetUid = bean.uid
        bindRemark(bean)

        binding.ageTv.isSelected = bean.isMale()
        binding.ageTv.text = "${bean.age}"
        binding.levelIv.visibility =
            if (bean.nobilityLevelIcon.isNotEmpty() && bean.isMale()) View.VISIBLE else View.GONE
        binding.levelIv.loadImage(bean.nobilityLevelIcon)
        binding.vipIv.visibility = if (bean.isVip && bean.isMale()) View.VISIBLE else View.GONE
        binding.realPortraitTv.visibility =
            if (bean.isRealPortrait() && !bean.isMale()) View.VISIBLE else View.GONE
        binding.goddessLevelIv.visibility =
            if (bean.goddessLevelIcon.isNotEmpty() && !bean.isMale()) View.VISIBLE else View.GONE
        binding.goddessLevelIv.loadImage(bean.goddessLevelIcon)

        if (bean.audioLength > 0) {
            binding.voiceSignLayout.visibility = View.VISIBLE
            binding.voiceSignTv.text = "${bean.audioLength}\""
        } else {
            binding.voiceSignLayout.visibility = View.GONE
        }
        binding.idTv.text = "${bean.ttno}"
        // The plain ttno is hidden when a pretty number exists, and cuteNumberView shows that
        // number instead.
        binding.idTv.visibility =
            if (!bean.decoration?.prettyNumber.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.cuteNumberView.loadNumber(
            bean.decoration?.prettyNumberPic,
            bean.decoration?.prettyNumber
        )
        binding.honorIv.visibility =
            if (!bean.decoration?.title?.icon.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.honorIv.loadImage(bean.decoration?.title?.icon)
        binding.pendantIv.visibility =
            if (!bean.decoration?.pendant.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.pendantIv.loadImage(bean.decoration?.pendant)
        // These appends fill the lists given to the tab indicator in initView; the notify calls
        // below then make the new tabs appear. With feedNum = 3 the tabs are the info tab and
        // "动态(3)". With zero feeds only the info tab remains and the indicator is hidden.
        tabTitles.add("资料")
        fragmentFactories.add { UserDetailFragment.newInstance(bean.uid) }
        if (bean.feedNum > 0) {
            // 有动态时隐藏标题栏的标题
            binding.titleBar.tvTitleBar?.visibility = View.GONE
            userViewModel.pendingCount = bean.feedNum
            tabTitles.add("动态(${bean.feedNum})")
            fragmentFactories.add { LifePagesKey.userFragment(bean.uid, true) }
        } else {
            binding.tabIndicator.setVisibility(View.GONE)
        }
        binding.tabIndicator.getNavigator().notifyDataSetChanged()
        binding.vpType.getAdapter()?.notifyDataSetChanged()
        updateBottomBar()
        // Set after updateBottomBar has made the bar visible, so the first appearance is not
        // animated but later changes, such as after a greeting, are.
        binding.layoutBottom.layoutTransition = LayoutTransition()
    }


    override fun initStatusBar() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView() {
        // Values longer than 17 characters are passed on as a uid and shorter ones as a ttno.
        // isSelfProfile is read afterwards, so this must come first.
        if(targetUid.length>17){
            userViewModel.targetUid = targetUid
        }else{
            userViewModel.ttno = targetUid
        }

        val self = userViewModel.isSelfProfile
        val verifyLayout = binding.verifyLayout
        // The verification prompt appears only on the viewer's own profile, and only when the
        // logged-in user is neither male nor real-portrait verified.
        val shouldShowVerifyLayout =
            self && (!UserManager.getInstance().isMale && !UserManager.getInstance().isRealPortrait)
        verifyLayout.visibility = if (shouldShowVerifyLayout) View.VISIBLE else View.GONE
        binding.titleBar.ivRightMoreBar?.visibility = if (self) View.GONE else View.VISIBLE
        val layoutEdit = binding.tvEditInfo
        layoutEdit.visibility = if (self) View.VISIBLE else View.GONE
        binding.tvEditInfo.setOnClickListener { PageRouter.navigate("/user/edit") }

        val statusBarHeight = DisplayUtil.getStatusBarHeight(this)
        val titleBar = binding.titleBar
        titleBar.tvTitleBar?.alpha = 0f
        titleBar.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, 0))
        titleBar.ivBackBar?.setColorFilter(Color.WHITE)
        titleBar.ivRightMoreBar?.setColorFilter(Color.WHITE)

        // The title bar extends under the status bar. Its top padding and its 56dp-plus-status-bar
        // height keep the icons below the system bar.
        titleBar.setPadding(0, statusBarHeight, 0, 0)

        val params = titleBar.layoutParams as CollapsingToolbarLayout.LayoutParams
        params.height = numberDpToPx(56) + statusBarHeight
        titleBar.layoutParams = params
        binding.appbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(
                titleBar,
                appBarLayout as AppBarLayout,
                verticalOffset
            )
        }
        // Receives the same list instances that bindUserInfo fills later, so the indicator and
        // pager start empty until the profile loads.
        binding.tabIndicator.bindTabIndicatorActivity(
            this,
            binding.vpType,
            fragmentFactories,
            tabTitles,
            selectSize = 20f,
            normalSize = 20f,
            indicator = { IndicatorNavigator(this) }
        )

        // These views use setNonDoubleClickListener; the voice sign and real-photo views use a
        // plain click listener.
        binding.ivChat.setNonDoubleClickListener(true, onClickListener)
        binding.ivCall.setNonDoubleClickListener(true, onClickListener)
        binding.layoutUserAction.setNonDoubleClickListener(true, onClickListener)
        binding.tvEditInfo.setNonDoubleClickListener(true, onClickListener)
        binding.levelIv.setNonDoubleClickListener(true, onClickListener)
        setOnClickListeners(
            onClickListener,
            binding.voiceSignLayout,
            binding.tvRealPhoto,
        )


        // The share menu needs a loaded bean and runs only if runIfNotRestricted allows it.
        titleBar.setRightMoreClick {
            UserManager.getInstance().runIfNotRestricted {
                val data = userViewModel.userDetailResult.value?.data
                if (data != null) {
                    UserDetailShareDialog.show(this, data, menuViewModel) { }
                }
            }
        }
        binding.idTv.setOnLongClickListener { onTtnoLongClick(it) }
    }

    override fun createBinding(): ActivityUserDetailBinding =
        ActivityUserDetailBinding.inflate(layoutInflater)

    /**
     * Starts the load whose result is handled by the observers registered in initListener.
     */
    override fun initData() {
        userViewModel.getUserDetail()
    }

    override fun initListener() {
        // On success, user info is bound before the banners. Empty results, and failures other
        // than the two invalid-user codes, both show the plain empty state.
        userViewModel.userDetailResult.observeState(this) {
            onSuccess {
                bindUserInfo(it)
                bindTopBanners(it)
            }
            // A success without a body counts as empty.
            onResponse { if (it.isSuccess && it.data == null) showEmptyState() }
            onFailed { code, message ->
                if (code == HttpError.INVALID_USER.code || code == HttpError.INVALID_BY_USER.code) {
                    binding.titleBar.setIvBackColor(R.color.black)
                    showEmptyState()
                    binding.emptyTv.text = message
                    binding.emptyTv.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(this@UserDetailActivity, R.mipmap.ic_network_error),
                        null,
                        null
                    )
                } else {
                    showEmptyState()
                }
            }
        }

        // Observers are tied to this activity's lifecycle, so events are delivered only while it
        // is active and stop after destruction.
        LiveEventBus.get<String>("USER_HEART").observe(this) { it: String? ->
            onHeartSent(
                it
            )
        }
        // The detail page posts the deleted post's Int id on this channel too; the moments list
        // then removes its row and posts true, which is the one counted here.
        LiveEventBus.get<Any>("FEED_DELETE").observe(this) { it: Any? ->
            if (it is Boolean) refreshFeedTab(
                it
            )
        }
        // A blacklist change only updates the in-memory bean's flag; no views are redrawn here.
        menuViewModel.addBlackListResult.observeState(this) {
            onSuccess {
                AppToast.show(getString(R.string.black_toast_add))
                val data = userViewModel.userDetailResult.value?.data
                if (data != null) {
                    data.inMyBlackList = 1
                }
            }
        }
        menuViewModel.removeBlackListResult.observeState(this) {
            onSuccess {
                AppToast.show(getString(R.string.black_toast_remove))
                val data = userViewModel.userDetailResult.value?.data
                if (data != null) {
                    data.inMyBlackList = 0
                }
            }
        }
        // Toggles between stopping and restarting media, depending on the boolean carried by the
        // event.
        LiveEventBus.get<Boolean>("FEED_SHOW_IMAGE").observe(this) { it: Boolean? ->
            onFeedImageShowChanged(
                it
            )
        }
        // Remark changes may come from any user's page; onRemarkUpdated filters them by the loaded
        // profile's uid.
        LiveEventBus.get<Remark>("USER_SET_REMARK")
            .observe(this) { remark: Remark -> onRemarkUpdated(remark) }
    }


    /**
     * Voice playback stops whenever the page is paused, unless the current user is restricted.
     */
    override fun onPause() {
        super.onPause()
        if (!UserManager.getInstance().isRestricted) {
            AudioManager2.getInstance().stop()
        }
    }
}
