/*
 * Pages the small-note (小纸条) user list for SmallScripListActivity through PaperTapeApi.
 */
package com.garrovia.chat.home.ui.home.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository

class HomeRepository2 : BaseRepository() {
    suspend fun getSmallScripList(lastId: Int?) =
        executeHttp { ServiceLocator.sessionApi.getSmallScripList(lastId) }
}
