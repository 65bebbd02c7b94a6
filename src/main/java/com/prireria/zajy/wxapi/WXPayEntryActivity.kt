/*
 * Handles WeChat Pay callbacks, which the SDK delivers as an intent. handleIntent in onCreate or
 * onNewIntent parses that intent and calls onResp or onReq on this activity. Only pay responses
 * reach WechatPayManager, every callback ends the activity, and it opens with no transition
 * animation.
 */
package com.prireria.zajy.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.garrovia.chat.common.manager.WechatPayManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : FragmentActivity(), IWXAPIEventHandler {
    lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        // api must be assigned here before handleIntent, because onNewIntent reuses it and reading
        // a lateinit property before assignment throws.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        intent?.let { api.handleIntent(it, this) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { api.handleIntent(it, this) }
    }

    override fun onResp(resp: BaseResp?) {
        resp?.let {
            if (it.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                WechatPayManager.onWechatResponse(it)
            }
        }
        finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }
}
