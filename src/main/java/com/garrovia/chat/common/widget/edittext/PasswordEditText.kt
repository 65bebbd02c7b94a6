/*
 * Provides a password EditText with a right-hand icon that toggles masking. Every instance starts
 * with the masked input type. A text watcher shows the icon only while text exists, choosing the
 * drawable that matches the current input type. A tap inside the right compound padding flips both
 * the input type and the icon. passwordVisible records whether the icon is currently shown, that
 * is, whether the text is non-empty.
 */
package com.garrovia.chat.common.widget.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.garrovia.chat.common.R

/**
 *
 *  密码显示控件的前往显示隐藏密码
 *
 */
class PasswordEditText : AppCompatEditText {

    /** 是否显示密码 */
    private var passwordVisible = false

    /** 密码隐藏状态-图片 */
    private var hideIcon: Drawable? = null

    /** 密码显示状态-图片 */
    private var showIcon: Drawable? = null

    /**
     * The input-type constants are compared by exact value in togglePasswordVisibility and
     * updateIconVisibility.
     */
    companion object {
        /**
         * 输入数据类型-输入密码
         */
        const val passwordInputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        /**
         * 输入数据类型-显示密码
         */
        const val visiblePasswordInputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

        /**
         * 输入数据类型-空类型
         */
        const val plainInputType = InputType.TYPE_NULL

        /**
         * 密码隐藏状态-图片
         */
        val hideIconRes = R.mipmap.ic_password_off

        /**
         * 密码显示状态-图片
         */
        val showIconRes = R.mipmap.ic_password_on
    }


    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context, attrs)
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    private fun init(context: Context, attrs: AttributeSet?) {
        hideIcon = resources.getDrawable(hideIconRes)
        showIcon = resources.getDrawable(showIconRes)

        // Set in init, so it overrides any inputType given in XML.
        inputType = passwordInputType

        addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as empty.
                val len = s?.length ?: 0
                updateIconVisibility(len > 0)
            }
        })
    }


    private fun updateIconVisibility(visible: Boolean) {
        // The early return makes the icon reset only on empty/non-empty transitions, not on every
        // keystroke, so a toggled icon survives further typing.
        if (visible == passwordVisible) {
            return
        }
        passwordVisible = visible

        val drawables = compoundDrawables

        if (passwordVisible) {
            // 更新图标
            if (inputType == passwordInputType) {
                setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], hideIcon, drawables[3])
            } else {
                setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], showIcon, drawables[3])
            }
        } else {
            // 不显示图标
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3])
        }
    }

    /**
     * 切换密码显示或隐藏
     */
    private fun togglePasswordVisibility() {
        val drawables = compoundDrawables
        // Only the exact masked value counts as hidden; any other input type is treated as
        // revealed and switches back to masked.
        if (inputType == passwordInputType) {
            // 显示密码
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], showIcon, drawables[3])
            inputType = visiblePasswordInputType
        } else {
            // 隐藏密码
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], hideIcon, drawables[3])
            inputType = passwordInputType
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        event.apply {
            if (action == MotionEvent.ACTION_DOWN) {
                val eventX = x.toInt()
                // The hit zone is exactly the right compound padding. With width 300 and
                // compoundPaddingRight 48, taps at x 252 to 299 toggle.
                if (eventX >= width - compoundPaddingRight && eventX < width) {
                    togglePasswordVisibility()
                }
            }
        }
        // The event still reaches super, so the tap also places the cursor and takes focus.
        return super.onTouchEvent(event)
    }
}
