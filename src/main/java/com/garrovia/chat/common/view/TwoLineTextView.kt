/*
 * Builds a two-line styled label from XML attributes or setter calls: the first line is bold with
 * its own size, font and color, and the second follows a line break with its own. Every setter
 * stores the new text and rebuilds the whole spannable through getRealText, which reuses one
 * SpannableStringBuilder. A style field changed directly takes effect only on the next setter
 * call.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.garrovia.chat.common.R

/**
 * description:大小/颜色/字体各不同的两行文字
 */
class TwoLineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : androidx.appcompat.widget.AppCompatTextView(context, attrs) {
    
    /**
     * Used as a raw pixel value with no density scaling.
     */
    private val defaultTextSize = 14

    companion object {
        const val LINE_BREAK = "\n"
        const val MAX_LINES = 2
    }

    var firstLineFont = 0
    var firstLineText: CharSequence? = null
    var firstLineTextColor = Color.BLACK
    var firstLineTextSize = 0F

    var secondLineFont = 0
    var secondLineText: CharSequence? = null
    var secondLineTextColor = Color.BLACK
    var secondLineTextSize = 0F

    var lineSpaceHeight = 0F
    
    private val textSpannableBuilder by lazy(LazyThreadSafetyMode.NONE){SpannableStringBuilder()}

    /**
     * Defaults are set before the attributes are read so that missing attributes fall back to
     * them; the text is built last, once every field is filled.
     */
    init {
        val defaultPx = defaultTextSize.toFloat()
        secondLineTextSize = defaultPx
        lineSpaceHeight = defaultPx
        secondLineTextColor = Color.BLACK
        maxLines = MAX_LINES
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TwoLineTextView)
        firstLineText = typedArray.getString(R.styleable.TwoLineTextView_firstLineText)
        firstLineFont = typedArray.getResourceId(R.styleable.TwoLineTextView_firstLineFont, 0)
        firstLineTextColor = typedArray.getColor(R.styleable.TwoLineTextView_firstLineTextColor, firstLineTextColor)
        firstLineTextSize = typedArray.getDimension(R.styleable.TwoLineTextView_firstLineTextSize, defaultPx)
        lineSpaceHeight = typedArray.getDimension(R.styleable.TwoLineTextView_lineSpaceHeight, lineSpaceHeight)
        secondLineText = typedArray.getString(R.styleable.TwoLineTextView_secondLineText)
        secondLineFont = typedArray.getResourceId(R.styleable.TwoLineTextView_secondLineFont, 0)
        secondLineTextColor = typedArray.getColor(R.styleable.TwoLineTextView_secondLineTextColor, secondLineTextColor)
        secondLineTextSize = typedArray.getDimension(R.styleable.TwoLineTextView_secondLineTextSize, defaultPx)
        typedArray.recycle()
        text = getRealText()
    }

    private fun getRealText(): CharSequence {
        // 第一行加粗，第二行换行后追加，各自使用自己的大小/字体/颜色
        if (TextUtils.isEmpty(firstLineText)) {
            return ""
        }
        val firstLineTextLength = firstLineText!!.length
        // Clearing drops the previous text and its spans, since the same builder is reused on
        // every call.
        textSpannableBuilder.clear()
        val builder = textSpannableBuilder.apply {
            append(firstLineText)
            setSpan(StyleSpan(Typeface.BOLD), 0, firstLineTextLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(Span(firstLineTextSize.toInt(), firstLineFont, firstLineTextColor), 0, firstLineTextLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (!TextUtils.isEmpty(secondLineText)) {
                append(LINE_BREAK).append(secondLineText)
                // The second line starts one past the first to skip the line break: with Hi and
                // Bob, the first line's spans cover 0 to 2, the break sits at 2, and the second
                // span covers 3 to 6.
                val secondTextStart = firstLineTextLength + 1
                val secondTextLength = secondLineText!!.length
                setSpan(Span(secondLineTextSize.toInt(), secondLineFont, secondLineTextColor),
                        secondTextStart, (secondTextStart + secondTextLength),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }

    fun setTexts(firstText: String?, secondText: String?) {
        firstLineText = firstText
        secondLineText = secondText
        text = getRealText()
    }

    fun setFirstLineText(firstText: String?) {
        firstLineText = firstText
        text = getRealText()
    }

    fun setSecondLineText(secondText: String?) {
        secondLineText = secondText
        text = getRealText()
    }
    
    /**
     * Sets the absolute pixel size, then swaps the typeface when a font resource is given, and
     * always paints colorId, which holds a resolved color value; it is an inner class so it can
     * reach the view's context to load the font on each draw.
     */
    inner class Span(textSize: Int, private val fontId: Int, private val colorId: Int)
        :AbsoluteSizeSpan(textSize) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (fontId != 0) {
                ds.typeface = ResourcesCompat.getFont(context, fontId)
            }
            ds.color = colorId
        }
    }
}
