/*
 * Renders a voice or video call record. bindContent acts only when customBean.type is 6.
 * bindCallStatus then turns subtype into a status text and places the video icon at the end of the
 * text for sent messages and at the start for received ones.
 */
package app.chat.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.garrovia.chat.common.extension.setBubbleTextColor
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.common.util.TimeUtils
import com.garrovia.chat.im.R

/**
 * 视频或语音通话
 */
class AudioCallMessageHolder(view: View) : BubbleMessageHolder(view) {
    var bodyText: TextView? = null

    override fun getLayoutRes(): Int =
        R.layout.item_p2p_message_content_custom_audio_call

    override fun bindViews() {
        bodyText = containerView?.findViewById(R.id.tv_custom_body)
    }

    @SuppressLint("ResourceAsColor")
    override fun bindContent(info: ImMessageInfo?, position: Int) {
        if (null == info) return
        val customBean = info.customBean ?: return
        // 通话消息
        if (customBean.type == 6) {
            bodyText?.setBubbleTextColor(info)
            bindCallStatus(info, customBean, position)
        }
    }

    fun bindCallStatus(info: ImMessageInfo?, bean:CustomBean, position:Int) {
        val text = when (bean.subtype) {
            1 -> "视频通话"
            // Ended call: duration 65 with hangupType 0 gives 通话时长 followed by
            // TimeUtils.formatDuration(65); any non-zero hangupType swaps the prefix to 异常中断.
            2 -> {
                var temp = "通话时长 ${(TimeUtils.formatDuration(bean.duration.toInt()))}"
                if (bean.hangupType != 0){
                    temp = "异常中断 ${(TimeUtils.formatDuration(bean.duration.toInt()))}"
                }
                temp
            }
            3 -> {
                // The current user rejected the call when operatorId matches the logged-in uid;
                // otherwise the peer did.
                if (bean.operatorId == UserManager.getInstanceLazy().getUserInfo()?.uid) "已拒绝" else "对方已拒绝"
            }
            4 -> {
                if (bean.operatorId == UserManager.getInstanceLazy().getUserInfo()?.uid) "已取消" else "对方已取消"
            }
            5 ->{
                // For no answer, the side comes from timMessage rather than from operatorId.
                if (info?.timMessage?.isSelf == true) "对方无应答" else "对方已取消"
            }
            else -> ""
        }
        if (info!=null && info.isSelf){
            // An empty right bubble gets the white icon variant.
            val emptyBubbleState = isRightBubbleEmpty(info)
            val res = if(emptyBubbleState) R.mipmap.ic_im_type_video_white else R.mipmap.ic_im_type_video
            bodyText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0)
        }else{
            bodyText?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_im_type_video, 0, 0, 0)
        }
        bodyText?.text = text
        // A padding of 4dp, converted to pixels for the display, separates the icon from the text.
        bodyText?.compoundDrawablePadding = DisplayUtil.helper.dpToPx(4f)
    }
}
