/*
 * Full-screen popup that explains why a runtime permission is being requested. onCreate picks the
 * title and description from type: 1 is storage, 2 is location, 3 is microphone, 4 is camera, and
 * 5 and 6 are both phone-information reading. Any other type leaves whatever text the layout
 * already holds.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.garrovia.chat.common.R

class JurisdictionDialog(context: Context, var type: Int) : FullScreenPopupView(context) {
    lateinit var tv_title: TextView
    lateinit var tv_desc: TextView
    var onBtnClickListener: OnBtnClickListener? = null


    override fun onCreate() {
        super.onCreate()
        tv_title = findViewById(R.id.tv_title)
        tv_desc = findViewById(R.id.tv_desc)


        // type is a public var but is read only here, so changing it after onCreate does not
        // update the shown text.
        if (type == 1) {
            tv_title.setText("存储权限申请说明")
            tv_desc.setText("为了上传头像、发布照片与视频、预下载美颜组件，需申请设备存储权限，不授权会无法正常使用上述功能。")
        } else if (type == 2) {
            tv_title.setText("位置权限申请说明")
            tv_desc.setText("为了精确匹配附近的用户，需要获取您的位置权限。不授权可能会造成位置偏差大，影响上述功能的使用。")
        } else if (type == 3) {
            tv_title.setText("麦克风权限申请说明")
            tv_desc.setText("为了发送语音消息，录制语音签名、语音通话或连麦等，需获取麦克风的权限，不授权无法使用上述功能。")
        } else if (type == 4) {
            tv_title.setText("摄像头权限申请说明")
            tv_desc.setText("为了拍摄照片、设置美颜、视频通话或连麦，需获取摄像头权限，不授权无法使用上述功能。")
        } else if (type == 5 || type == 6) {
            tv_title.setText("手机信息读取权限申请说明")
            tv_desc.setText("为了一键登录，获取手机唯一标识等功能，需获取手机信息读取权限，不授权可能无法使用上述功能。")
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_jurisdiction
    }

    interface OnBtnClickListener {
        fun onClick()
    }
}
