/*
 * Holds one SVGAImageView that fills the container and plays an SVGA file when it is given a URL
 * ending in "svga"; any other URL leaves the view unchanged.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.garrovia.chat.common.util.SVGAUtil
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class ImageSVGAContainer constructor(
    context: Context, attributeSet: AttributeSet
) : FrameLayout(context,attributeSet) {

    private val svgaImage: SVGAImageView by lazy { SVGAImageView(context) }
    private val svgaParser: SVGAParser by lazy { SVGAParser.shareParser() }

    init {
        addView(svgaImage)
    }

    fun loadIfSvga(url: String?) {
        // A null URL or any other extension does nothing.
        if (url?.endsWith("svga") == true) {
            loadSvga(url)
        }
    }

    private fun loadSvga(image: String) {
        // runCatching swallows exceptions thrown while starting the decode; failures reported
        // later go to onError.
        SVGAUtil.runCatching {
            svgaParser.decodeByLocal(image, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    // With both clearing flags off, the last frame stays on screen after the
                    // animation stops or the view detaches.
                    svgaImage.clearsAfterDetached = false
                    svgaImage.setClearsAfterStop(false)
                    svgaImage.setImageDrawable(drawable)
                    svgaImage.startAnimation()
                }

                override fun onError() {

                }
            })
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the child the same size as the container on every size change.
        svgaImage.layoutParams.width = w
        svgaImage.layoutParams.height = h
    }
}
