/*
 * Builds SpannableStringBuilder text for TextViews: segments marked with "##" get a color and a
 * bold look, keywords get clickable spans, and keywords get color highlights. Every keyword helper
 * marks only the first occurrence of each key, found with String.indexOf on the original text, and
 * leaves the text plain when the key is absent. changeSignTipColor hands its result to a callback,
 * while applyClickableSpans and highlightKeys assign the text to the TextView themselves.
 */
package com.garrovia.chat.common.util

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.getColor
import com.garrovia.chat.common.extension.numberDpToPx

class TextViewUtil {
    companion object {
        /**
         * Base for clickable spans that carry the keyword they attach to; subclasses supply
         * onClick. A color of 0 means no color was chosen, and applyClickableSpans then uses its
         * default. updateDrawState sets only the underline flag and does not call super, so the
         * visible color comes from the separate ForegroundColorSpan.
         */
        abstract class ClickableKeySpan : ClickableSpan {
            constructor(key: String) {
                this.key = key
            }

            constructor(key: String, color: Int) {
                this.key = key
                this.color = color
            }

            constructor(key: String, color: Int, isUnderline: Boolean) {
                this.key = key
                this.color = color
                this.isUnderline = isUnderline
            }

            var key: String
            var color = 0
            var isUnderline = false

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = isUnderline
            }
        }

        /**
         * "##" 包围的文字改变颜色和大小, 去掉 "##" 后回调
         */
        fun changeSignTipColor(
            context: Context,
            tip: String,
            @ColorRes colorRes: Int = R.color.color_D17B00,
            height: Int = numberDpToPx(14),
            callback: (SpannableStringBuilder) -> Unit
        ) {
            // Collects the start index of every "##" in the original tip. The search resumes two
            // characters past each match, so "####" yields two markers, not three.
            val list = mutableListOf<Int>()
            var begin = 0
            while (begin != -1){
                begin = tip.indexOf("##",begin)
                if (begin != -1){
                    list.add(begin)
                    begin += "##".length
                }
            }

            val builder = SpannableStringBuilder(tip.replace("##",""))

            runCatching {
                var index = 0
                // Markers are consumed in pairs, and each index is shifted left by 2 for every
                // marker before it, because those markers were removed from builder. Example:
                // "a##bc##d" gives markers 1 and 5, and builder holds "abcd". Then left = 1 - 0 =
                // 1 and right = 5 - 2 = 3, so "bc" is styled. A single marker skips the loop.
                while (list.size > 1 && index < list.size) {
                    val span = AbsoluteSizeSpan(height)

                    // index has already been incremented when index - 1 is evaluated, so index - 1
                    // equals the number of markers before this one.
                    val left = list[index++] - "##".length * (index - 1)
                    val right = list[index++] - "##".length * (index - 1)

                    // Applies the color and draws the glyphs with fill plus a 0.8 px stroke in the
                    // default typeface, which makes the segment look bold.
                    builder.setSpan(object : ForegroundColorSpan(getColor(context, colorRes)) {
                        override fun updateDrawState(textPaint: TextPaint) {
                            super.updateDrawState(textPaint)
                            // 设置文本字体样式
                            textPaint.typeface = Typeface.DEFAULT
                            // 加粗的风格
                            textPaint.style = Paint.Style.FILL_AND_STROKE
                            // 加粗字的宽度
                            textPaint.strokeWidth = 0.8f
                        }
                    }, left, right, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    // AbsoluteSizeSpan takes pixels, which is why the default height is converted
                    // from 14 dp.
                    builder.setSpan(span, left, right, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                builder
            }.onSuccess {
                 callback.invoke(it)
            }.getOrNull().apply {
                if (this == null) {
                    callback.invoke(SpannableStringBuilder(tip.replace("##","")))
                }
            }

        }

        /**
         * Attaches each span plus a color span over the first occurrence of its key.
         * LinkMovementMethod lets taps reach onClick, and the transparent highlight color hides
         * the press highlight.
         */
        fun applyClickableSpans(textView: TextView, text: String, vararg clickableSpans: ClickableKeySpan) {
            val ssBuilder = SpannableStringBuilder(text)
            for (span in clickableSpans) {
                val index = text.indexOf(span.key)
                if (index >= 0) {
                    ssBuilder.setSpan(
                        span,
                        index,
                        index + span.key.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    ssBuilder.setSpan(
                        ForegroundColorSpan(
                            if (span.color != 0) span.color else Color.parseColor(
                                "#598dd7"
                            )
                        ),
                        index,
                        index + span.key.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
            textView.text = ssBuilder
        }

        /**
         * Returns text with a color span on the first occurrence of key only.
         * SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right after the key take the color as well.
         */
        fun highlightKeyword(text: String, color: Int, key: String): SpannableStringBuilder {
            val ssBuilder = SpannableStringBuilder(text)
            val index = text.indexOf(key)
            if (index >= 0)
                ssBuilder.setSpan(
                    ForegroundColorSpan(color),
                    index,
                    index + key.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )

            return ssBuilder
        }

        /**
         * Colors the first occurrence of each key with the same color, and overlapping keys each
         * get their own span. Keys that are absent are skipped.
         */
        fun highlightKeys(
            textView: TextView,
            text: String,
            color: Int,
            vararg keys: String
        ) {
            val ssBuilder = SpannableStringBuilder(text)

            // 变色
            for (str in keys) {
                val index = text.indexOf(str)
                if (index >= 0)
                    ssBuilder.setSpan(
                        ForegroundColorSpan(color),
                        index,
                        index + str.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
            }

            textView.text = ssBuilder
        }
    }
}
