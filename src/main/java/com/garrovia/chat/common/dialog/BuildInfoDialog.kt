/*
 * Shows a centered panel with the channel name. Only when ChannelInfo.isGuanbao is set does it
 * also show two test switches and a channel editor. Their values are written synchronously to
 * shared preferences under H5_TEST, API_TEST and CHANNEL_KEY_PP, and the toasts say they take
 * effect after a restart.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.ChannelInfo
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.SharedPrefsUtil
import app.binding3.DialogBuildInfoBinding

class BuildInfoDialog(context: Context) : CenterPopupView(context) {

    private var binding: DialogBuildInfoBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_build_info
    }

    override fun D() {
        super.D()
        binding = DialogBuildInfoBinding.bind(popupImplView).apply {
            buildTimeTv.text = ChannelInfo.channel + "\njenkinsInfo\ncommit"
            closeIv.setOnClickListener { o() }
            swH5.visibility = if(ChannelInfo.isGuanbao()) View.VISIBLE else View.GONE
            val sharedPrefs = SharedPrefsUtil.helper
            // The stored state is loaded before the listener is attached, so loading it does not
            // write anything back.
            swH5.isChecked = sharedPrefs.getBoolean("H5_TEST", false)

            swH5.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) { // 确保是用户触发
                    sharedPrefs.putBooleanSync("H5_TEST", isChecked)
                    AppToast.showLong("H5测试模式${if (isChecked) "开启" else "关闭"}，重启生效")
                }
            }

            swApi.visibility = if(ChannelInfo.isGuanbao()) View.VISIBLE else View.GONE
            swApi.isChecked = sharedPrefs.getBoolean("API_TEST", false)
            swApi.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) { // 确保是用户触发
                    sharedPrefs.putBooleanSync("API_TEST", isChecked)
                    // The toast ties a checked API_TEST to the production environment being on.
                    AppToast.showLong("正式环境${if (isChecked) "开启" else "关闭"}，重启生效")
                }
            }

            channelSaveBtn.visibility = if(ChannelInfo.isGuanbao()) View.VISIBLE else View.GONE
            channelSaveBtn.setNonDoubleClickListener {
                // Saves the box text exactly as typed, including empty text.
                sharedPrefs.putStringSync("CHANNEL_KEY_PP", channelEdit.text.toString())
                AppToast.showLong("渠道已修改为：${channelEdit.text}，重启生效")
            }
            // The box is prefilled with the channel from ChannelInfo, the same value shown in
            // buildTimeTv.
            channelEdit.setText(ChannelInfo.channel)

        }
    }
}
