/*
 * Runs a one-to-one chat screen. The target user comes from the fragment arguments, and
 * ChatViewModel feeds history, new, updated, revoked and read messages, income data, chat info and
 * banners to this fragment through LiveData observers. Every observer writes into the shared
 * messageList, which ChatMessageAdapter renders. List edits happen under messageLock, often on an
 * IO coroutine that then posts an adapter refresh back to the main thread. A PanelSwitchHelper
 * coordinates keyboard and panels with the message RecyclerView, and the input row switches
 * between text, hold-to-record audio, pictures, gifts, topics and calls. Two observers are
 * registered with observeForever and are removed in onDestroyView, which also resets shared
 * UserManager chat state.
 */
package com.garrovia.chat.im.view

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.FragmentMessageBinding
import chat.MessageActionListener
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.banner.ImageBannerAdapter
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.manager.BuyManager
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.GiftManager
import com.garrovia.chat.common.manager.ImManager
import com.garrovia.chat.common.manager.PhotoPickerManager
import com.garrovia.chat.common.manager.PickPhotoBean
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.BannerBean
import com.garrovia.chat.common.net.entity.BannerResponse
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.ImBean
import com.garrovia.chat.common.net.entity.ImChatResponse
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.net.entity.LocalCustomBean
import com.garrovia.chat.common.net.entity.MessageIncomeResponse
import com.garrovia.chat.common.net.entity.SocketDataBean
import com.garrovia.chat.common.net.entity.TopicBean
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.ClickThrottle
import com.garrovia.chat.common.util.DurationFormatter
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.util.ViewUtil
import com.garrovia.chat.common.util.im.AudioManager2
import com.garrovia.chat.common.util.im.ChatMessageInfoUtil
import com.garrovia.chat.common.view.GiftView
import com.garrovia.chat.common.view.adapter.KeywordAdapter
import com.garrovia.chat.im.R
import com.garrovia.chat.im.adapter.ChatMessageAdapter
import com.garrovia.chat.im.adapter.TopicAdapter
import com.garrovia.chat.im.dialog.RecordAudioDialog
import com.garrovia.chat.im.dialog.TopicFemaleDialog
import com.garrovia.chat.im.dialog.TopicMaleDialog
import com.garrovia.chat.im.vm.ChatViewModel
import com.garrovia.chat.im.vm.EditTextGuard
import com.garrovia.chat.im.widget.AutoHidePanelRecyclerView
import com.garrovia.chat.im.widget.CustomLinearLayoutManager
import com.youth.banner.indicator.CircleIndicator
import app.binding3.EmojiPanelBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import permission.PermissionUtils

/**
 * IM 聊天主界面 Fragment。
 */
class MessageFragment : BaseFragment<FragmentMessageBinding>(), View.OnClickListener {

    companion object {
        const val TAG = "MessageFragment"
    }

    internal val viewModel: ChatViewModel by viewModels()

    private var panelSwitchHelper: PanelSwitchHelper? = null
    /**
     * Built in initMessageList around messageList. List edits elsewhere are followed by
     * refreshAdapter or onRangeChanged calls so the rows match the list.
     */
    internal var messageAdapter: ChatMessageAdapter? = null
    /**
     * Non-null only between a touch down that had record permission and the following up or cancel
     * event, which dismisses the dialog and clears this reference.
     */
    private var recordAudioDialog: RecordAudioDialog? = null
    /**
     * Chat target parsed from the "INFO_KEY" argument in initView. Sends, read marking and chat
     * info requests are skipped while it or its userId is null, and most incoming-message filters
     * compare against its userId.
     */
    internal var imBean: ImBean? = null
    /**
     * Guards ACTION_DOWN so that a second down event within one press does not open another record
     * dialog. Cleared on ACTION_UP or ACTION_CANCEL.
     */
    private var isRecording = false

    /** 当前会话的消息列表 */
    internal val messageList: MutableList<ImMessageInfo> = ArrayList()

    /**
     * Its resultEvent is observed in initData, which turns the picked media into image messages
     * through onMediaSelected.
     */
    val photoPickerManager = PhotoPickerManager()

    /**
     * Created on first access from the hosting activity; the !! throws if this is first read while
     * no activity is attached. initListener sets its click listener so that a keyword is inserted
     * at the cursor.
     */
    private val emojiPanelLazy: KeywordAdapter by lazy {
        activity?.let { KeywordAdapter(it) }!!
    }

    /**
     * Empty space in pixels below the last visible message, updated by the scroll listener and
     * never negative. The content scroll measurer subtracts it, so the list moves only by the part
     * the keyboard or panel actually covers.
     */
    private var keyboardOffset = 0

    /**
     * Bound only when panelEmotion has a child. If it stays null, the delete button wiring and its
     * enabled toggling are skipped.
     */
    private var emojiBinding: EmojiPanelBinding? = null

    /** Gift animations view */
    private var giftView: GiftView? = null

    /** Gift logical manager */
    private var giftManager: GiftManager? = null

    private var isBlocked = false

    /**
     * Height of rvMsg, captured after the first layout pass by cacheListHeight.
     */
    private var bannerHeight = 0

    /**
     * Chat info for this conversation. It supplies degreeIcon for every outgoing message (an empty
     * string when null), the input hint and both topic lists.
     */
    internal var chatResponse: ImChatResponse? = null

    /**
     * Last banner list received. setTopicAreaVisible checks it to decide whether the banner block
     * may show.
     */
    private var bannerList: List<BannerBean>? = null

    /** 下一个有未读消息的会话 */
    private var nextConversation: ImRecentConversation? = null

    /** true if there is emoji panel or more panel displayed */
    private var isPanelOpen = false

    /**
     * Set on the first CHAT_NINE_PATCH_LOAD event, so the delayed scroll to the bottom happens
     * only once per fragment instance.
     */
    private var isBannerShown = false

    internal var isPageVisible = true

    /**
     * True only when the target id equals "1004". It hides the extra function group and the topic
     * block whatever the other visibility rules say.
     */
    private var isCustomerService = false

    /**
     * 消息列表锁，对 messageList 的修改在 synchronized(messageLock) 内进行。
     */
    private val messageLock = Any()

    /** Runnables posted on the root view that have not run yet. */
    private val pendingRootCallbacks: MutableList<Runnable> = ArrayList()

    /**
     * 新消息观察者。
     */
    private val newMessageObserver = Observer<ImMessageInfo> { info ->
        onNewMessage(info)
    }

    /**
     * Registered with observeForever, like newMessageObserver, so it keeps receiving while the
     * fragment is stopped. It is removed explicitly in onDestroyView.
     */
    private val messageIncomeObserver = Observer<MessageIncomeResponse> { response ->
        onMessageIncome(response)
    }

    /**
     * Inflates with the fragment's own layoutInflater and no parent; the passed container is not
     * used.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMessageBinding {
        return FragmentMessageBinding.inflate(layoutInflater)
    }

    /**
     * Starts the data flow: countdown updates, read marking, the first history page, chat info,
     * picker results and the next unread conversation. The imBean-dependent calls are skipped when
     * there is no target id, except loadHistoryMessages, which is given the possibly null id.
     */
    override fun initData() {
        viewModel.timeLiveData.observe(this) { time ->
            onCountdownChanged(time)
        }
        // 标记当前聊天为已读
        imBean?.userId?.let { viewModel.markC2cRead(it) }
        // The null anchor and true flag request the first page. The same call is repeated by
        // onImLoginSuccess after the list is cleared.
        viewModel.loadHistoryMessages(imBean?.userId, null, true)

        imBean?.userId?.let { viewModel.fetchChatInfo(it) }

        // Sets the page size that onLoadMore compares against. This call runs after the first
        // history request has already been issued.
        viewModel.setPageSize(5)

        photoPickerManager.resultEvent.observe(this) { photo ->
            onMediaSelected(photo)
        }

        loadNextConversation()
    }

    /**
     * Any PRETEND_PROPS_USE event, whatever its payload, refetches chat info so the chatInfoResult
     * observer receives fresh data.
     */
    private fun onPropsUsed(b: Boolean?) {
        imBean?.userId?.let { viewModel.fetchChatInfo(it) }
    }

    /**
     * Only the first event scrolls, 50 ms later through the root view's handler. onDestroyView
     * removes the callbacks posted this way, so a scroll posted just before teardown is
     * dropped.
     */
    private fun onNinePatchLoaded(b: Boolean?) {
        if (!isBannerShown) {
            isBannerShown = true
            postOnRoot({
                scrollToBottom()
            }, 50)
        }
    }

    /** Posts on the root view and remembers the runnable until it runs or the view is destroyed. */
    private fun postOnRoot(action: () -> Unit, delayMillis: Long) {
        val runnable = object : Runnable {
            override fun run() {
                pendingRootCallbacks.remove(this)
                action()
            }
        }
        pendingRootCallbacks.add(runnable)
        binding.root.postDelayed(runnable, delayMillis)
    }

    /**
     * Clears the local list before requesting the first page again. Otherwise onMessagesReceived
     * would prepend the reloaded history onto the messages already shown.
     */
    private fun onImLoginSuccess(b: Boolean?) {
        // 登录成功后重新拉取历史记录
        synchronized(messageLock) {
            messageList.clear()
        }
        refreshAdapter()
        viewModel.loadHistoryMessages(imBean?.userId, null, true)
    }

    /**
     * The START_CALL_ACTION payload picks the call type: true starts a video call and false an
     * audio call, matching the ivVideoCall and ivAudioCall buttons.
     */
    private fun onCallAction(isVideo: Boolean) {
        viewModel.startP2pCall(activity, isVideo)
    }

    /**
     * 显示/隐藏自动阅后即焚倒计时
     * @param time 大于0显示，否则不显示
     */
    private fun onCountdownChanged(time: Long) {
        // Example: a time of 90 starts a timer ending in 90 seconds, or keeps a running one. A
        // value of 0 or below cancels any timer and immediately purges the trailing auto-fate
        // messages.
        if (time > 0) {
            startCountdown(time)
        } else {
            cancelCountdown()
            removeAutoFateMessages()
        }
    }

    /**
     * 倒计时，状态判定
     */
    private var isCountingDown = false
    /**
     * Non-null while a countdown runs. startCountdown creates a timer only when this is null, so a
     * new positive time never restarts a running timer. cancelCountdown nulls it so the next value
     * can start fresh.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 启动倒计时
     */
    private fun startCountdown(time: Long) {
        //未倒计时就启动定时器
        if (countDownTimer == null) {
            // time is in seconds: the total is time × 1000 ms with a tick every 1000 ms. For 90,
            // the first tick fires on start with about 89999 ms left, which integer division turns
            // into 89 seconds.
            countDownTimer = object : CountDownTimer(time * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    //将毫秒转换为秒
                    val seconds = (millisUntilFinished / 1000).toInt()
                    // Formats the whole seconds left. Rounding down means the label never shows
                    // more time than actually remains.
                    val formattedTime = DurationFormatter.format(seconds)
                    //在主线程更新UI
                    lifecycleScope.launch(Dispatchers.Main) {
                        // 显示剩余时间 in the fate row (FateTimeViewHolder listens for it)
                        FateTimeUpdateCoroutine(formattedTime)()
                    }
                }

                // Deletion happens in removeAutoFateMessages. That method also cancels and nulls
                // the timer when the last message is not an auto-fate one.
                override fun onFinish() {
                    isCountingDown = false
                    countDownTimer = null
                    removeAutoFateMessages()
                }
            }
            countDownTimer?.start()
        }

        // Set even when an existing timer was kept rather than a new one started.
        isCountingDown = true
    }

    /**
     * Reads the target and registers the view model's message listener. It then routes every click
     * to onClick, builds the message list and starts with input disabled.
     */
    override fun initView() {
        // imBean comes from the "INFO_KEY" parcelable argument. When it is missing, the
        // userId-based sends and requests here and later are skipped.
        imBean = arguments?.getParcelable<ImBean>("INFO_KEY")

        // Hands the target to the view model before addAdvancedMsgListener2 is registered.
        viewModel.setChatTarget(imBean)
        viewModel.addAdvancedMsgListener2()
        // Records the target id in the shared UserManager; onDestroyView sets it back to null.
        UserManager.instance.setPayingIdFirst(imBean?.userId)

        binding.warningTo.setOnClickListener(this)
        binding.ivText.setOnClickListener(this)
        binding.ivAudio.setOnClickListener(this)
        binding.tvSend.setOnClickListener(this)
        binding.ivSendPic.setOnClickListener(this)
        binding.ivSendGift.setOnClickListener(this)
        binding.ivAudioCall.setOnClickListener(this)
        binding.ivVideoCall.setOnClickListener(this)

        binding.ivCloseBanner.setOnClickListener(this)
        binding.ivTopic.setOnClickListener(this)
        binding.tvAddTopic.setOnClickListener(this)
        binding.clNextMsg.setOnClickListener(this)
        binding.tvVideoFreeGuide.setOnClickListener(this)

        // The emoji panel layout is taken as the first child of panelEmotion. With no child there
        // is no delete button binding at all.
        if (binding.panelEmotion.childCount > 0) {
            emojiBinding = EmojiPanelBinding.bind(binding.panelEmotion[0]).apply {
                ivDelete.setOnClickListener(this@MessageFragment)
                // The emoji grid is filled here, so the panel shows its emoji when it opens.
                rvEmoji.layoutManager = GridLayoutManager(rvEmoji.context, 8)
                rvEmoji.adapter = emojiPanelLazy
            }
        }

        initMessageList()

        // Disabled with showChatIsOver false: the controls stop responding but keep their alpha,
        // background and hint.
        setInputEnabled(false, isAudio = false, isVideo = false, showChatIsOver = false)

        // Posted so the height is read after rvMsg has been measured. Before layout the height
        // would read 0.
        binding.rvMsg.post {
            cacheListHeight()
        }

        isCustomerService = (imBean?.userId == "1004")
        binding.groupMoreFunction.visibility = if (isCustomerService) View.GONE else View.VISIBLE
        binding.clTopic.visibility = if (isCustomerService) View.GONE else View.VISIBLE

        // Long-press handling on the text input is turned off through EditTextGuard.
        EditTextGuard.disableLongClick(binding.etText)

        // app_config
        val appConfigBean = CommonConfigManager.getLoadedAppConfig()
        // The warning bar shows only when the loaded app config has a non-empty msgTopWarning. A
        // null config hides it.
        binding.llTop.visibility = if (appConfigBean?.msgTopWarning.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvWarning.text = appConfigBean?.msgTopWarning
    }

    /**
     * Sends each non-empty path after index × 20 ms, so the picture at index 2 goes out at 40 ms.
     * Skipped entries still use up their index and delay slot, so the remaining pictures keep
     * their order.
     */
    fun sendPickedImages(photos: List<String>) {
        photos.forEachIndexed { index, photo ->
            if (!photo.isNullOrEmpty()) {
                postOnRoot({ sendPickedImage(photo, index) }, index * 20L)
            }
        }
    }

    /** 发送一张选中的图片，第一张带 isFirst 标记 */
    private fun sendPickedImage(path: String, index: Int) {
        // The delayed callback can fire after the fragment has been detached; this check drops the
        // send in that case.
        if (!isAdded) return
        imBean?.userId?.let { userId ->
            val message = ChatMessageInfoUtil.buildImageMessage(path, false)
            // isFirst is true only for index 0, whether or not that entry was non-empty.
            viewModel.sendImMessage(
                userId,
                message,
                isInit = index == 0,
                degreeIcon = chatResponse?.degreeIcon ?: ""
            )
        }
    }

    /**
     * The helper is built once per fragment instance, but it is attached to rvMsg on every call,
     * so a newly created rvMsg also receives it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (panelSwitchHelper == null) {
            panelSwitchHelper = PanelSwitchHelper.Builder(this)
                .addEditTextFocusChangeListener {
                    setFocusCallback(InputFocusChangeListener(this@MessageFragment))
                }
                .addViewClickListener {
                    setClickBeforeCallback(EmotionClickListener(this@MessageFragment))
                }
                .addPanelChangeListener {
                    onKeyboard(SystemInputAction(this@MessageFragment))
                    onNone(HideAllPanelsAction(this@MessageFragment))
                    onPanel(PanelShownListener(this@MessageFragment))
                    onPanelSizeChange(PanelStateIgnorer)
                }
                .addKeyboardStateListener(KeyboardStateListener())
                .addContentScrollMeasurer(object : ContentScrollMeasurer {
                    // Example: a default distance of 800 with 300 px of empty space under the last
                    // message moves the content 500 px. When the list is full, keyboardOffset is 0
                    // and the full distance applies.
                    override fun getScrollDistance(defaultDistance: Int): Int {
                        return defaultDistance - keyboardOffset
                    }

                    // Only rv_msg is moved by the measured distance.
                    override fun getScrollViewId(): Int {
                        return R.id.rv_msg
                    }
                })
                .logTrack(true)
                .build()
        }
        binding.rvMsg.setPanelSwitchHelper(panelSwitchHelper)
    }

    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    override fun initListener() {
        // Routes taps on message items: the image viewer on message (image) click, a profile on
        // avatar click, resend, the long-press menu, and a video or audio call from the video- or
        // voice-call record (bubble or status tap).
        messageAdapter?.setListener(object : MessageActionListener {
            override fun onMessageClick(view: View?, position: Int, item: ImMessageInfo?) {
                context?.let { c ->
                    view?.let { v ->
                        viewModel.collectSelectedKeys(item, messageList, ImagePreviewClick(c, v, this@MessageFragment))
                    }
                }
            }

            override fun onAvatarClick(view: View?, position: Int, item: ImMessageInfo?) {
                item ?: return
                // 跳转到用户详情（非自己点击）
                if (!item.isSelf && item.userId != "1004") {
                    PageRouter.navigateWithString(
                        "/home/userDetail",
                        item.userId ?: ""
                    )
                }
            }

            // Under messageLock, removes the last entry with the same id and then sends the same
            // item again. The removal happens even when there is no target id to send to.
            override fun onResendClick(view: View?, position: Int, item: ImMessageInfo?) {
                // 移除旧消息后重新发送
                item ?: return
                try {
                    synchronized(messageLock) {
                        for (i in messageList.size - 1 downTo 0) {
                            if (messageList[i].id == item.id) {
                                messageList.removeAt(i)
                                break
                            }
                        }
                        // send
                        imBean?.userId?.let { userId ->
                            val degreeIcon = chatResponse?.degreeIcon ?: ""
                            viewModel.sendImMessage(
                                userId,
                                item,
                                degreeIcon = degreeIcon
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The view model builds the long-press menu over messageList, anchored on the pressed
            // view.
            override fun onBubbleLongClick(view: View?, position: Int, item: ImMessageInfo?) {
                context?.let { c ->
                    view?.let { v ->
                        viewModel.showMessageMenu(v, position, item, messageList, messageAdapter, c)
                    }
                }
            }

            override fun onBubbleClick(view: View?, position: Int, item: ImMessageInfo?) {
                viewModel.startP2pCall(activity, true)
            }

            override fun onStatusClick(view: View?, position: Int, item: ImMessageInfo?) {
                viewModel.startP2pCall(activity, false)
            }

            override fun onLinkClick(str: String) {
            }
        })
        binding.tvAudio.setOnTouchListener { view, event -> onRecordTouch(view, event) }
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Whitespace-only text counts as empty: the send button hides and the emoji delete
            // button is disabled. Any visible character shows the button and enables delete.
            override fun afterTextChanged(s: Editable?) {
                // 若文本为空，则隐藏发送按钮
                val isEmpty = s.toString().trim().isEmpty()
                if (isEmpty) {
                    binding.tvSend.visibility = View.GONE
                    emojiBinding?.ivDelete?.isEnabled = false
                } else {
                    binding.tvSend.visibility = View.VISIBLE
                    emojiBinding?.ivDelete?.isEnabled = true
                }
            }
        })
        emojiPanelLazy.listener = object : KeywordAdapter.OnKeywordClickListener {
            // Inserts at selectionStart. Editable.insert adds text without replacing any selected
            // text.
            override fun onKeywordClick(emoji: String) {
                val spannableString = SpannableString(emoji)
                binding.etText.editableText.insert(binding.etText.selectionStart, spannableString)
            }
        }
        binding.rvMsg.setOnLoadMoreListener(object : AutoHidePanelRecyclerView.OnLoadMoreListener {
            // Two guards stop paging. A last load smaller than pageSize ends it, and after the
            // first page so does a short cloud load; with pageSize 5, a last load of 3 stops.
            // Otherwise the oldest message at position 0 anchors the next request, or null when
            // the list is empty.
            override fun onLoadMore(itemCount: Int) {
                if (viewModel.lastLoadCount < viewModel.pageSize) {
                    return
                }
                if (!viewModel.isFirstPage && viewModel.lastCloudLoadCount < viewModel.pageSize) {
                    return
                }
                val size = messageAdapter?.itemCount!!
                val firstMessage = if (size > 0) messageAdapter?.getMessage(0)!! else null
                viewModel.loadMoreMessages(imBean?.userId, firstMessage)
            }
        })

        // messageList emits batches that are appended (refreshMessages); historyList emits older
        // pages that are prepended (onMessagesReceived).
        viewModel.messageList.observe(this) { list ->
            refreshMessages(list)
        }
        viewModel.historyList.observe(this) { list ->
            onMessagesReceived(list)
        }

        // observeForever keeps these two observers active even in the background, so onDestroyView
        // has to remove both.
        viewModel.newMessageLiveData.observeForever(newMessageObserver)

        viewModel.incomeLiveData.observeForever(messageIncomeObserver)

        // 监听撤回的消息 ID 更新
        viewModel.tipLiveData.observe(this) { msgId ->
            onMessageRevoked(msgId)
        }

        viewModel.receiptsLiveData.observe(this) { list ->
            onMessagesRead(list)
        }

        viewModel.selectedMessageLiveData.observe(this) { message ->
            onMessageUpdated(message)
        }

        // 获取聊天信息
        viewModel.chatInfoResult.observeState(this) {
            // Successful chat info results go to ChatInfoHandler, which is given this fragment.
            setSuccessListener(ChatInfoHandler(this@MessageFragment))
        }

        // banner
        viewModel.bannerLiveData.observe(this) { response ->
            onBannerLoaded(response)
        }

        // saveResult success goes to DailyExpressionHandler and failure to ErrorCodeHandler, both
        // bound to this fragment.
        viewModel.saveResult.observeState(this) {
            setSuccessListener(DailyExpressionHandler(this@MessageFragment))
            setFailedListener(ErrorCodeHandler(this@MessageFragment))
        }

        // 监听消息撤回提示
        LiveEventBus.get<SocketDataBean>("P2P_MSG_REVOKE_HINT").observe(this) { bean ->
            onRevokeHint(bean)
        }

        // 监听 IM 登录成功，重新拉取消息
        LiveEventBus.get<Boolean>("IM_LOGIN_SUCCESS").observe(this) {
            // IM_LOGIN_SUCCESS triggers a full reload of the history from the first page.
            onImLoginSuccess(it)
        }

        LiveEventBus.get<Boolean>("CHAT_NINE_PATCH_LOAD").observe(this) {
            onNinePatchLoaded(it)
        }

        LiveEventBus.get<Boolean>("PRETEND_PROPS_USE").observe(this) {
            onPropsUsed(it)
        }

        // 监听拨打音视频
        LiveEventBus.get<Boolean>("START_CALL_ACTION").observe(this) {
            onCallAction(it)
        }
    }

    /**
     * The adapter is handed messageList and a CustomLinearLayoutManager. The scroll listener that
     * maintains keyboardOffset is attached at the same time.
     */
    private fun initMessageList() {
        val view = binding.rvMsg
        messageAdapter = ChatMessageAdapter(messageList)
        view.layoutManager = CustomLinearLayoutManager(view.context)
        view.adapter = messageAdapter
        setupScrollListener()
    }

    /**
     * 设置滚动监听
     */
    private fun setupScrollListener() {
        // childCount counts only attached children, so the last child is the lowest visible
        // message. Example: rvMsg height 1200 and last child bottom 900 give keyboardOffset 300. A
        // child reaching past the bottom gives a negative gap, which is clamped to 0.
        binding.rvMsg.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 计算最后一个子项底部到列表底部的距离
                if (recyclerView.layoutManager !is LinearLayoutManager) return
                val itemCount = recyclerView.childCount
                if (itemCount > 0) {
                    val child = recyclerView.getChildAt(itemCount - 1)
                    val bottom = child.bottom
                    val padding = binding.rvMsg.height - bottom
                    keyboardOffset = padding
                    if (keyboardOffset < 0) {
                        keyboardOffset = 0
                    }
                }
            }
        })
    }

    /**
     * 判断面板是否可见
     */
    fun isPanelVisible(): Boolean {
        // Returns false when the helper has not been built yet.
        return panelSwitchHelper?.hookSystemBackByPanelSwitcher() ?: false
    }

    /** Record task */
    private fun onRecordTouch(view: View, event: MotionEvent): Boolean {
        // check isCall
        if (AudioManager2.instance.isCall()) return false
        // During a call (AudioManager2.isCall) every touch is ignored. Returning false never
        // consumes the event, so tvAudio's own touch handling still runs.
        when (event.action) {
            // Any leftover dialog is dismissed first. Without record permission the permission
            // request starts and no dialog opens, but isRecording stays true until the finger
            // lifts.
            MotionEvent.ACTION_DOWN -> {
                recordAudioDialog?.dismiss()
                if (!isRecording) {
                    isRecording = true
                    context?.let { c ->
                        if (PermissionUtils.hasPermission(c, Manifest.permission.RECORD_AUDIO)) {
                            ViewUtil.setViewState(binding.tvAudio, false)
                            showRecordDialog()
                        } else {
                            viewModel.requestRecordAudioPermission(c, this, true, null)
                        }
                    }
                }
            }

            // The dialog receives the final event before it is dismissed; then the reference and
            // isRecording are cleared for the next press.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                recordAudioDialog?.dispatchTouch(event)
                recordAudioDialog?.dismiss()
                recordAudioDialog = null
                isRecording = false
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves are passed on only while a dialog exists; with no dialog they do nothing.
                recordAudioDialog?.dispatchTouch(event)
            }
        }
        return false
    }

    /** 发送录音消息 */
    private fun sendPendingMessage() {
        // Runs from the record dialog's callback. consume() yields the recorded file path, and
        // nothing is sent when it returns null; the duration comes from the same AudioManager2
        // instance.
        val userId = imBean?.userId ?: return
        AudioManager2.instance.consume()?.let { path ->
            // audio + duration
            val item = ChatMessageInfoUtil.buildAudioMessage(
                path,
                AudioManager2.instance.getDuration()
            )
            viewModel.sendImMessage(
                userId,
                item,
                degreeIcon = chatResponse?.degreeIcon ?: ""
            )
        }
    }

    /** 显示录音对话框 */
    private fun showRecordDialog() {
        // 通话中时提示，不录音
        if (UserManager.instance.isFrozenFlag()) {
            AppToast.show(
                BaseApplication.instance.getString(R.string.audio_call_ing_hint)
            )
            return
        }
        if (UserManager.instance.isMutedFlag()) {
            AppToast.show(
                BaseApplication.instance.getString(R.string.video_call_ing_hint)
            )
            return
        }
        // The dialog gets sendPendingMessage as its completion callback. Without a context no
        // dialog is created, and isRecording still resets on the up event.
        context?.let {
            recordAudioDialog = RecordAudioDialog.showDialog(it) {
                sendPendingMessage()
            }
        }
    }

    /**
     * Keeps the list for later visibility checks before building the banner from it.
     */
    private fun onBannerLoaded(response: BannerResponse) {
        bannerList = response.list
        setBanners(response.list as MutableList<BannerBean>)
    }

    /**
     * Each picked media item contributes its compressPath; empty paths are then dropped in
     * sendPickedImages.
     */
    private fun onMediaSelected(pickPhotoBean: PickPhotoBean) {
        val photos = pickPhotoBean.mediaList.map { media ->
            media.compressPath
        }
        sendPickedImages(photos)
    }

    /**
     * 显示或隐藏话题、banner及下一条会话区域
     * @param show true时显示，false时隐藏
     */
    private fun setTopicAreaVisible(show: Boolean) {
        // Every area is first set from show. When show is true, each is hidden again by its own
        // rule: the add-topic entry for male users or by updateTopicVisibility, and the banner
        // when the list is empty or the banner was closed today. Topics hide once the daily
        // expression was sent, and the next-chat entry hides for male users or when no next
        // conversation exists.
        binding.rvTopic.visibility = if (show) View.VISIBLE else View.GONE
        binding.clBanner.visibility = if (show) View.VISIBLE else View.GONE
        binding.clNextMsg.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvAddTopic.visibility = if (show) View.VISIBLE else View.GONE

        if (show) {
            if (UserManager.instance.isMale()) {
                binding.tvAddTopic.visibility = View.GONE
            } else {
                updateTopicVisibility()
            }

            // banner
            if (bannerList.isNullOrEmpty()) {
                binding.clBanner.visibility = View.GONE
            } else {
                // The close button stores the close time as epoch millis. isToday on that value
                // keeps the banner hidden until midnight, and the default 0 never counts as today.
                val isClose =
                    DateUtils.isToday(
                        MmkvUtil.getLong2("P2P_BANNER_CLOSE_TIME", 0L)
                    )
                if (isClose) binding.clBanner.visibility = View.GONE
            }

            // topic
            if (chatResponse?.hasSendChatDailyExpression == 1) binding.rvTopic.visibility =
                View.GONE
            // next chat
            if (UserManager.instance.isMale() || nextConversation == null
            ) binding.clNextMsg.visibility =
                View.GONE
        }
        // The container shows only if one of its two children ended up visible and the target is
        // not the isCustomerService account.
        binding.clTopic.visibility =
            if ((binding.tvAddTopic.visibility == View.VISIBLE || binding.rvTopic.visibility == View.VISIBLE) && !isCustomerService)
                View.VISIBLE
            else
                View.GONE
    }

    /**
     * 女用户：显示已审核通过的常用语
     */
    internal fun showFemaleTopics() {
        // Runs only for non-male users who have not yet sent the daily expression (value 0); a
        // null chatResponse shows nothing. Common words with state 3 become topics whose text
        // joins the markers and the text: an entry with an image and the text "hi" reads "[图片]hi".
        // Entries that build no text are dropped, and with none left the row is not touched.
        if (!UserManager.instance.isMale() && chatResponse?.hasSendChatDailyExpression == 0) {
            val list = ArrayList<TopicBean>()
            if (!UserManager.instance.isMale()) {
                chatResponse?.commonWords?.forEach { bean ->
                    if (bean.state == 3) {
                        var content = ""
                        if (!bean.image.isNullOrEmpty()) {
                            content += "[图片]"
                        }
                        if (!bean.audio.isNullOrEmpty()) {
                            content += "[语音]"
                        }
                        if (!bean.text.isNullOrEmpty()) {
                            content += bean.text
                        }
                        if (content.isNotEmpty()) {
                            list.add(TopicBean(bean.id, content))
                        }
                    }
                }
            }
            if (list.isEmpty()) return
            binding.rvTopic.visibility = View.VISIBLE
            val recyclerView = binding.rvTopic
            // Tapping a topic sends a friend request carrying the topic id, not a chat message.
            val topicAdapter = TopicAdapter(recyclerView.context, list) { topic, _ ->
                imBean?.userId?.let { userId ->
                    viewModel.sendFriendRequest(userId, topic.id.toString())
                }
            }
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = topicAdapter
        }
    }

    /**
     * 男用户：显示每日聊天话题
     */
    internal fun showMaleTopics() {
        // Each daily expression string becomes a TopicBean with id 1. Tapping one sends the string
        // as a text message with the extra argument 1 and the current degreeIcon.
        if (UserManager.instance.isMale() && chatResponse?.hasSendChatDailyExpression == 0) {
            binding.rvTopic.visibility = View.VISIBLE
            val list = ArrayList<TopicBean>()
            chatResponse?.manChatDailyExpression?.forEach { content ->
                list.add(TopicBean(1, content))
            }
            val recyclerView = binding.rvTopic
            val topicAdapter = TopicAdapter(recyclerView.context, list) { topic, _ ->
                val message = ChatMessageInfoUtil.buildTextMessage(topic.content)
                val userId = imBean?.userId!!
                viewModel.sendImMessage(
                    userId,
                    message,
                    1,
                    degreeIcon = chatResponse?.degreeIcon ?: ""
                )
            }
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = topicAdapter
        }
    }

    /**
     * All clicks share one throttle: a second tap on any control within 600 ms is dropped.
     */
    override fun onClick(v: View?) {
        if (ClickThrottle.isRapidClickWithin(600L)) return
        if (v == binding.warningTo) {
            WebManager.openWebPage(H5Url.preventScam)
        } else if (v == binding.ivText) {
            // 切到输入状态
            binding.ivText.visibility = View.GONE
            binding.ivAudio.visibility = View.VISIBLE
            binding.etText.visibility = View.VISIBLE
            binding.tvAudio.visibility = View.GONE
            panelSwitchHelper?.toKeyboardState(true)
        } else if (v == binding.ivAudio) {
            // 切到语音状态
            binding.ivText.visibility = View.VISIBLE
            binding.ivAudio.visibility = View.GONE
            binding.etText.visibility = View.GONE
            binding.tvAudio.visibility = View.VISIBLE
            panelSwitchHelper?.resetState()
        } else if (v == emojiBinding?.ivDelete) {
            // 删除按钮
            val keyDown = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
            // Feeds a DEL key down and up pair to the input, so the EditText handles it like a
            // backspace key press at the cursor.
            val keyUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
            binding.etText.onKeyDown(KeyEvent.KEYCODE_DEL, keyDown)
            binding.etText.onKeyUp(KeyEvent.KEYCODE_DEL, keyUp)
        } else if (v == binding.tvSend) {
            // 发送文字
            sendTextMessage()
        } else if (v == binding.ivSendGift) {
            // 礼物；面板展开时先收起面板
            if (isPanelOpen) {
                panelSwitchHelper?.resetState()
            }
            // MainScope is not bound to the fragment lifecycle. The coroutine waits 300 ms after
            // the panel is asked to collapse, then skips the dialog if isBlocked is set or no
            // context remains.
            MainScope().launch {
                delay(300)
                if (!isBlocked) {
                    // The gift panel height passed to GiftPanelCallback is 260 dp converted to
                    // pixels. GiftManager is fetched lazily and kept for onResume and
                    // onDestroyView.
                    context?.let { context ->
                        val height = 260.numberDpToPx()
                        imBean?.userId?.let { userId ->
                            if (giftManager == null) {
                                giftManager = GiftManager.instance
                            }

                            // The diamond and gift dialog is shown only when BuyManager reports a
                            // top activity.
                            val activity = BuyManager.instance.getTopActivity()
                            if (activity != null) {
                                giftManager?.showGiftDialog(
                                    context,
                                    lifecycleScope,
                                    userId,
                                    BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
                                    BuyDiamondDialogType.GIFT.type,
                                    activity,
                                    SlideProgressListener(this@MessageFragment, height)
                                )
                            }
                        }
                    }
                }
            }
        } else if (v == binding.ivSendPic) {
            UserManager.instance.runIfNotRestricted {
                // Picking allows up to 9 items and runs only when UserManager does not restrict
                // the user.
                photoPickerManager.pickFromActivity(requireActivity(), maxSelectNum = 9)
            }
        } else if (v == binding.ivAudioCall) {
            viewModel.startP2pCall(activity, false)
        } else if (v == binding.ivVideoCall) {
            viewModel.startP2pCall(activity, true)
        } else if (v == binding.ivCloseBanner) {
            binding.clBanner.visibility = View.GONE
            // Stores the close time, so setBanners and setTopicAreaVisible keep the banner hidden
            // for the rest of the day.
            MmkvUtil.putLong2(
                "P2P_BANNER_CLOSE_TIME",
                System.currentTimeMillis()
            )
        } else if (v == binding.tvAddTopic) {
            PageRouter.navigate("/add/commonWords")
        } else if (v == binding.ivTopic) {
            // Male users get TopicMaleDialog with the daily expressions, sent as text with
            // argument 1. Others get TopicFemaleDialog with the common words, where sending a
            // topic is a friend request with its id and onAdd opens the add page. No dialog opens
            // while the matching list in chatResponse is null.
            UserManager.instance.runIfNotRestricted {
                if (UserManager.instance.isMale()) {
                    context?.let { context ->
                        val response = chatResponse
                        response?.manChatDailyExpression?.let { list ->
                            TopicMaleDialog.show(
                                context,
                                list,
                                { item ->
                                        imBean?.userId?.let { userId ->
                                            val message =
                                                ChatMessageInfoUtil.buildTextMessage(item)
                                            // Uses the chatResponse captured when the dialog
                                            // opened, so a later chat info update does not change
                                            // this message's degreeIcon.
                                            viewModel.sendImMessage(
                                                userId,
                                                message,
                                                1,
                                                degreeIcon = response.degreeIcon ?: ""
                                            )
                                        }
                                }
                            )
                        }
                    }
                } else {
                    context?.let { context ->
                        val response = chatResponse
                        response?.commonWords?.let { list ->
                            // "add" is handled inside the dialog (/add/commonWords).
                            TopicFemaleDialog.show(context, list) { item ->
                                    // 发送
                                    imBean?.userId?.let { userId ->
                                        viewModel.sendFriendRequest(
                                            userId,
                                            item.id.toString()
                                        )
                                    }
                            }
                        }
                    }
                }
            }
        } else if (v == binding.clNextMsg) {
            // The current activity finishes before the next chat starts, so the user moves from
            // chat to chat rather than stacking screens.
            nextConversation?.let {
                activity?.finish()
                ImManager.startP2PChat(it.userId, it.faceUrl, it.showName)
            }
        } else if (v == binding.tvVideoFreeGuide) {
            binding.tvVideoFreeGuide.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // The view model's sensor is registered only between onResume and onPause.
        viewModel.unregisterSensor()
    }

    override fun onResume() {
        super.onResume()
        viewModel.registerSensor()
        // Besides the sensor, resuming refreshes the gift manager's balance and re-evaluates the
        // add-topic entry, for example after returning from the common-words add page.
        giftManager?.refreshCash()
        updateTopicVisibility()
    }

    /**
     * Applies only to non-male users. The add-topic entry shows when there are no common words, or
     * when none has state 1 or 3; words with states 2 and 4 alone keep it visible. clTopic then
     * follows the same rule as in setTopicAreaVisible.
     */
    internal fun updateTopicVisibility() {
        val userManager = UserManager.instance
        val isMale = userManager.isMale()
        if (!isMale) {
            if (userManager.chatConfig?.commonWords.isNullOrEmpty()) {
                binding.tvAddTopic.visibility = View.VISIBLE
            } else {
                // 没有审核中或已通过的常用语时显示添加入口
                val topics = userManager.chatConfig?.commonWords?.filter { it.state == 1 || it.state == 3 }
                binding.tvAddTopic.visibility = if (topics.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }
        binding.clTopic.visibility =
            if ((binding.tvAddTopic.visibility == View.VISIBLE || binding.rvTopic.visibility == View.VISIBLE) && !isCustomerService)
                View.VISIBLE
            else
                View.GONE
    }

    override fun onDestroyView() {
        // Drops pending postDelayed work posted on the root view first, such as delayed image
        // sends and scrolls, so none of it runs against a destroyed view.
        pendingRootCallbacks.forEach { binding.root.removeCallbacks(it) }
        pendingRootCallbacks.clear()
        val userManager = UserManager.instance
        // Resets shared UserManager state tied to this chat, including lastKey, which syncFaceUrl
        // compares against for the next chat.
        userManager.chatConfig = null
        userManager.setPayingIdFirst(null)
        userManager.lastKey = ""
        giftManager?.dismiss(context, giftView)
        // These two observers were added with observeForever and are not bound to a lifecycle, so
        // they have to be removed here.
        viewModel.newMessageLiveData.removeObserver(newMessageObserver)
        viewModel.incomeLiveData.removeObserver(messageIncomeObserver)
        cancelCountdown()
        super.onDestroyView()
    }

    /**
     * 发送文本消息
     */
    private fun sendTextMessage() {
        // The trimmed text is sent and the field is cleared. Whitespace-only input cannot reach
        // this method, because the send button is hidden for it.
        imBean?.userId?.let { userId ->
            // create message
            val text = binding.etText.text.toString().trim()
            val message = ChatMessageInfoUtil.buildTextMessage(text)
            val degreeIcon = chatResponse?.degreeIcon ?: ""
            viewModel.sendImMessage(userId, message, degreeIcon = degreeIcon)
            binding.etText.setText("")
        }
    }

    /**
     * 将属于当前会话且尚未存在的消息追加到消息列表并刷新
     */
    private fun refreshMessages(newMessages: List<ImMessageInfo>?) {
        // Filtering and appending run on IO under messageLock. Only items for the current target
        // that are not already contained (by ImMessageInfo equality) are added, each also updating
        // the stored face URL. Keys are then collected from the whole list, and a main-thread
        // coroutine refreshes and scrolls.
        if (newMessages.isNullOrEmpty()) return
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                synchronized(messageLock) {
                    for (item in newMessages) {
                        if (item.userId == imBean?.userId && !messageList.contains(item)) {
                            syncFaceUrl(item)
                            messageList.add(item)
                        }
                    }
                    viewModel.collectCustomerMsgKeys(messageList)

                    lifecycleScope.launch(Dispatchers.Main) {
                        refreshAdapter()
                        scrollToBottom()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 滚动到消息底部
     */
    private fun scrollToBottom() {
        // Skipped when the fragment is no longer added, so delayed calls after detachment do
        // nothing.
        if (isAdded) {
            binding.rvMsg.smoothScrollByPage()
        }
    }

    /**
     * 缓存列表高度
     */
    private fun cacheListHeight() {
        if (isAdded) {
            bannerHeight = binding.rvMsg.height
        }
    }

    /**
     * 设置输入状态
     * @param enable 输入框是否启用
     * @param isAudio 语音通话按钮是否选中
     * @param isVideo 视频通话按钮是否选中
     * @param showChatIsOver 是否显示暂不能聊天提示
     */
    internal fun setInputEnabled(
        enable: Boolean,
        isAudio: Boolean,
        isVideo: Boolean,
        showChatIsOver: Boolean
    ) {
        // The call buttons are not disabled here. Only their selected flag changes, plus their
        // alpha when the over state is shown.
        binding.ivAudio.isEnabled = enable
        binding.ivEmotion.isEnabled = enable
        binding.etText.isEnabled = enable
        binding.ivSendPic.isEnabled = enable

        binding.ivAudioCall.isSelected = isAudio
        binding.ivVideoCall.isSelected = isVideo

        // Disabling without showChatIsOver leaves the alpha, background and hint from the previous
        // state.
        if (!enable) {
            if (showChatIsOver) {
                binding.ivSendPic.alpha = 0.3f
                binding.ivAudio.alpha = 0.3f
                binding.ivEmotion.alpha = 0.3f
                binding.ivAudioCall.alpha = 0.3f
                binding.ivVideoCall.alpha = 0.3f

                binding.etText.setBackgroundResource(R.drawable.shape_f1f1f1_18)
                binding.etText.setHint(R.string.can_not_talk_now)
            }
        } else {
            binding.ivSendPic.alpha = 1f
            binding.ivAudio.alpha = 1f
            binding.ivEmotion.alpha = 1f
            binding.ivAudioCall.alpha = 1f
            binding.ivVideoCall.alpha = 1f

            binding.etText.setBackgroundResource(R.drawable.shape_ececec_18)
            // Enabled input uses the chat info's degreeImInput as hint and falls back to a default
            // string when that is null or empty.
            if (!chatResponse?.degreeImInput.isNullOrEmpty()) {
                binding.etText.hint = chatResponse?.degreeImInput
            } else {
                binding.etText.setHint(R.string.ta_wait_to_say)
            }
        }
    }

    /**
     * 取消倒计时
     */
    private fun cancelCountdown() {
        // Can be called with no timer running; it then only clears the flag. Nulling the timer
        // lets the next positive time start a new one.
        isCountingDown = false
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /** 对方头像变化时记录新头像，返回是否发生变化 */
    private fun syncFaceUrl(newMessage: ImMessageInfo): Boolean {
        // Own messages never count. The first peer face URL seen is stored without reporting a
        // change; after that, a different URL replaces it and returns true. Example: with lastKey
        // empty, URL X is stored and false returned; a later message with URL Y stores Y and
        // returns true.
        if (newMessage.isSelf) return false
        var isNeedRefresh = false
        val manager = UserManager.instance
        if (manager.lastKey.isNullOrEmpty()) {
            manager.lastKey = newMessage.faceUrl
        } else {
            if (manager.lastKey != newMessage.faceUrl) {
                manager.lastKey = newMessage.faceUrl
                isNeedRefresh = true
            }
        }
        return isNeedRefresh
    }

    private fun onRevokeHint(bean: SocketDataBean) {
        // Only hints from the current target are handled. Each listed message with the same
        // clientId gets the view model's recall dialog.
        if (bean.uid == imBean?.userId) {
            for (item in messageList) {
                if (item.clientId == bean.clientId) viewModel.showRecallDialog(
                    item,
                    messageAdapter,
                    0
                )
            }
        }
    }

    /**
     * 更新消息的收益信息
     */
    private fun onMessageIncome(response: MessageIncomeResponse) {
        // Every income entry is matched against every message by customerMsgKey. A matched message
        // without a LocalCustomBean gets a new one holding the income, and the adapter then
        // refreshes on the main thread.
        if (!isAdded) return

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                synchronized(messageLock) {
                    response.list.forEach { income ->
                        messageList.forEach { msg ->
                            if (income.customerMsgKey == msg.cloudCustomBean?.customerMsgKey) {
                                val localCustomBean = msg.localCustomBean ?: LocalCustomBean()
                                localCustomBean.msgIncomeBean = income
                                msg.localCustomBean = localCustomBean
                            }
                        }
                    }

                    lifecycleScope.launch(Dispatchers.Main) {
                        refreshAdapter()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /** 新消息：已存在则替换，否则追加 */
    private fun onNewMessage(newMessageList: ImMessageInfo?) {
        // Own messages always pass this filter; other messages pass only when they come from the
        // current target.
        newMessageList ?: return
        if (!newMessageList.isSelf && newMessageList.userId != imBean?.userId) return
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                synchronized(messageLock) {
                    var isUpdate = false
                    val isFaceChanged = syncFaceUrl(newMessageList)
                    var insertIndex = 0

                    // 遍历消息列表查找重复消息
                    for (i in messageList.size - 1 downTo 0) {
                        // Scanning from the end finds a recent duplicate quickly. A match replaces
                        // it in place, and insertIndex becomes its position plus one, which is the
                        // offset passed to onRangeChanged.
                        if (i < messageList.size && messageList[i].id == newMessageList.id) {
                            isUpdate = true
                            insertIndex = i + 1
                            messageList[i] = newMessageList
                            break
                        }
                    }

                    // 如果不是更新，则添加到末尾
                    if (!isUpdate) {
                        // A new message is appended unless an equal one is already present;
                        // insertIndex is then the new size.
                        if (!messageList.contains(newMessageList)) {
                            messageList.add(newMessageList)
                            insertIndex = messageList.size
                        }
                    }

                    // Keys are collected again for own messages, and for type 512 messages whose
                    // customBean has goldTips 1. Other incoming messages do not trigger
                    // collection.
                    if (newMessageList.isSelf || newMessageList.msgType == 512) {
                        if (newMessageList.msgType == 512) {
                            if (newMessageList.customBean?.goldTips == 1) {
                                viewModel.collectCustomerMsgKeys(messageList)
                            }
                        } else {
                            viewModel.collectCustomerMsgKeys(messageList)
                        }
                    }

                    val positionStart = Ref.IntRef().apply { element = insertIndex }
                    val updated = Ref.BooleanRef().apply { element = isUpdate }
                    lifecycleScope.launch(Dispatchers.Main) {
                        // A changed face URL redraws everything, a replaced message gets a partial
                        // update and an added one is inserted; the effect then reports the read
                        // and plays a gift's animation. The list scrolls only when it was already
                        // at the bottom, so reading older messages is not interrupted.
                        IncomingMessageEffect(isFaceChanged, this@MessageFragment, positionStart, updated, newMessageList).execute()
                        if (!binding.rvMsg.canScrollVertically(1)) {
                            scrollToBottom()
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on the main thread. A peer message with the revoked id gets the revoke tip text in
     * extra and 531 as msgType and status, and only its row is updated; own messages are left
     * unchanged.
     */
    private fun onMessageRevoked(msgId: String) {
        try {
            synchronized(messageLock) {
                val listSize = messageList.size
                for (i in 0 until listSize) {
                    val image = messageList[i]
                    if (image.id == msgId && !image.isSelf) {
                        image.extra = getString(com.garrovia.chat.common.R.string.revoke_tips_other)
                        image.msgType = 531
                        image.status = 531
                        messageAdapter?.onRangeChanged(4, i)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onMessagesRead(list: List<V2TIMMessageReceipt>?) {
        try {
            // Every own message in the list is flagged as peer-read, then onRangeChanged is called
            // with 4 and 0.
            synchronized(messageLock) {
                // 将自己发送的消息标记为对方已读
                for (image in messageList) {
                    if (image.isSelf) image.isPeerRead = true
                }
                messageAdapter?.onRangeChanged(4, 0)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Handles an updated message that is either own or from the target. Status 2 shows the topic
     * guide dialog. A message marked as an inner daily expression records that it was sent and
     * hides the topic row.
     */
    private fun onMessageUpdated(message: ImMessageInfo?) {
        message?.let { msg ->
            if (msg.isSelf || msg.userId == imBean?.userId) {
                try {
                    if (msg.status == 2) {
                        viewModel.showTopicGuideDialog()
                    }
                    if (msg.isInnerChatDailyExpression == 1) {
                        chatResponse?.hasSendChatDailyExpression = 1
                        binding.rvTopic.visibility = View.GONE
                    }
                    // The matching entry, searched from the end, is swapped for the new object at
                    // the same index. Its row is updated with the same plus-one offset as in
                    // onNewMessage.
                    synchronized(messageLock) {
                        val listSize = messageList.size
                        var i = listSize - 1
                        while (-1 < i) {
                            if (messageList[i].id == msg.id) {
                                messageList.removeAt(i)
                                messageList.add(i, msg)
                                // 更新消息
                                messageAdapter?.onRangeChanged(6, 1 + i)
                                break
                            }
                            i--
                        }
                        viewModel.collectCustomerMsgKeys(messageList)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /** Load messages by turns */
    private fun onMessagesReceived(historyMessageList: List<ImMessageInfo>?) {
        // Each page is filtered to the current target and de-duplicated within itself, not against
        // messageList. Keys are collected on IO under the lock; the page is then prepended at
        // index 0 on the main thread, so older history sits above the existing messages.
        if (historyMessageList.isNullOrEmpty()) return
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                synchronized(messageLock) {
                    val newMessageList = mutableListOf<ImMessageInfo>()
                    for (item in historyMessageList) {
                        if (item.userId == imBean?.userId && !newMessageList.contains(item)) {
                            syncFaceUrl(item)
                            newMessageList.add(item)
                        }
                    }
                    viewModel.collectCustomerMsgKeys(newMessageList)

                    lifecycleScope.launch(Dispatchers.Main) {
                        synchronized(messageLock) {
                            messageList.addAll(0, newMessageList)
                        }
                        refreshAdapter()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 查找下一个有未读消息的会话
     */
    private fun loadNextConversation() {
        // Male users never get a next-chat suggestion, and with no recent conversations the entry
        // stays hidden.
        nextConversation = null
        if (UserManager.instance.isMale()) {
            binding.clNextMsg.visibility = View.GONE
            return
        }
        val recentConversations = UserManager.instance.recentConversations
        if (recentConversations.isEmpty()) {
            binding.clNextMsg.visibility = View.GONE
            return
        }
        val list = mutableListOf<ImRecentConversation>()
        if (UserManager.instance.recentConversations.isNotEmpty()) {
            list.addAll(UserManager.instance.recentConversations)
        }
        // Sorted ascending by whether it has unread messages and then by timestamp, and the loop
        // overwrites on every eligible entry, so the last one wins: the latest conversation with
        // unread messages. Example: unread 2 at time 10 and unread 5 at time 3 picks the first.
        list.sortWith(compareBy<ImRecentConversation>({ it.unreadCount > 0 }, { it.timestamp }))
        for (conversation in list) {
            if (conversation.userId != "1003"
                && conversation.userId != "1001"
                && conversation.unreadCount > 0
                && conversation.userId != imBean?.userId
                && !conversation.isSelf
            ) {
                nextConversation = conversation
            }
        }
        // The entry is shown only while no panel is open.
        if (nextConversation != null && !isPanelOpen) {
            binding.clNextMsg.visibility = View.VISIBLE
        }
    }

    /** 显示礼物动画 */
    private fun showGiftAnimation(url: String?, level: Int?) {
        // Reuses the GiftManager singleton and the current giftView. The view returned by
        // addGiftView is kept for later updates and for the dismiss in onDestroyView, and errors
        // are only printed.
        context?.let { context ->
            try {
                if (giftManager == null) {
                    giftManager = GiftManager.instance
                }
                giftView = giftManager?.addGiftView(this, giftView, context)
                giftManager?.updateGift(giftView, url, level)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stores both values on chatResponse, where outgoing messages read degreeIcon. The input hint
     * changes only for non-empty text.
     */
    fun setDegreeHint(icon: String, hint: String) {
        chatResponse?.degreeImInput = hint
        chatResponse?.degreeIcon = icon
        if (hint.isNotEmpty()) {
            binding.etText.hint = chatResponse?.degreeImInput
        }
    }

    /**
     * Visibility follows the same closed-today rule as setTopicAreaVisible. The banner adapter is
     * attached even for an empty list, and the lifecycle observer lets the banner follow this
     * fragment's lifecycle.
     */
    private fun setBanners(list: List<BannerBean>?) {
        if (list.isNullOrEmpty()) {
            binding.clBanner.visibility = View.GONE
        } else {
            val isClose =
                DateUtils.isToday(
                    MmkvUtil.getLong2("P2P_BANNER_CLOSE_TIME", 0L)
                )
            binding.clBanner.visibility = if (isClose) View.GONE else View.VISIBLE
        }

        val banner = binding.banner
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
            .setAdapter(ImageBannerAdapter(list, true))
            .setIndicator(CircleIndicator(context))

    }

    private fun refreshAdapter() {
        // Full redraw, used after list edits whose range is not tracked.
        messageAdapter?.onRangeChanged(4, 0)
    }

    /*
     * The names the callbacks of this package (panel, gift panel, chat info, topics, incoming
     * message) use for this screen's state.
     */
    internal var isOpenPanel: Boolean
        get() = isPanelOpen
        set(value) {
            isPanelOpen = value
        }

    internal fun isBlocked() = isBlocked
    internal fun setBlocked(blocked: Boolean) {
        isBlocked = blocked
    }

    internal fun getBannerHeight() = bannerHeight
    internal fun setBannerHeight(height: Int) {
        bannerHeight = height
    }

    internal fun refreshMessageAdapter() = refreshAdapter()
    internal fun applyTopicAreaVisible(visible: Boolean) = setTopicAreaVisible(visible)
    internal fun emojiPanelOf() = emojiPanelLazy
    internal fun stopCountdown() = cancelCountdown()
    internal fun playGift(svga: String?, level: Int?) = showGiftAnimation(svga, level)

    fun notifyFirstMessageStatusChanged() {
        // Calls onRangeChanged with 4 and 1 from outside this class.
        messageAdapter?.onRangeChanged(4, 1)
    }

    /**
     * 移除列表末尾连续的自动阅后即焚消息
     */
    private fun removeAutoFateMessages() {
        // Runs on IO under messageLock. If the last message is neither msgType -1000 nor autofate,
        // the countdown is cancelled and nothing is removed. On an empty list last() throws and
        // the error is only printed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                synchronized(messageLock) {
                    val last = messageList.last()
                    if (last.msgType != -1000 && last.cloudCustomBean?.autofate != 1) {
                        cancelCountdown()
                        return@launch
                    }
                    val msgIds = ArrayList<String>()
                    val autoFateMessages = ArrayList<ImMessageInfo>()
                    // The scan walks back until the first message that is neither type. For [A
                    // plain, B autofate, C type -1000, D autofate] it collects D and B, passes
                    // over C and stops at A. Collected messages are removed by msgID and also
                    // deleted through ChatMessageInfoUtil.
                    var i = messageList.size - 1
                    while (-1 < i) {
                        if (i < messageList.size) {
                            val item = messageList[i]
                            val isAutoFate = item.cloudCustomBean?.autofate == 1
                            if (!isAutoFate && item.msgType != -1000) {
                                break
                            }
                            if (isAutoFate) {
                                msgIds.add(item.timMessage?.msgID ?: "")
                                autoFateMessages.add(item)
                            }
                        }
                        i--
                    }
                    messageList.removeAll { it.timMessage?.msgID in msgIds }
                    if (autoFateMessages.isNotEmpty()) {
                        ChatMessageInfoUtil.deleteMessages(autoFateMessages) { }
                    }
                    lifecycleScope.launch(Dispatchers.Main) {
                        refreshAdapter()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

}
