/*
 * Passes the entity decoded for one AB gift to GiftView.showSvgaEntity together with the
 * SVGAImageView it was created for.
 */
package com.garrovia.chat.common.view

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class ABGiftSvgaCallback(
    private val giftView: GiftView,
    private val svgaImage: SVGAImageView
) : SVGAParser.ParseCompletion {

    override fun onError() {

    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
        giftView.showSvgaEntity(svgaImage, videoItem)
    }
}
