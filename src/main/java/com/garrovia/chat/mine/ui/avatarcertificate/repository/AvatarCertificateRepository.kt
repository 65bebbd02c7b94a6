/*
 * Wraps the face-verification, real-name and avatar endpoints of the API returned by
 * ServiceLocator.getGroupApiAlt() in suspend calls. Each call is run through executeHttp,
 * inherited from BaseRepository, which makes every method yield an ApiResponse. The repository
 * holds no state, looks the API up afresh on each call, and only forwards its arguments.
 */
package com.garrovia.chat.mine.ui.avatarcertificate.repository

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.AvatarRequest
import com.garrovia.chat.common.net.entity.RealPeopleCertifyIdResponse
import com.garrovia.chat.common.net.entity.RealPeopleCertifyInfoResponse

class AvatarCertificateRepository : BaseRepository() {
    suspend fun faceVerifyCertifyId(metaInfo: String): ApiResponse<RealPeopleCertifyIdResponse> =
        executeHttp {
            ServiceLocator.getGroupApiAlt().getFaceVerifyCertifyId(metaInfo)
        }

    /**
     * Unlike faceVerifyCertifyId, this call also sends the ID number and name with metaInfo, yet
     * returns the same response type.
     */
    suspend fun faceVerifyRealPeopleCertifyId(
        idNumber: String,
        name: String,
        metaInfo: String
    ): ApiResponse<RealPeopleCertifyIdResponse> =
        executeHttp {
            ServiceLocator.getGroupApiAlt()
                .verifyIdCardWithAli(idNumber, name, metaInfo)
        }

    /**
     * The result and describe calls return an untyped ApiResponse<Any>, so callers must interpret
     * the payload themselves.
     */
    suspend fun faceVerifyRealPeopleResult(orderNo: String): ApiResponse<Any> =
        executeHttp {
            ServiceLocator.getGroupApiAlt().getRealNameResult(orderNo)
        }

    suspend fun faceVerifyDescribe(certifyId: String): ApiResponse<Any> =
        executeHttp {
            ServiceLocator.getGroupApiAlt().describeFaceVerify(certifyId)
        }

    suspend fun setAvatar(avatar: String): ApiResponse<Any> = executeHttp {
        // The avatar string is wrapped in an AvatarRequest body rather than sent as a bare
        // argument.
        ServiceLocator.getGroupApiAlt().setAvatar(AvatarRequest(avatar))
    }

    /**
     * This takes the same three arguments as faceVerifyRealPeopleCertifyId but returns
     * RealPeopleCertifyInfoResponse instead.
     */
    suspend fun tencentFaceVerifyRealPeopleCertifyId(
        idNumber: String,
        name: String,
        metaInfo: String
    ): ApiResponse<RealPeopleCertifyInfoResponse> =
        executeHttp {
            ServiceLocator.getGroupApiAlt()
                .verifyRealName(idNumber, name, metaInfo)
        }

    suspend fun tencentRequestRealPhotoInfo(): ApiResponse<RealPeopleCertifyInfoResponse> =
        executeHttp {
            ServiceLocator.getGroupApiAlt().getFaceVerify()
        }

    suspend fun requestRealPhotoResult(orderNo: String): ApiResponse<Any> = executeHttp {
        ServiceLocator.getGroupApiAlt().getFaceResult(orderNo)
    }

    /**
     * 获取真人认证结果
     */

    suspend fun realPeopleVerifyResult(type: Int, bizId: String): ApiResponse<Any> =
        executeHttp {
            // The type and bizId arguments are forwarded unchanged.
            ServiceLocator.getGroupApiAlt()
                .getRealPeopleVerifyResult(type, bizId)
        }
}
