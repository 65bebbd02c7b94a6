/*
 * Sends a career search for a keyword. It wraps the keyword in a SearchRequest, calls
 * searchCareers on the service locator's groupApiAlt, and returns whatever ApiResponse executeHttp
 * produces.
 */
package com.garrovia.chat.mine.ui.edit.profession

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.SearchRequest

class EditProfessionRepository : BaseRepository() {

    suspend fun search(key: String): ApiResponse<List<String>> = executeHttp { ServiceLocator.instance.groupApiAlt.searchCareers(SearchRequest(key)) }

}
