/*
 * Renders image messages as a rounded, center-cropped picture with no chat bubble. On bind, the
 * view is first resized to fit a 140dp square while keeping the image's aspect ratio. It then
 * loads the type 1 entry of the Tencent IM image element through GlideUtils and wires the taps. A
 * click first requests the image again if the tag under tagKey is 1, then reports a message click
 * (the image viewer). A long press is reported as a bubble long click (the message menu).
 */
package com.garrovia.chat.im.adapter.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.image.glide.GlideUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.im.R
import com.tencent.imsdk.v2.V2TIMMessage

class ImageViewHolder(view: View) : MessageViewHolder(view) {

    private val maxImageSize = DisplayUtil.dpToPx(140F)
    private val imageRadius = DisplayUtil.dpToPx(8F)
    private val tagKey = R.id.iv_image

    private var imageView: ImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.item_p2p_message_content_image
    }

    /**
     * Returns 0 for both sender sides instead of a bubble drawable id.
     */
    override fun bubbleBackground(isSelf: Boolean): Int {
        return 0
    }

    override fun findViews() {
        imageView = contentView?.findViewById(R.id.iv_image)
    }

    override fun bindMessageContent(message: ImMessageInfo?, position: Int) {
        // Both checks guard bindImage, which dereferences imageView with !!.
        if (message == null || imageView == null) {
            return
        }

        // Only message types 32 and 33 are drawn, and any other type leaves the image view as it
        // was.
        when (message.msgType) {
            32,
            33 -> {
                bindImage(message, position)
            }
        }
    }

    /**
     * The longer side is set to maxImageSize and the shorter side is scaled. For example, with
     * 400x200 and a max of 420px, the width is 420 and the height is 420*200/400 = 210. The
     * multiplication happens before the integer division to keep precision. If either dimension is
     * 0, the params come back unchanged.
     */
    private fun resizeLayoutParams(params: ViewGroup.LayoutParams, msg: ImMessageInfo): ViewGroup.LayoutParams {
        if (msg.imgWidth != 0 && msg.imgHeight != 0) {
            if (msg.imgWidth > msg.imgHeight) {
                params.width = maxImageSize
                params.height = maxImageSize * msg.imgHeight / msg.imgWidth
            } else if (msg.imgWidth < msg.imgHeight) {
                params.width = maxImageSize * msg.imgWidth / msg.imgHeight
                params.height = maxImageSize
            } else {
                params.height = maxImageSize
                params.width = maxImageSize
            }
        }
        return params
    }

    private fun preloadImage(message: V2TIMMessage) {
        // Non-image IM elements carry no image list, so the method returns before reading
        // imageElem.
        if (message.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            return
        }

        for (image in message.imageElem.imageList) {
            // Only image entries of type 1 are loaded, using imageRadius corners and a
            // placeholder.
            if (image.type == 1) {
                GlideUtils.loadCenterCropDrawable(imageView, image.url, imageRadius, R.mipmap.ic_pic_placeholder,
                object : RequestListener<Drawable> {

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        imageView?.setTag(tagKey, 0)
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        imageView?.setTag(tagKey, 1)
                        return false
                    }
                })
            }
        }

    }

    private fun bindImage(message: ImMessageInfo, position: Int) {

        // The resize happens before the timMessage check, so the size is applied even when no IM
        // message is attached.
        imageView!!.layoutParams = resizeLayoutParams(imageView!!.layoutParams, message)
        val timMessage = message.timMessage ?: return

        preloadImage(timMessage)

        imageView?.setNonDoubleClickListener {
            // A tag value of 1 marks a failed load, so the image is requested again
            if (imageView?.getTag(tagKey) == 1) {
                preloadImage(timMessage)
            }
            actionListener?.onMessageClick(imageView, position, message)
        }

        imageView?.setOnLongClickListener {
            actionListener?.onBubbleLongClick(it, position, message)
            // Returning true consumes the long press, so no click is delivered after it.
            return@setOnLongClickListener true
        }
    }

}
