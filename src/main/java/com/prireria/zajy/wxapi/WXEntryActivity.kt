/*
 * Receives WeChat SDK responses through the social library's callback activity and passes them on.
 * Login results are posted to the "EVENT_WX_LOGIN" bus event, and mini-program launch results go
 * to WechatPayManager before the app is brought back to the front. The activity finishes after
 * every response, whatever its type.
 */
package com.prireria.zajy.wxapi

import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.manager.WechatPayManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {
    // 只转发第一次的登录回调
    var loginResp: BaseResp? = null
    override fun onResp(baseResp: BaseResp) {
        when(baseResp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                if (loginResp == null) {
                    loginResp = baseResp
                    LiveEventBus.get<BaseResp>("EVENT_WX_LOGIN").post(baseResp);
                    finish()
                }
            }

            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                // The cast expects the SDK to deliver this command type as
                // WXLaunchMiniProgram.Resp, and any other subclass would throw ClassCastException.
                val launchMiniProgramResp: WXLaunchMiniProgram.Resp = baseResp as WXLaunchMiniProgram.Resp
                val extra = launchMiniProgramResp.extMsg //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
                //通知小程序返回的状态
                WechatPayManager.handlePayResponse(extra)
                // Starts the app's own launcher intent so the user comes back from the mini
                // program to this app.
                startActivity(packageManager.getLaunchIntentForPackage(packageName))
                finish()
            }
        }
        finish()
    }
}
