/*
 * Builds a reusable title bar. The constructor first reads the BaseTitleBar styled attributes into
 * private fields, then inflates the layout, finds the child views and applies the stored values.
 * By default the back icon finishes the hosting Activity. Public setters later change text, tints,
 * click handlers, right-slot visibility and an unread badge. Child views are nullable and every
 * setter uses safe calls, so an id missing from the layout just skips that part.
 */
package com.garrovia.chat.common.widget

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.getColorCompat
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.util.BadgeUtil

class BaseTitleBar(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private var ivBackColor: Int? = null
    private var titleText: String? = null
    /**
     * While attributes are read tvRight is still null, so the setter only stores the field and
     * bindViews applies it. Later assignments update the view directly.
     */
    var rightText: String? = null
        set(value) {
            tvRight?.text = value
            field = value
        }
    private var ivBackAutoFinish: Boolean = true
    private var showRight: Boolean = true
    /**
     * Held in pixels as returned by getDimension, which is why bindViews applies it with
     * COMPLEX_UNIT_PX.
     */
    private var titleSize: Float? = null
    private var titleColor: ColorStateList? = null
    private var backDrawable: Drawable? = null
    private var rightDrawable: Drawable? = null

    var ivBackBar: ImageView? = null
    var tvTitleBar: TextView? = null
    private var tvRight: TextView? = null
    var ivRightMoreBar: ImageView? = null
    private var tvMsgCount: TextView? = null
    var onlineIV: ImageView? = null

    init {
        // Order matters: bindViews applies the values these fields hold, so attributes must be
        // read before inflating.
        readAttributes(context, attrs)
        inflateContentView()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleBar)
        // indexCount covers only attributes actually set in XML. Unset ones keep the field
        // initializers, so the fallback arguments in applyAttribute are rarely reached.
        val count = typedArray.indexCount
        for (i in 0 until count) {
            applyAttribute(typedArray.getIndex(i), typedArray)
        }
        typedArray.recycle()
    }

    private fun applyAttribute(attr: Int, typedArray: TypedArray) {
        when (attr) {
            com.garrovia.chat.common.R.styleable.BaseTitleBar_title_bar_ivBack -> {
                backDrawable = typedArray.getDrawable(attr)
            }

            R.styleable.BaseTitleBar_title_bar_ivRight -> {
                rightDrawable = typedArray.getDrawable(attr)
            }

            R.styleable.BaseTitleBar_title_bar_titleColor -> {
                titleColor = typedArray.getColorStateList(attr)
            }

            R.styleable.BaseTitleBar_title_bar_ivBackColor -> {
                ivBackColor = typedArray.getColor(attr, context.getColorCompat(R.color.color_222222))
            }

            R.styleable.BaseTitleBar_title_bar_titleText -> {
                titleText = typedArray.getString(attr)
            }

            R.styleable.BaseTitleBar_title_bar_rightText -> {
                rightText = typedArray.getString(attr)
            }

            R.styleable.BaseTitleBar_title_bar_titleSize -> {
                titleSize = typedArray.getDimension(attr, 17f)
            }

            R.styleable.BaseTitleBar_title_bar_show_right -> {
                showRight = typedArray.getBoolean(attr, true)
            }

            R.styleable.BaseTitleBar_title_bar_ivBackAutoFinish -> {
                ivBackAutoFinish = typedArray.getBoolean(attr, true)
            }
        }
    }

    private fun inflateContentView() {
        // Inflated without attaching so it can be added with explicit full-width, wrap-content
        // params.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_base_title_bar, this, false)
        addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        bindViews(view)
    }

    private fun bindViews(view: View) {
        ivBackBar = view.findViewById(R.id.iv_back_bar)
        tvTitleBar = view.findViewById(R.id.tv_title_bar)
        tvRight = view.findViewById(R.id.tv_right)
        ivRightMoreBar = view.findViewById(R.id.iv_right_more)
        tvMsgCount = view.findViewById(R.id.tv_msg_count)
        onlineIV = view.findViewById(R.id.iv_online)

        // Hides both the right text and the right icon. Later setters such as setRightImageView
        // can show the icon again.
        if (!showRight) {
            tvRight?.visibility = View.GONE
            ivRightMoreBar?.visibility = View.GONE
        }
        backDrawable?.let { ivBackBar?.setImageDrawable(it) }
        ivBackColor?.let { ivBackBar?.setColorFilter(it) }
        rightDrawable?.let { ivRightMoreBar?.setImageDrawable(it) }
        titleSize?.let { tvTitleBar?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        titleText?.let { tvTitleBar?.text = it }
        titleColor?.let { tvTitleBar?.setTextColor(it) }
        rightText?.let { tvRight?.text = it }
        // The default back click goes through onBackClick. setIvBackClick replaces this listener,
        // which drops the auto-finish behavior.
        ivBackBar?.setNonDoubleClickListener { onBackClick() }
    }

    /**
     * Finishes only when auto-finish is enabled and the bar's context is itself an Activity. With
     * any other context, such as a wrapper around one, nothing happens.
     */
    private fun onBackClick() {
        // 默认行为：关闭当前 Activity
        if (ivBackAutoFinish && context is Activity) {
            (context as Activity).finish()
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space in the layout.
     */
    fun hideIvBack() {
        ivBackBar?.visibility = View.INVISIBLE
    }

    fun showIvBack() {
        ivBackBar?.visibility = View.VISIBLE
    }

    fun setIvBackClick(clickListener: () -> Unit) {
        ivBackBar?.setNonDoubleClickListener { clickListener.invoke() }
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through getColorCompat.
     */
    fun setIvBackColor(colorInt: Int) {
        ivBackBar?.setColorFilter(context.getColorCompat(colorInt))
    }

    /**
     * Switches the right slot to icon mode by hiding the text and showing the icon, even when
     * showRight was false.
     */
    fun setRightImageView(resId: Int) {
        ivRightMoreBar?.setImageResource(resId)
        tvRight?.visibility = View.GONE
        ivRightMoreBar?.visibility = View.VISIBLE
    }

    fun setRightImageColor(resId: Int) {
        ivRightMoreBar?.setColorFilter(context.getColorCompat(resId))
        tvRight?.visibility = View.GONE
        ivRightMoreBar?.visibility = View.VISIBLE
    }

    /**
     * Also takes a resource id, here resolved with context.getColor. It hides the icon but does
     * not make the text visible.
     */
    fun setRightTextColor(colorInt: Int) {
        tvRight?.setTextColor(context.getColor(colorInt))
        ivRightMoreBar?.visibility = View.GONE
    }

    fun setTitleClick(click: () -> Unit) {
        tvTitleBar?.setNonDoubleClickListener { click.invoke() }
    }

    /** Enables or disables the right action (a screen's publish button); a disabled one is dimmed. */
    fun setRightMoreEnable(enable: Boolean) {
        ivRightMoreBar?.isEnabled = enable
        ivRightMoreBar?.alpha = if (enable) 1f else 0.4f
    }

    fun setRightMoreClick(clickListener: () -> Unit) {
        ivRightMoreBar?.setNonDoubleClickListener { clickListener.invoke() }
    }

    fun setRightTvClick(clickListener: () -> Unit) {
        tvRight?.setNonDoubleClickListener { clickListener.invoke() }
    }

    /**
     * One resource color tints the title text and both icons. Call setIvBackColor or
     * setRightImageColor afterwards to give the icons different colors.
     */
    fun setTitleColor(colorInt: Int) {
        tvTitleBar?.setTextColor(context.getColorCompat(colorInt))
        ivBackBar?.setColorFilter(context.getColorCompat(colorInt))
        ivRightMoreBar?.setColorFilter(context.getColorCompat(colorInt))
    }

    /**
     * A null title leaves the current text in place, whereas setTitleText clears it.
     */
    fun setTitle(s: String?) {
        s?.let { tvTitleBar?.text = it }
    }

    fun setTitleText(s: String?) {
        tvTitleBar?.text = s
    }

    /**
     * Tints the back icon, title and right icon white. It leaves the right slot in icon mode,
     * because setRightImageColor hides the text.
     */
    fun setFilterColor(color: Int) {
        setIvBackColor(R.color.white)
        setTitleColor(R.color.white)
        setRightImageColor(R.color.white)
    }

    /**
     * Zero or negative counts hide the badge. Positive counts show it with text from
     * BadgeUtil.formatBadgeCount.
     */
    fun setMsgCount(count: Int) {
        if (count > 0) {
            tvMsgCount?.visibility = View.VISIBLE
            tvMsgCount?.text = BadgeUtil.formatBadgeCount(count)
        } else {
            tvMsgCount?.visibility = View.GONE
        }
    }

}
