/*
 * Sends a new paper note: its text, plus the voice clip's uploaded address and length when one
 * was recorded (editInfo from VoiceSignDialog).
 */
package com.garrovia.chat.home.ui.tips.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.EditInfoBean

class EditTipsRepo : BaseRepository() {

    suspend fun createTips(content: String, editInfo: EditInfoBean?): ApiResponse<Any> = executeHttp {
        ServiceLocator.sessionApi.createPaperTape(
            BaseRequest(
                content = content,
                audio = editInfo?.info,
                audioLength = editInfo?.audioLength?.takeIf { it > 0 }
            )
        )
    }
}
