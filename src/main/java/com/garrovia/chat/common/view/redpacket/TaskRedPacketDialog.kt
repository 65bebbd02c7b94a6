/*
 * Shows a centered popup for a reward described by a SocketDataBean, which show builds and
 * displays. Once D has bound the layout, tapping the packet or its open button removes that packet
 * from RedPacketManager and posts the task id on the REPORT_OPEN_RED event channel. The block
 * passed to q then asks RedPacketManager to show the next packet on the current activity.
 * flipClose spins the popup about its Y axis.
 */
package com.garrovia.chat.common.view.redpacket

import android.animation.ObjectAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.RedPacketManager
import com.garrovia.chat.common.net.entity.SocketDataBean
import app.binding3.DialogGetRedPacketBinding

/**
 * Description: 获得任务红包弹窗
 */
class TaskRedPacketDialog(context: Context,val data: SocketDataBean? = null) : CenterPopupView(context) {

    companion object {
        fun show(context: Context, data: SocketDataBean? = null): BasePopupView {
            return af.b_2.b_3(context)
                .L(false)
                .M(false)
                .Y(true)
                .r(TaskRedPacketDialog(context, data))
                .J()
        }
    }

    private var binding: DialogGetRedPacketBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_get_red_packet
    }

    /**
     * The binding is created here, so binding is null before this runs and flipClose does nothing
     * until then.
     */
    override fun D() {
        super.D()


        binding = DialogGetRedPacketBinding.bind(popupImplView)
        binding?.apply {

            // Each part of data is read with ?., so a null bean still binds without throwing.
            tvAmount.text = "x${data?.amount}${data?.unit}"
            ivGold.loadImage(data?.icon)
            tvTitle.text = data?.title

            // Forwards taps on the whole packet area to btnOpen, so both paths share one handler.
            layoutRedPacket.setOnClickListener {
                btnOpen.performClick()
            }

            btnOpen.setOnClickListener {
                RedPacketManager.instance.removePacket(data)
                data?.taskId?.let {
                    // The task id is posted as an Int, and only when it is present.
                    LiveEventBus.get<Int>("REPORT_OPEN_RED").post(it.toInt())
                }
                q {
                    val activity = ActivityStackManager.getInstance().currentActivity
                    activity?.let {
                        RedPacketManager.instance.showRedPacket(it)
                    }
                }
            }
        }

    }

    /**
     * 沿 Y 轴翻转弹窗的动画
     */
    fun flipClose() {
        binding?.let {
            // Scaling the camera distance by density keeps the perspective of the rotation about
            // the same across screen densities.
            popupImplView.cameraDistance = context.resources.displayMetrics.density * 10000
            val animToBack = ObjectAnimator.ofFloat(popupImplView, "rotationY", 0f, -90f).apply {
                duration = 250
                interpolator = LinearInterpolator()
            }
            val animToFront = ObjectAnimator.ofFloat(popupImplView, "rotationY", 90f, 0f).apply {
                duration = 250
                interpolator = LinearInterpolator()

            }
            // The first half turns the view edge-on at -90°, and the second half starts from the
            // opposite edge at 90°, so each half runs 250ms and the whole flip takes 500ms.
            animToBack.addListener(FlipChainListener(animToFront))
            animToBack.start()
        }
    }


}
