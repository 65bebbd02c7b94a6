/*
 * Wraps the session API's paper-tape calls: fetching a tape, counting free ones, and replying with
 * text or audio. Each call runs through executeHttp inside a coroutine.
 */
package com.garrovia.chat.home.ui.tips.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.TipsCountBean
import com.garrovia.chat.common.net.entity.TipsResponse
import com.garrovia.chat.common.util.GsonUtil

class TipsRepo: BaseRepository() {

    suspend fun getTips(paperTapeId: Int): ApiResponse<TipsResponse> {
        // Only a positive id is put into the request map. Zero or a negative id, such as -1, sends
        // an empty map with no paper_tape_id.
        val extra = if (paperTapeId > 0) {
            GsonUtil.instance.toMap(BaseRequest(paper_tape_id = paperTapeId))
        } else {
            mapOf()
        }
        // This is the only call that passes false to executeHttp.
        return executeHttp(false) { ServiceLocator.getSessionApi().getPaperTape(extra) }
    }

    suspend fun getTipsCount(): ApiResponse<TipsCountBean> {
        return executeHttp { ServiceLocator.getSessionApi().getFreePaperTapeNum() }
    }

    /**
     * Sends the audio as a base64 string with its length, in one BaseRequest tied to the tape id.
     */
    suspend fun replyTips(paperTapeId: Int, audio: String, audioLength: Int): ApiResponse<Any> {
        return executeHttp { ServiceLocator.getSessionApi().replyPaperTape(
            request = BaseRequest(
                audioLength = audioLength,
                audio = audio,
                paper_tape_id = paperTapeId
            )
        ) }
    }

    suspend fun replyTips(paperTapeId: Int, content: String): ApiResponse<Any> {
        return executeHttp { ServiceLocator.getSessionApi().replyPaperTape(
            request = BaseRequest(content = content, paper_tape_id = paperTapeId)
        ) }
    }
}
