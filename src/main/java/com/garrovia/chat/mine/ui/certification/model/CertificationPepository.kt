/*
 * Sends an ID-card verification request through ServiceLocator's getGroupApiAlt, wrapped in
 * BaseRepository's executeHttp; it must be called from a coroutine.
 */
package com.garrovia.chat.mine.ui.certification.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.net.entity.IdCardRequest

class CertificationPepository : BaseRepository() {
    suspend fun verifyIdCard(request: IdCardRequest) = executeHttp {
        ServiceLocator.instance.getGroupApiAlt().submitIdCard(request)
    }
}
