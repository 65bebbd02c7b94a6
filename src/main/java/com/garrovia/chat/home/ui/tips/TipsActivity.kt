/*
 * Shows one paper-tape tip at a time from TipsViewModel, with a counter of remaining free views.
 * From here the user can switch to the next tip, reply by text or voice, play the tip's audio,
 * report it, or open the editor to write one. Start-up decides the first request: a positive uid
 * extra loads that tip directly, and otherwise the free-view count is fetched, whose result
 * decides between loading a tip and showing the empty state. Three LiveData observers drive the
 * UI, and one debounced listener routes every tap. One-time warnings and the once-per-day paid
 * prompt are tracked through MmkvUtil keys held in fields.
 */
package com.garrovia.chat.home.ui.tips

import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.dialog.ReplyDialog
import com.garrovia.chat.common.extension.getStatusBarHeight
import com.garrovia.chat.common.extension.setOnClickListeners
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.manager.DialogManager
import com.garrovia.chat.common.manager.ReportManager
import com.garrovia.chat.common.manager.WalletManager
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.DebouncedClickListener
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.util.TimeUtil
import com.garrovia.chat.common.util.im.AudioManager2
import com.garrovia.chat.home.ui.tips.model.TipsViewModel
import databinding.TipsBinding

@Route(path = "/tips/tips")
class TipsActivity : BaseActivity<TipsBinding>() {

    /**
     * All requests go through this view model, and click handlers read its latest tipsLiveData and
     * tipsCountLiveData values to decide what to do.
     */
    val viewModel by viewModels<TipsViewModel>()
    /**
     * Read with a default of true, so the switch warning appears until this flag is first written
     * as false.
     */
    val tipsSwitchKey = "TIPS_SWITCH_KEY"
    val tipsFinishKey = "TIPS_FINISH_KEY"
    /**
     * Holds the time the paid-view prompt was last shown. The count observer, the reply observer
     * and the switch button all share it, so only one of them can show the prompt on a given day.
     */
    val switchTimeKey = "SWITCH_TIME_KEY"
    /**
     * Kept so the reply success observer can dismiss the open dialog. Each tap on the reply area
     * creates a new dialog and overwrites this reference.
     */
    var replyDialog: ReplyDialog? = null

    override fun createBinding(): TipsBinding = TipsBinding.inflate(layoutInflater)

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0f)
            .init()
    }

    override fun initView() {
        binding.titleBar.setPadding(0, getStatusBarHeight(this), 0, 0)
    }

    override fun initData() {
        // A missing extra reads as 0, which takes the count-first path. For example, uid 15 calls
        // loadTips(15) and skips the count request.
        val uid = intent.getIntExtra("INFO_KEY", 0)
        if (uid > 0) {
            viewModel.loadTips(uid)
        } else {
            viewModel.loadTipsCount()
        }
    }

    override fun initListener() {
        viewModel.run {
            // Runs only on the count-first path. Its result decides whether a free tip is fetched
            // right away or the empty state is built locally without a tip request.
            tipsCountLiveData.observeState(this@TipsActivity) {

                successListener = {
                    binding.countTv.text = it.todaySurplusFreeTimes.toString()
                    binding.countDescribeTv.text = it.subTitle
                    setControlsVisible(binding, it.isFreeTimes())
                    if (it.isFreeTimes()) {
                        // With free views left, this fetches the next tip, and tipsLiveData then
                        // fills in the rest of the screen.
                        viewModel.loadTips()
                    } else {
                        // Out of free views: the switch and reply areas are hidden and the empty
                        // layout is shown. The price is still written into both switch labels so
                        // the paid option displays its cost.
                        binding.switchLayout.visibility = View.GONE
                        binding.replyLayout.visibility = View.GONE
                        binding.emptyLayout.visibility = View.VISIBLE
                        binding.emptyTitleTv.text = "今日免费次数已用光"
                        binding.emptySubtitleTv.text = "没有纸条了"
                        binding.switchDiamondTv.text = it.paperTapePrice.toString()
                        binding.switchBottomDiamondTv.text = "${it.paperTapePrice}钻石"
                        // The paid-view prompt is shown at most once per day
                        if (!TimeUtil.isSameDay(MmkvUtil.getLong2(switchTimeKey, 0L))) {
                            // The timestamp is saved before the dialog opens, so cancelling it
                            // still uses up today's prompt.
                            MmkvUtil.putLong2(switchTimeKey, System.currentTimeMillis())
                            BaseDialog.show(
                                this@TipsActivity,
                                titleTxt = "免费次数已用完",
                                contentTxt = "继续查看小纸条，需要消耗${it.paperTapePrice}\uD83D\uDC8E每条，是否确认查看？",
                                onConfirm = { viewModel.loadTips() }
                            )
                        }
                    }
                }
            }
            // Every loaded tip, free or paid, arrives here. It refreshes the counter, price
            // labels, tip content, control visibility and empty state from a single response.
            tipsLiveData.observeState(this@TipsActivity) {
                successListener = {
                    binding.countTv.text = it.todaySurplusFreeTimes.toString()
                    binding.countDescribeTv.text = it.subTitle
                    binding.switchDiamondTv.text = it.paperTapePrice.toString()
                    binding.switchBottomDiamondTv.text = "${it.paperTapePrice}钻石"
                    bindTip(binding, it.paperTapeInfo)
                    setControlsVisible(binding, it.isFreeTimes())
                    bindEmptyState(binding, it.paperTapeInfo)
                }
                // Only the not-enough-diamonds error is handled here, by opening the top-up
                // screen. Other failure codes leave the current screen unchanged.
                failedListener = { code, _ ->
                    if (code == HttpError.CASH_NOT_ENOUGH_ERROR.code) {
                        WalletManager.showTopupForNoDiamond(
                            this@TipsActivity,
                            BuyDiamondViewFrontPage.SMALL_NOTE_GO.frontPage
                        )
                    }
                }
            }
            // After a successful reply, the next step depends on the last loaded tip. If no tip
            // has been loaded, only the dialog is closed and the toast shown.
            replyLiveData.observeState(this@TipsActivity) {
                successListener = {
                    replyDialog?.dismiss()
                    AppToast.show("发送成功")
                    tipsLiveData.value?.data?.let {
                        // The free flag comes from the tip loaded before the reply, so a reply to
                        // the last free tip moves to the empty state instead of fetching.
                        if (it.isFreeTimes()) {
                            viewModel.loadTips()
                        } else {
                            setControlsVisible(binding, it.isFreeTimes())
                            binding.switchLayout.visibility = View.GONE
                            binding.replyLayout.visibility = View.GONE
                            binding.emptyLayout.visibility = View.VISIBLE
                            binding.emptyTitleTv.text = "今日免费次数已用光"
                            binding.emptySubtitleTv.text = "没有纸条了"
                            // This uses the same daily check as the count path. If the prompt was
                            // already shown today, the user sees only the empty state and must tap
                            // switch to continue.
                            if (!TimeUtil.isSameDay(MmkvUtil.getLong2(switchTimeKey, 0L))) {
                                MmkvUtil.putLong2(switchTimeKey, System.currentTimeMillis())
                                BaseDialog.show(
                                    this@TipsActivity,
                                    titleTxt = "免费次数已用完",
                                    contentTxt = "继续查看小纸条，需要消耗${it.paperTapePrice}\uD83D\uDC8E每条，是否确认查看？",
                                    onConfirm = { viewModel.loadTips() }
                                )
                            }
                        }
                    }
                }
            }
        }
        // One debounced listener handles every interactive view, and the branches below tell them
        // apart by reference.
        setOnClickListeners(
            onClickListener,
            binding.switchLayout,
            binding.switchBottomLayout,
            binding.editTv,
            binding.editLayout,
            binding.replyLayout,
            binding.voiceSignLayout,
            binding.menuIv,
        )
    }

    val onClickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onNonDoubleClick(v: View?) {
            when {
                v === binding.switchLayout
                        || v === binding.switchBottomLayout -> {
                    // The warning shows only the first time a non-empty tip is being switched away
                    // from. If no tip is loaded, the tap goes straight to the fetch logic.
                    if (MmkvUtil.getBoolean2(tipsSwitchKey, true) &&
                        viewModel.tipsLiveData.value?.data?.paperTapeInfo?.isEmpty() == false
                    ) {
                        // The flag is cleared before the dialog opens. Confirming then re-enters
                        // this handler and takes the else branch, and cancelling still means the
                        // warning never appears again.
                        MmkvUtil.putBoolean2(tipsSwitchKey, false)
                        BaseDialog.show(
                            v!!.context,
                            contentTxt = "换掉后就再也看不到了，请珍惜每一张纸条",
                            confirmTxt = "确定换掉",
                            onConfirm = { this@TipsActivity.onClickListener.onNonDoubleClick(v) }
                        )
                    } else {
                        // A free view fetches at once, stopping playing audio first.
                        if (viewModel.tipsLiveData.value?.data?.isFreeTimes() == true) {
                            AudioManager2.instance.stop()
                            viewModel.loadTips()
                        } else if (!TimeUtil.isSameDay(MmkvUtil.getLong2(switchTimeKey, 0L))) {
                            // The paid prompt appears once per day. Later paid switches on the
                            // same day skip it and fetch directly, stopping audio first.
                            MmkvUtil.putLong2(switchTimeKey, System.currentTimeMillis())
                            // Falls back to 2 for the displayed price when no tip data has been
                            // loaded.
                            val price = viewModel.tipsLiveData.value?.data?.paperTapePrice ?: 2
                            BaseDialog.show(
                                this@TipsActivity,
                                titleTxt = "免费次数已用完",
                                contentTxt = "继续查看小纸条，需要消耗${price}\uD83D\uDC8E每条，是否确认查看？",
                                onConfirm = {
                                    viewModel.loadTips()
                                    AudioManager2.instance.stop()
                                }
                            )
                        } else {
                            AudioManager2.instance.stop()
                            viewModel.loadTips()
                        }
                    }
                }

                v === binding.editTv
                        || v === binding.editLayout -> {
                    // Writing is allowed if either the last tip response or the count response
                    // reports isSend as true. This covers both start-up paths.
                    if (viewModel.tipsLiveData.value?.data?.isSend() == true
                        || viewModel.tipsCountLiveData.value?.data?.isSend() == true
                    ) {
                        PageRouter.navigate("/tips/edit")
                    } else {
                        AppToast.show("次数已达上限，明天在写吧~")
                    }
                }

                v === binding.replyLayout -> {
                    // A text reply goes straight to replyTips. A voice reply opens
                    // ReplySignDialog, and its recorded info and length are sent through
                    // replyAudioTips.
                    replyDialog = ReplyDialog(
                        this@TipsActivity,
                        action = { viewModel.replyTips(it) },
                        doAudio = {
                            ReplySignDialog.show(
                                this@TipsActivity,
                                isTopicEdit = false,
                                doAction = {
                                    viewModel.replyAudioTips(
                                        it.info.orEmpty(),
                                        it.audioLength
                                    )
                                }
                            )
                        }
                    )
                    replyDialog?.show()
                }

                v === binding.voiceSignLayout -> {
                    // Taps are ignored while audio is still preparing. Otherwise the button
                    // toggles between stopping and playing the current tip's audio.
                    if (AudioManager2.instance.isPreparing()) return
                    if (AudioManager2.instance.isPlaying()) {
                        AudioManager2.instance.stop()
                    } else {
                        AudioManager2.instance.play(
                            viewModel.tipsLiveData.value?.data?.paperTapeInfo?.audio,
                            viewModel.audioListener
                        )
                        viewModel.animationRef?.get()?.playAnimation()
                    }
                }

                v === binding.menuIv -> {
                    // Reporting is offered only when a tip is loaded, and its paperTapeId is
                    // passed as a string to ReportManager.
                    viewModel.tipsLiveData.value?.data?.paperTapeInfo?.let { data ->
                        DialogManager.showListDialog(v!!.context, listOf("举报")) {
                            ReportManager.reportTips("${data.paperTapeId}")
                        }
                    }
                }
            }

        }
    }

    override fun finish() {

        val tipInfo = viewModel.tipsLiveData.value?.data
        val paperTapeInfo = tipInfo?.paperTapeInfo
        // The exit warning applies only while a non-empty tip is shown, because leaving discards
        // that tip.
        if (paperTapeInfo?.isEmpty() == false) {
            // As with the switch warning, the flag is cleared before the dialog shows. Choosing to
            // stay keeps the activity open, and the next back press finishes without asking.
            if (MmkvUtil.getBoolean2(tipsFinishKey, true)) {
                MmkvUtil.putBoolean2(tipsFinishKey, false)
                BaseDialog.show(
                    this,
                    contentTxt = "退出后，这张就再也看不到了，请珍惜每一张纸条",
                    confirmTxt = "退出",
                    cancelTxt = "我再看看",
                    onConfirm = { super.finish() }
                )
            } else {
                super.finish()
            }
        } else {
            super.finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping here keeps the tip's audio from playing on after the screen is no longer
        // visible.
        AudioManager2.instance.stop()
    }
}
