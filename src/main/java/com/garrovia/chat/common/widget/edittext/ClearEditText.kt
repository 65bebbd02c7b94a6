/*
 * Provides an EditText whose right compound drawable acts as a clear button or a custom action,
 * chosen by clearMode. In mode 0 the icon appears only while there is text, and tapping it empties
 * the field. In other modes the icon stays visible and a tap calls onNoClearViewClick; mode 1 also
 * switches the input type to TYPE_NULL so the tap does not raise the keyboard. A text watcher and
 * a focus listener keep the icon current, and the bold typeface follows the textBold attribute
 * only while text exists.
 */
package com.garrovia.chat.common.widget.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import com.garrovia.chat.common.R

class ClearEditText : AppCompatEditText {

    companion object {
        /**
         * Default icon loaded in init; setClearIcon replaces it per instance.
         */
        val clearIconRes = R.mipmap.ic_clear

        /**
         * 焦点监听处理
         */
        private fun handleFocusChange(clearEditText: ClearEditText, view: View, hasFocus: Boolean) {
            clearEditText.updateClearIconOnFocus()
        }
    }

    /** 清除模式 */
    private var clearMode: Int = 0
    /** 清楚按钮的显示图片 */
    private var clearIcon: Drawable? = null
    /** 文字是否为粗体 */
    private var boldText: Boolean = true

    /**
     * Invoked on an icon tap in any mode other than 0.
     */
    var onNoClearViewClick: (() -> Unit)? = null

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

        // The icon is loaded before updateClearIcon runs, so the first update already has a
        // drawable to show.
        clearIcon = resources.getDrawable(clearIconRes)
        readAttributes(context, attrs)
        updateClearIcon()

        // afterTextChanged also fires for setText, including the setText("") from an icon tap, so
        // the icon hides itself after clearing.
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                updateClearIcon()
            }
        })

        // This replaces any earlier focus listener; an outside assignment later would drop the
        // focus-based icon update.
        onFocusChangeListener = OnFocusChangeListener { view, b -> handleFocusChange(this, view, b) }
    }

    /**
     * 设置清空按钮图片和模式
     * @param resId 图片
     * @param mode 模式
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun setClearIcon(@DrawableRes resId: Int, mode: Int) {
        // The mode is stored before updateClearIcon so the new drawable is shown or hidden under
        // the new mode.
        clearMode = mode
        clearIcon = resources.getDrawable(resId)
        updateClearIcon()
    }

    private fun updateClearIcon() {
        val isHasText = length() > 0
        // Indices 0, 1 and 3 (left, top, bottom) are passed back unchanged; only the right slot is
        // replaced.
        val drawables = compoundDrawables
        if (isHasText) {
            typeface = if (boldText) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], clearIcon, drawables[3])
        } else {
            typeface = Typeface.DEFAULT
            // Mode 0 hides the icon on empty text; any other mode keeps it visible.
            val icon = if (clearMode == 0) {
                null
            } else {
                clearIcon
            }
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], icon, drawables[3])
        }
    }

    private fun updateClearIconOnFocus() {
        val drawables = compoundDrawables
        // Unlike updateClearIcon, this also requires focus, so leaving a filled field in mode 0
        // hides the icon; the typeface is left as is.
        if (length() > 0 && isFocused) {
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], clearIcon, drawables[3])
        } else {
            val icon = if (clearMode == 0) {
                null
            } else {
                clearIcon
            }
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], icon, drawables[3])
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText)
        for (i in 0 until typedArray.indexCount) {
            val attr = typedArray.getIndex(i)
            readAttribute(attr, typedArray)
        }
        typedArray.recycle()
    }

    /**
     * 读取文字粗体属性
     */
    @SuppressLint("CustomViewStyleable")
    private fun readAttribute(attr: Int, typedArray: TypedArray) {
        if (attr == R.styleable.ClearEditText_textBold) {
            // Defaults to bold when the attribute has no boolean value.
            boldText = typedArray.getBoolean(attr, true)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val eventX = event.x.toInt()
            // The hit zone spans the right padding plus 50 px. With width 400 and
            // compoundPaddingRight 60, taps at x 290 to 399 count.
            if (eventX >= width - compoundPaddingRight - 50 && eventX < width && (clearMode != 0 || compoundDrawables[2] != null)) {
                if (clearMode == 0) {
                    setText("")
                } else {
                    if (clearMode == 1) {
                        // Setting TYPE_NULL before the callback keeps the keyboard from opening
                        // for this tap.
                        inputType = InputType.TYPE_NULL
                    }
                    onNoClearViewClick?.invoke()
                }
            } else {//当点击了控件，而该控件依然拥有焦点时就会弹出软键盘
                // A tap outside the icon restores TYPE_CLASS_TEXT: always in mode 1, otherwise
                // only when an earlier tap had set TYPE_NULL.
                if (clearMode == 1) {
                    inputType = InputType.TYPE_CLASS_TEXT
                } else if (inputType == InputType.TYPE_NULL) {
                    inputType = InputType.TYPE_CLASS_TEXT
                }
            }
        }
        // super still receives every event, so an icon tap also moves focus and the cursor.
        return super.onTouchEvent(event)
    }
}
