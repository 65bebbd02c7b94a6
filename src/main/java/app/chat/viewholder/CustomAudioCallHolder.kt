/*
 * Renders custom call messages as one line of text with an audio icon inside a chat bubble.
 * bindContent drops null messages, messages without a custom bean and any type other than 3. It
 * then sets the text colour, and showCallStatus picks the label from the subtype and places the
 * icon on the sender's side.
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

class CustomAudioCallHolder(view: View) : BubbleMessageHolder(view) {

    var bodyView: TextView? = null

    override fun getLayoutRes(): Int {
        return R.layout.item_p2p_message_content_custom_audio_call
    }

    override fun bindViews() {
        bodyView = containerView?.findViewById<TextView>(R.id.tv_custom_body)
    }

    @SuppressLint("ResourceAsColor")
    override fun bindContent(msg: ImMessageInfo?, pos: Int) {
        msg ?: return
        val customBean = msg.customBean ?: return
        // Returning early leaves the text and icon exactly as an earlier bind of this recycled
        // view set them.
        if (customBean.type != 3) return
        bodyView?.setBubbleTextColor(msg) //自定义实现的要自己设置文字的颜色
        showCallStatus(msg, customBean, pos)
    }

    fun showCallStatus(msg: ImMessageInfo?, customBean: CustomBean, pos: Int) {
        // Unknown subtypes produce an empty label, but the icon is still set.
        val content = when (customBean.subtype) {
            1 -> {
                "语音通话"
            }
            2 -> {
                // 通话时长
                "通话时长 ${TimeUtils.format(customBean.duration.toInt())}"
            }
            3 -> {
                // Compares the operator with the signed-in user's uid. If no user is loaded the
                // uid is null, so the wording for the other party is chosen unless operatorId is
                // null too.
                if (customBean.operatorId == UserManager.getInstanceLazy().getUserInfo()?.uid) "已拒绝" else "对方已拒绝"
            }
            4 -> {
                if (customBean.operatorId == UserManager.getInstanceLazy().getUserInfo()?.uid) "已取消" else "对方已取消"
            }
            5 -> {
                // Here isSelf comes from the underlying timMessage rather than msg, choosing
                // no-answer text for the caller and missed-call text for the receiver.
                if (msg?.timMessage?.isSelf == true) "对方无应答" else "未接来电"
            }
            else -> {
                ""
            }
        }
        if (msg?.isSelf == true) {
            // Own messages put the icon on the right. The white variant is used when
            // isRightBubbleEmpty reports true.
            val drawableId =
                if (isRightBubbleEmpty(msg)) R.mipmap.ic_im_type_audio_white else R.mipmap.ic_im_type_audio
            bodyView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0)
        } else {
            bodyView?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_im_type_audio, 0, 0, 0)
        }
        bodyView?.text = content
        //关于图片和文字的间距设置
        bodyView?.compoundDrawablePadding = DisplayUtil.dpToPx(4f)
    }
}
