/*
 * A five-tab bottom bar: it inflates its layout into itself and routes taps on each tab container
 * through one onClick. That handler checks the tapped tab's icon and label, clears the others,
 * then reports a tab index to onNavItemClick. Double taps on the message and home tabs are posted
 * as LiveEventBus events, separately from single taps. selectTab switches tabs in code by faking a
 * click, so the same check-and-report path runs. Badge counts for the feed and message tabs are
 * set from outside, and the message count is also handed to ImManager.
 */
package com.garrovia.chat.home.ui.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.manager.ImManager
import com.garrovia.chat.common.util.BadgeUtil
import com.garrovia.chat.home.R
import databinding.HomeBottomNavigationBinding

class HomeBottomNavigation(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), View.OnClickListener {

    /**
     * Receives the tab index: 0 home, 1 life, 2 entertainment, 3 message, 4 mine. It defaults to a
     * no-op, so taps before a caller assigns it only change the visual state.
     */
    var onNavItemClick: (Int) -> Unit = {}

    private var _binding: HomeBottomNavigationBinding? = null
    /**
     * Non-null view of _binding, set during construction by initView. After onDetachedFromWindow
     * has cleared _binding, it is bound again to the root that initView added, which this view
     * still holds, so members may run after a detach.
     */
    val binding: HomeBottomNavigationBinding
        get() = _binding ?: HomeBottomNavigationBinding.bind(getChildAt(0)).also { _binding = it }

    init {
        initView()
    }

    /** 娱乐 tab 是否展示 */
    fun setEntertainmentVisible(visible: Boolean) {
        with(binding) {
            // Exceptions thrown while setting the visibility are swallowed.
            runCatching {
                clEntertainment.visibility = if (visible) VISIBLE else GONE
            }
        }
    }

    fun initView() {
        // attachToRoot is false and the root is added by hand with full width and wrap-content
        // height, so these params replace the layout root's own.
        _binding = HomeBottomNavigationBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bindClickListeners()
    }

    fun bindClickListeners() {
        with(binding) {
            clHome.setOnClickListener(this@HomeBottomNavigation)
            clEntertainment.setOnClickListener(this@HomeBottomNavigation)
            clLife.setOnClickListener(this@HomeBottomNavigation)
            clMsg.setOnClickListener(this@HomeBottomNavigation)
            clMine.setOnClickListener(this@HomeBottomNavigation)
        }
        // Touch listeners are added after the click listeners, and both stay set, because a view
        // keeps its OnClickListener and OnTouchListener separately.
        setupGestureDetectors()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupGestureDetectors() {
        // 消息 tab 双击广播
        val msgDoubleTapDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent?): Boolean {
                    // Posts true on the named channel, so subscribers react to the double tap
                    // itself; the tab change is reported separately by the click path.
                    LiveEventBus.get<Any>("MSG_DOUBLE_CLICK").post(true)
                    return super.onDoubleTap(e)
                }
            })
        // The listener returns whatever the detector reports. When that is false, the view's own
        // touch handling still runs, so single taps keep reaching onClick.
        binding.clMsg.setOnTouchListener { _, event -> msgDoubleTapDetector.onTouchEvent(event) }

        // 首页 tab 双击广播
        val homeDoubleTapDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent?): Boolean {
                    LiveEventBus.get<Any>("HOME_DOUBLE_CLICK").post(true)
                    return super.onDoubleTap(e)
                }
            })
        binding.clHome.setOnTouchListener { _, event -> homeDoubleTapDetector.onTouchEvent(event) }
    }

    /**
     * Position order differs from view order: 1 is life and 2 is entertainment, matching the
     * indices onClick reports. Any other value does nothing. performClick runs the same onClick
     * path as a real tap, so onNavItemClick fires here too.
     */
    fun selectTab(position: Int) {
        when (position) {
            0 -> binding.clHome.performClick()
            1 -> binding.clLife.performClick()
            2 -> binding.clEntertainment.performClick()
            3 -> binding.clMsg.performClick()
            4 -> binding.clMine.performClick()
        }
    }

    /**
     * Public so callers can select the message tab directly. onClick's message branch also
     * delegates here, so both paths report index 3.
     */
    fun selectMsgTab() {
        with(binding) {
            ivHome.isChecked = false
            ivEntertainment.isChecked = false
            ivLife.isChecked = false
            ivMsg.isChecked = true
            ivMine.isChecked = false
            tvHome.isChecked = false
            tvEntertainment.isChecked = false
            tvLife.isChecked = false
            tvMsg.isChecked = true
            tvMine.isChecked = false
            ivHome.visibility = VISIBLE
            ivEntertainment.visibility = VISIBLE
            ivLife.visibility = VISIBLE
            ivMsg.visibility = VISIBLE
            // Hides the mine tab's animation view and shows its static icon.
            lottieMine.visibility = GONE
            ivMine.visibility = VISIBLE
        }
        onNavItemClick(3)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clHome -> {
                binding.ivHome.isChecked = true
                binding.ivEntertainment.isChecked = false
                binding.ivLife.isChecked = false
                binding.ivMsg.isChecked = false
                binding.ivMine.isChecked = false
                binding.tvHome.isChecked = true
                binding.tvEntertainment.isChecked = false
                binding.tvLife.isChecked = false
                binding.tvMsg.isChecked = false
                binding.tvMine.isChecked = false
                binding.ivHome.visibility = VISIBLE
                // Only this branch also hides the life tab's animation view.
                binding.lottieLife.visibility = GONE
                binding.ivEntertainment.visibility = VISIBLE
                binding.ivLife.visibility = VISIBLE
                binding.ivMsg.visibility = VISIBLE
                binding.lottieMine.visibility = GONE
                binding.ivMine.visibility = VISIBLE
                onNavItemClick(0)
            }

            R.id.cl_entertainment -> {
                binding.ivHome.isChecked = false
                binding.ivEntertainment.isChecked = true
                binding.ivLife.isChecked = false
                binding.ivMsg.isChecked = false
                binding.ivMine.isChecked = false
                binding.tvHome.isChecked = false
                binding.tvEntertainment.isChecked = true
                binding.tvLife.isChecked = false
                binding.tvMsg.isChecked = false
                binding.tvMine.isChecked = false
                binding.ivHome.visibility = VISIBLE
                binding.ivEntertainment.visibility = VISIBLE
                binding.ivLife.visibility = VISIBLE
                binding.ivMsg.visibility = VISIBLE
                binding.lottieMine.visibility = GONE
                binding.ivMine.visibility = VISIBLE
                onNavItemClick(2)
            }

            R.id.cl_life -> {
                binding.ivHome.isChecked = false
                binding.ivEntertainment.isChecked = false
                binding.ivLife.isChecked = true
                binding.ivMsg.isChecked = false
                binding.ivMine.isChecked = false
                binding.tvHome.isChecked = false
                binding.tvEntertainment.isChecked = false
                binding.tvLife.isChecked = true
                binding.tvMsg.isChecked = false
                binding.tvMine.isChecked = false
                binding.ivHome.visibility = VISIBLE
                binding.ivEntertainment.visibility = VISIBLE
                binding.ivLife.visibility = VISIBLE
                binding.ivMsg.visibility = VISIBLE
                binding.lottieMine.visibility = GONE
                binding.ivMine.visibility = VISIBLE
                onNavItemClick(1)
            }

            R.id.clMsg -> {
                selectMsgTab()
            }

            // Unlike the other branches, this one leaves lottieMine's visibility unchanged.
            R.id.clMine -> {
                binding.ivHome.isChecked = false
                binding.ivEntertainment.isChecked = false
                binding.ivLife.isChecked = false
                binding.ivMsg.isChecked = false
                binding.ivMine.isChecked = true
                binding.tvHome.isChecked = false
                binding.tvEntertainment.isChecked = false
                binding.tvLife.isChecked = false
                binding.tvMsg.isChecked = false
                binding.tvMine.isChecked = true
                binding.ivHome.visibility = VISIBLE
                binding.ivEntertainment.visibility = VISIBLE
                binding.ivLife.visibility = VISIBLE
                binding.ivMsg.visibility = VISIBLE
                binding.ivMine.visibility = VISIBLE
                onNavItemClick(4)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The binding is dropped; binding binds the same root again if a member runs later.
        _binding = null
    }

    fun setFeedCount(count: Int) {
        // Zero or negative counts hide the badge, but the text is still formatted and set either
        // way.
        binding.tvFeedCount.visibility = if (count > 0) VISIBLE else GONE
        binding.tvFeedCount.text = BadgeUtil.formatBadgeCount(count)
    }

    fun setMsgCount(count: Long) {
        // The unread count goes to ImManager before the badge is drawn. Counts outside Int range
        // are cut by toInt, e.g. 2^32 + 5 becomes 5.
        ImManager.unreadCount = count.toInt()
        binding.tvMsgCount.visibility = if (count > 0) VISIBLE else GONE
        binding.tvMsgCount.text = BadgeUtil.formatBadgeCount(count.toInt())
    }

}
