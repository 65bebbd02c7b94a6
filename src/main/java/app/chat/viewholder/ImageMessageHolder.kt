/*
 * Shows an image message as a rounded thumbnail sized to the image's aspect ratio, with no bubble
 * background. bindContent filters by message type. bindImage then resizes the ImageView from the
 * stored image dimensions, and loadImageMessage loads the thumbnail from the underlying Tencent IM
 * message.
 */
package app.chat.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.image.glide.GlideUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.im.R
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * 图片消息 vh
 */
class ImageMessageHolder(view: View) : BubbleMessageHolder(view) {
    private var ivImage: ImageView? = null
    private val maxWidth: Int = DisplayUtil.dpToPx(140f)// 图片消息默认最大值为140dp
    private val radius: Int = DisplayUtil.dpToPx(8f)// 默认图片圆角为8dp
    private val placeholderTag: Int = 66

    override fun bindContent(msg: ImMessageInfo?, position: Int) {
        // Returning early when the image view was not found keeps bindImage's non-null assertions
        // valid.
        if (msg == null || ivImage == null) {
            return
        }
        if (msg.msgType == 32 || msg.msgType == 33) {
            bindImage(msg, position)
        }
    }

    // 等比例缩放，最大不超过 maxWidth
    fun scaleImageParams(params: ViewGroup.LayoutParams, msg: ImMessageInfo): ViewGroup.LayoutParams {
        // A zero width or height leaves the params unchanged, which also avoids dividing by zero.
        if (msg.imgWidth == 0 || msg.imgHeight == 0) {
            return params
        }
        // The longer side becomes maxWidth, and the other side scales by integer division. With
        // maxWidth at 420px, an 800x400 image becomes 420x210 and a 300x900 image becomes 140x420.
        if (msg.imgWidth > msg.imgHeight) { // 宽图
            params.width = maxWidth
            params.height = maxWidth * msg.imgHeight / msg.imgWidth
        } else if (msg.imgWidth < msg.imgHeight) { // 长图
            params.width = maxWidth * msg.imgWidth / msg.imgHeight
            params.height = maxWidth
        } else { // 正方形图
            params.width = maxWidth
            params.height = maxWidth
        }
        return params
    }

    /**
     * 加载图片消息的缩略图
     */
    fun loadImageMessage(message: V2TIMMessage) {
        // Only image elements are handled. Every thumbnail-type entry is loaded into the same view
        // with the 8dp corner radius and the placeholder drawable.
        if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            val imageElem: V2TIMImageElem = message.imageElem
            for (image in imageElem.imageList) {
                if (image.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                    val thumbUrl = image.url
                    // 加载缩略图
                    GlideUtils.loadCenterCropDrawable(ivImage, thumbUrl, radius, R.mipmap.ic_pic_placeholder)

                    // 记录加载结果的监听
                    object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            ivImage?.setTag(placeholderTag, 0)
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            ivImage?.setTag(placeholderTag, 1)
                            return false
                        }
                    }
                }
            }
        }
    }

    fun bindImage(data: ImMessageInfo, position: Int) {
        var paramsData = ivImage!!.layoutParams
        paramsData = scaleImageParams(paramsData, data)
        ivImage!!.layoutParams = paramsData

        // Resizing happens before this null check, so a message without a Tencent message still
        // gets its box sized but loads no image.
        val timMessage = data.timMessage ?: return
        loadImageMessage(timMessage)
    }

    override fun getBubbleRes(mine: Boolean) = 0

    override fun getLayoutRes() = R.layout.item_p2p_message_content_image

    override fun bindViews() {
        // containerView was set to the row view earlier in the base constructor, which also
        // triggers this lookup.
        ivImage = containerView?.findViewById(R.id.iv_image)
    }
}
