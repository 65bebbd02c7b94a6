/*
 * Wraps the group API's home-screen requests as suspend calls. Each method gets the API from
 * ServiceLocator, runs its request inside executeHttp and returns the typed ApiResponse.
 */
package com.garrovia.chat.home.ui.commend.model

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CityInfoBean
import com.garrovia.chat.common.net.entity.HomeDialogBean
import com.garrovia.chat.common.net.entity.HomeInfoBean
import com.garrovia.chat.common.net.entity.MatchSwitchBean
import app.service.ServiceLocator

class HomeCommendRepo : BaseRepository() {
    suspend fun getCityInfo(): ApiResponse<CityInfoBean> = executeHttp {
        ServiceLocator.instance.getGroupApi().getCityInfo()
    }

    suspend fun getHomeDialog(): ApiResponse<HomeDialogBean> = executeHttp {
        ServiceLocator.instance.getGroupApi().getForceDialog()
    }
    suspend fun getHomeInfo(): ApiResponse<HomeInfoBean> = executeHttp {
        ServiceLocator.instance.getGroupApi().getHomeInfo()
    }
    /**
     * The switch state goes to the server as an integer: checked is 1 when isOn is true and 0
     * otherwise. The fast-match type is passed on unchanged.
     */
    suspend fun matchMale(fastMatchType: Int, isOn: Boolean): ApiResponse<MatchSwitchBean> = executeHttp {
        ServiceLocator.instance.getGroupApi().manSwitch(
            BaseRequest(
                fastMatchType = fastMatchType,
                checked = if (isOn) 1 else 0
            )
        )
    }
}
