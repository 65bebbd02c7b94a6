/*
 * Handles third-party login through WeChat and Honor. Each provider first yields an authorization
 * code. For WeChat, startWxLogin sends the request and handleWxResponse later receives the
 * SendAuth result. For Honor, initHonor logs in only after its init callback succeeds. Both paths
 * end in thirdLogin, which sends the type and code to the repository under LoginManager's
 * pending-job handling and posts the response on loginLiveData.
 */
package com.garrovia.chat.login.ui.phone

import com.hihonor.appmarketjointsdk.callback.APICallback
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.manager.HonorManager
import com.garrovia.chat.common.manager.LoginManager
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.SharedPrefsUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zego.ve.Log
import unnamed.SingleLiveData

class ThirdLoginViewModel : BaseViewModel() {
    val repository: LoginRepository by lazy { LoginRepository() }

    val loginLiveData = SingleLiveData<LoginResponse>()

    /**
     * Created on first use with the application context, so registerApp and sendReq act on one
     * shared instance.
     */
    val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(BaseApplication.getContext(), "YOUR_WX_APP_ID", true)
    }


    fun handleWxResponse(resp: BaseResp) {
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // Handle successful login
                val code = (resp as SendAuth.Resp).code
                // The code is read from the SendAuth result and sent with type 1, the WeChat value
                // in thirdLogin's doc.
                thirdLogin(1, code)
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // User cancelled; nothing to do
            }

            else -> {
                // Any error other than success or user cancel shows a toast and uploads the SDK's
                // error string with tag 1.
                AppToast.show("处理微信授权失败")
                HTlog.upload(18, resp.errStr, "1")
            }
        }
    }

    /**
     * 微信登录
     */
    fun startWxLogin() {
        // Check if WeChat is installed
        if (!wxApi.isWXAppInstalled) {
            AppToast.show("请先安装微信")
            return
        }

        // Register app with WeChat
        wxApi.registerApp("YOUR_WX_APP_ID")

        // Create login request
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"

        // Send request to WeChat
        if (!wxApi.sendReq(req)) {
            AppToast.show("发起微信授权失败")
            HTlog.upload(18, "发起微信授权失败", "1")
        }
    }

    /**
     * 第三方登录
     * @param type 1 微信 5 荣耀
     */
    fun thirdLogin(type: Int, code: String, userId: String = "") {
        LoginManager.cancelJobs()
        val loginJob = launchWithResult(request = {
            return@launchWithResult repository.thirdLogin(type, code, userId)
        }, success = {
            if (it.isSuccess) {
                // The mode is stored only on success, but loginType is set and the response is
                // posted in every case. When data is null, only the loginType assignment is
                // skipped.
                SharedPrefsUtil.putInt("LOGIN_MODE_KEY", type)
            }
            it.data?.loginType = type
            loginLiveData.value = it
        })
        LoginManager.pendingJob = loginJob
    }

    /**
     * 荣耀登录
     */
    fun initHonor() {
        // Login starts inside the init success callback, so it never runs before init succeeds.
        // Failures at either step are only logged. A null auth code is sent as an empty string.
        HonorManager.instance.init(object : APICallback {
            override fun onSuccess(result: String?) {
                Log.i("!!!!!", "init success $result")
                HonorManager.instance.login(object : APICallback {
                    override fun onSuccess(authCode: String?) {
                        Log.i("!!!!!", "login success")
                        thirdLogin(5, authCode ?: "")
                    }

                    override fun onFailure(errorCode: Int, message: String?) {
                        Log.i("!!!!!", "login fail $errorCode $message")
                    }
                })
            }

            override fun onFailure(errorCode: Int, message: String?) {
                Log.i("!!!!!", "init fail $errorCode $message")
            }
        })
    }
}
