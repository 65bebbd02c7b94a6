/*
 * When one AB gift finishes, removes its own SVGAImageView from layoutAB and then lets GiftView
 * hide itself if nothing else is showing.
 */
package com.garrovia.chat.common.view

import com.opensource.svgaplayer.SVGAImageView

class ABGiftFinishCallback(private val giftView: GiftView, private val svgaImage: SVGAImageView) : GiftView.SvgaCallbackAdapter() {

    override fun onFinished() {
        // 动画结束，移除 View，没有其他动画时隐藏
        giftView.binding.layoutAB.removeView(svgaImage)
        giftView.hideIfEmpty()
    }
}
