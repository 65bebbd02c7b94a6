/*
 * Builds a title bar by inflating a fixed layout into itself. The layout holds a back icon, a
 * title, a right-hand text action and a message-count badge. Construction first reads the XML
 * attributes into nullable fields, then inflates the layout and pushes those values into the
 * views, so that order must hold. The back icon finishes the activity reported by
 * ActivityStackManager unless a caller replaces it through setIvBackClick. The public setters
 * change the title, the right action's enabled state and click handler, and the badge.
 */
package com.garrovia.chat.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.ActivityStackManager

/**
 *
 * 公用TitleBar 标题栏
 *
 */
class EditTitleBar constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * These stay null until bindViews runs, and every setter uses safe calls, so a layout without
     * one of the ids turns that setter into a no-op.
     */
    private var ivBack: ImageView? = null
    private var tvTitleBar: TextView? = null
    /**
     * Public so callers can reach the right-hand text view directly.
     */
    var tvRightMoreBar: TextView? = null
    private var tvMsgCount: TextView? = null

    /**
     * Attribute values are cached here because attributes are read before inflation. Each stays
     * null when the XML omits it, and a null leaves the layout's own value untouched.
     */
    private var backIcon: Drawable? = null
    private var rightIcon: Drawable? = null
    private var titleColor: ColorStateList? = null
    private var titleText: String? = null
    private var rightText: String? = null
    /**
     * Holds pixels from getDimension and is later applied with COMPLEX_UNIT_PX, so the density is
     * not applied twice.
     */
    private var titleSize: Float? = null

    /**
     * applyStyledAttributes must run before inflateView, or bindViews would find every cached
     * attribute still null.
     */
    init {
        applyStyledAttributes(context, attrs)
        inflateView()
    }

    @SuppressLint("CustomViewStyleable")
    private fun applyStyledAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.EditTitleBar)
        // Only attributes actually present in the XML are visited, so absent ones keep their null
        // value instead of a default.
        for (index in 0 until typedArray.indexCount) {
            val attribute = typedArray.getIndex(index)
            readAttribute(attribute, typedArray)
        }
        // The TypedArray goes back to the framework pool here and must not be read afterwards.
        typedArray.recycle()
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttribute(attribute: Int, typedArray: TypedArray) {
        // Indices not matched here are ignored.
        when (attribute) {
            R.styleable.EditTitleBar_title_bar_edit_ivBack -> {
                backIcon = typedArray.getDrawable(attribute)
            }

            R.styleable.EditTitleBar_title_bar_edit_ivRight -> {
                rightIcon = typedArray.getDrawable(attribute)
            }

            R.styleable.EditTitleBar_title_bar_edit_titleColor -> {
                titleColor = typedArray.getColorStateList(attribute)
            }

            R.styleable.EditTitleBar_title_bar_edit_titleText -> {
                titleText = typedArray.getString(attribute)
            }

            R.styleable.EditTitleBar_title_bar_edit_rightText -> {
                rightText = typedArray.getString(attribute)
            }

            R.styleable.EditTitleBar_title_bar_edit_titleSize -> {
                titleSize = typedArray.getDimension(attribute,17f)
            }
        }
    }

    private fun inflateView() {
        // attachToRoot is false so the root's params are resolved against this FrameLayout, then
        // it is added explicitly with full width and wrapped height.
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_edit_title_bar, this, false
        )
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bindViews(view)
    }

    private fun bindViews(view: View) {
        ivBack = view.findViewById(R.id.iv_back_bar)
        tvTitleBar = view.findViewById(R.id.tv_title_bar)
        tvRightMoreBar = view.findViewById(R.id.title_right)
        tvMsgCount = view.findViewById(R.id.tv_msg_count)

        // Each block is skipped when its attribute was not set in XML.
        backIcon?.let {
            ivBack?.setImageDrawable(it)
        }
        titleSize?.let {
            tvTitleBar?.setTextSize(TypedValue.COMPLEX_UNIT_PX,it)
        }
        titleText?.let {
            tvTitleBar?.text = it
        }
        titleColor?.let {
            tvTitleBar?.setTextColor(it)
        }
        rightText?.let {
            tvRightMoreBar?.text = it
        }

        // This is the default back behaviour. setIvBackClick replaces it, because a view keeps
        // only one click listener.
        ivBack?.setNonDoubleClickListener {
            finishCurrentActivity(it)
        }
    }

    fun setTitle(title: String) {
        tvTitleBar?.text = title
    }

    fun setRightMoreEnable(enable: Boolean) {
        tvRightMoreBar?.isEnabled = enable
    }

    fun setIvBackClick(clickListener: () -> Unit) {
        ivBack?.setNonDoubleClickListener {
            clickListener.invoke()
        }
    }

    fun setRightMoreClick(clickListener: () -> Unit) {
        tvRightMoreBar?.setNonDoubleClickListener {
            clickListener.invoke()
        }
    }

    /**
     * 关闭页面
     */
    private fun finishCurrentActivity(view: View) {
        // The activity comes from ActivityStackManager, not from this view's context; if it
        // reports none, the tap does nothing.
        val activity = ActivityStackManager.getInstance().getCurrentActivity()
        activity?.finish()
    }

    /**
     * 设置消息数量
     */
    fun setMsgCount(size: Int) {
        // For example, 3 shows the badge with "3", while 0 or a negative count sets GONE so the
        // badge takes no space.
        if (size > 0) {
            tvMsgCount?.visibility = View.VISIBLE
            tvMsgCount?.text = size.toString()
        } else {
            tvMsgCount?.visibility = View.GONE
        }
    }
}
