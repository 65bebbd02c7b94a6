/*
 * Builds an avatar from three stacked children. The avatar is either a resource image in
 * circleImageView or a URL image in portraitIv, with a decorative frame in svgaImageView drawn on
 * top at 1.4 times the size. Setting imageResource or portraitUrl switches which of the first two
 * is visible, so the most recent assignment wins. Assigning frameUrl either decodes an SVGA
 * animation or loads a plain image. onSizeChanged sizes the children, and init turns off clipping
 * in the parent so the oversized frame is not cut off.
 */
package com.garrovia.chat.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.show
import com.garrovia.chat.common.util.SVGAUtil
import com.noober.background.view.BLImageView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

@SuppressLint("CheckResult")
class PortraitView(context: Context, val attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    /**
     * radiusSize is set first because the portraitUrl setter reads it. A null radius loads the
     * portrait with no corner argument.
     */
    fun setData(
        portrait: String?,
        newFrameUrl: String? = null,
        radiusSize: Int? = 1000
    ) {
        this.radiusSize = radiusSize
        portraitUrl = portrait
        frameUrl = newFrameUrl
    }

    fun setBorder(
        @ColorRes color: Int = R.color.color_ffdb26,
        width: Int = 2
    ) {
    }

    @ColorInt
    private var border_color: Int? = null

    private var radiusSize: Int? = null

    private var border_width: Int? = null

    var imageResource: Int = 0
        set(value) {
            field = value
            portraitIv.visibility = GONE
            circleImageView.visibility = VISIBLE
            circleImageView.setImageResource(value)
        }

    val circleImageView: CircleImageView = CircleImageView(context)

    val portraitIv: BLImageView = BLImageView(context)

    fun setPortrait(url: String?) {
        this.portraitUrl = url
    }

    var portraitUrl: String? = ""
        set(value) {
            field = value
            portraitIv.visibility = VISIBLE
            circleImageView.visibility = GONE

            if (radiusSize != null) {
                // radiusSize is already known to be non-null here, so the fallback of 1000 is
                // never used.
                portraitIv.show(value, radiusSize ?: 1000) {
                    placeholder(R.mipmap.ic_portrait_bg)
                }
            } else {
                portraitIv.show(value) {
                    placeholder(R.mipmap.ic_portrait_bg)
                }
            }
        }

    private val svgaImageView: SVGAImageView = SVGAImageView(context)

    private var svgaParser: SVGAParser = SVGAParser.shareParser()

    var frameUrl: String? = ""
        set(value) {
            field = value
            // Any URL containing the substring "svga" is treated as an animation. Null and all
            // other values go through show.
            if (null != value && value.contains("svga")) {
                loadSvga(value)
            } else {
                svgaImageView.show(value)
            }
        }

    private fun loadSvga(svgaUrl: String) {
        // Exceptions thrown while decodeByLocal is being called are swallowed, and onError is empty,
        // so a failed frame never reaches the caller.
        SVGAUtil.runCatching {
            svgaParser.decodeByLocal(
                svgaUrl,
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaImageView.setVideoItem(videoItem)
                        svgaImageView.startAnimation()
                    }

                    override fun onError() {

                    }
                })
        }
    }

    /**
     * Decodes an SVGA frame again on each attach. Plain image frames are not reloaded.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        frameUrl?.let {
            if (it.contains("svga")) {
                loadSvga(it)
            }
        }

    }

    init {
        // Reads the CircleImageView styleable. Both values default to 0 when the XML does not set
        // them.
        val a = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.CircleImageView, 0, 0
        )

        border_width =
            a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0)
        border_color = a.getColor(R.styleable.CircleImageView_civ_border_color, 0)


        // The order of adding sets the drawing order, so the frame added last paints over both
        // portrait views.
        addView(circleImageView)
        addView(portraitIv)
        addView(svgaImageView)

        // let the enlarged frame draw outside the parent's bounds
        post {
            parent?.run {
                val group = this as ViewGroup
                group.clipChildren = false
                group.clipToPadding = false
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        portraitIv.layoutParams.width = w
        portraitIv.layoutParams.height = h

        // With w = 100, the frame is 140 by 140 and offset = 20. Margins of -20 on the top and
        // left centre it over the 100 by 100 portrait. Height is also derived from w, which
        // assumes a square view.
        val mScaleSize = 1.4F
        val offset = ((w * mScaleSize).toInt() - w) / 2

        (svgaImageView.layoutParams as MarginLayoutParams).let {
            it.width = (w * mScaleSize).toInt()
            it.height = (w * mScaleSize).toInt()

            it.topMargin = 0 - offset
            it.leftMargin = 0 - offset
            it.rightMargin = offset
            it.bottomMargin = offset

        }
    }
}
