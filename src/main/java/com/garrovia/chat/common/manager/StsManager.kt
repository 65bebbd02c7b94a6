/*
 * Uploads local files to Aliyun OSS using short-lived credentials. A list of paths is handled in a
 * coroutine on the activity's lifecycleScope. That coroutine fetches an upload token, decodes it
 * into endpoint, keys and bucket, builds an OSS client and passes each path to uploadToOss in
 * turn. uploadToOss suspends until UploadCompletionCallback resumes it with the object key, and
 * that key goes to the listener. An empty string is reported on failure.
 */
package com.garrovia.chat.common.manager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.luck.picture.lib.config.PictureMimeType
import com.garrovia.chat.common.dialog.DialogLoading
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.net.entity.UploadTokenAliResponse
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.BitmapUtil
import com.garrovia.chat.common.util.FieldUnlocker
import com.garrovia.chat.common.util.FileUtil
import com.garrovia.chat.common.util.GsonUtil
import com.garrovia.chat.common.util.StringHelper
import com.garrovia.chat.common.util.TokenDecoder
import oss.OssClientFactory
import app.service.ServiceLocator
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random
import kotlinx.coroutines.launch

object StsManager {

    /** The object itself, under the name some callers reach it by. */
    val instance: StsManager
        get() = this

    val repo by lazy { StsRepo() }

    /**
     * Builds the object key, attaches an MD5 checksum and starts an asynchronous put. The
     * coroutine resumes with the key on success or throws the SDK's exception, so callers here see
     * exceptions, not empty strings.
     */
    private suspend fun uploadToOss(oss: OSS, bucketName: String, upFileType: String, filePath: String): String =
        suspendCoroutine { continuation ->
            val uploadFilePath = File(filePath).toString()
            // Six random digits, each 0 through 8, are combined with the second-based timestamp
            // and uid to form the hashed file name.
            val randomStringBuilder = StringBuilder()
            for (i in 0..5) {
                randomStringBuilder.append(Random.nextInt(9))
            }
            val randomString = randomStringBuilder.toString()
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val uid = UserManager.instance.getUserInfo()?.uid ?: 0
            // Falls back to uid when ttno is missing, and to 0 with no user; ttno becomes a key
            // path segment.
            val ttno = UserManager.instance.getUserInfo()?.ttno ?: uid
            val fileName = "${timestamp}_${uid}_$randomString"
            val md5s = StringHelper.utils.md5(fileName)
            var fileKey: String
            try {
                // Example: type "img", ttno 123, path "/s/a.jpg" gives
                // "app/android/img/123/aliyun-<md5>.jpg"; "live" with a 720x1280 image gives
                // "app/android/live/123/aliyun-<md5>_720_1280_.jpg".
                if ("live" == upFileType) {
                    val imageOptions = BitmapUtil.getImageOptions(uploadFilePath)
                    fileKey = "app/android/" + upFileType + "/" + ttno + "/" + "aliyun-" + md5s + "_" + (imageOptions.outWidth.toString() + "_" + imageOptions.outHeight.toString() + "_"+ filePath.substring(filePath.lastIndexOf(".")))
                } else
                    fileKey = "app/android/" + upFileType + "/" + ttno + "/" + "aliyun-" + md5s + filePath.substring(filePath.lastIndexOf("."))
            } catch (e: Exception) {
                // A path without a dot makes lastIndexOf return -1 and substring throw, landing
                // here.
                fileKey = ""
                e.printStackTrace()
            }
            if (fileKey.isEmpty()) {
                continuation.resumeWithException(NullPointerException())
                return@suspendCoroutine
            }

            val metadata = ObjectMetadata()
            // If the checksum cannot be computed, the upload proceeds without a Content-MD5
            // header.
            try {
                metadata.contentMD5 = BinaryUtil.calculateBase64Md5(uploadFilePath)
            } catch (e: Exception) {
            }
            val put = PutObjectRequest(bucketName, fileKey, uploadFilePath, metadata)
            // 异步上传时可以设置进度回调
            put.progressCallback = UploadProgressCallback
            oss.asyncPutObject(put, UploadCompletionCallback(fileKey, continuation))
        }

    /**
     * Resumes with the listener's value, the object key or an empty string, and does not throw on
     * upload errors.
     */
    suspend fun upload(
        activity: FragmentActivity,
        fileType: String,
        filePath: String,
        isShowLoading: Boolean = false
    ): String = suspendCoroutine { continuation ->
        uploadAsync(activity, fileType, filePath, isShowLoading) { continuation.resume(it) }
    }

    fun uploadAsync(
        activity: FragmentActivity,
        fileType: String,
        filePath: String,
        isShowLoading: Boolean = false,
        onUploadListener: (String) -> Unit
    ) {
        upload(activity, fileType, listOf(filePath), isShowLoading, onUploadListener)
    }

    /**
     * Each path's listener call comes in order, because every uploadToOss call suspends until its
     * put finishes.
     */
    fun upload(
        activity: FragmentActivity,
        fileType: String,
        filePath: List<String>,
        isShowLoading: Boolean = false,
        onUploadListener: (String) -> Unit
    ) {
        activity.lifecycleScope.launch {
            var dialogLoading: DialogLoading? = null
            try {
                if (isShowLoading) dialogLoading = DialogLoading(activity)
                dialogLoading?.show()
                val listPath = ArrayList<String>()
                listPath.addAll(filePath)
                // Only the first path is checked and compressed. An empty list throws here and is
                // reported through the catch block. A null compression result keeps the original
                // path.
                if (PictureMimeType.isUrlHasVideo(listPath[0])) {
                    FieldUnlocker.instance.resetShortVideoFlag()
                    // 只压缩第一个文件
                    FileUtil.compressVideoResource(listPath[0])?.let { listPath[0] = it }
                }
                repo.requestAliUploadToken().apply {
                    if (this.isSuccess) {
                        // A successful response with null data skips this block and reports an
                        // empty string.
                        if (data == null) onUploadListener.invoke("")
                        data?.let {
                            val json = TokenDecoder.decode(it.token)
                            val response =
                                GsonUtil.instance.getGson()
                                    .fromJson(json, UploadTokenAliResponse::class.java)
                            OssClientFactory.instance.getClientFactory().createClient(
                                response.Endpoint, response.AccessKeyId,
                                response.AccessKeySecret, response.SecurityToken
                            ).apply {
                                // A null client yields one empty string for the whole batch.
                                if (this != null) {
                                    listPath.forEach { path ->
                                        val url = uploadToOss(
                                            this,
                                            response.Bucket ?: "",
                                            fileType,
                                            path
                                        )
                                        onUploadListener.invoke(url)
                                    }
                                } else {
                                    HTlog.uploadLog("OSS || oss 初始化失败 Endpoint ${response.Endpoint} AccessKeyId ${response.AccessKeyId}")
                                    onUploadListener.invoke("")
                                }
                            }
                        }
                    } else {
                        HTlog.uploadLog("OSS || token 获取失败 ${code} 失败信息 ${msg}")
                        onUploadListener.invoke("")
                    }
                }
            } catch (e: Exception) {
                // Failures in parsing, client creation or any upload end here, so later paths are
                // not uploaded.
                e.printStackTrace()
                HTlog.uploadLog("OSS || oss 初始化异常")
                AppToast.show("上传失败")
                onUploadListener.invoke("")
            }
            dialogLoading?.dismiss()
        }
    }

    class StsRepo : BaseRepository() {

        /**
         * The result's isSuccess, data, code and msg are read by upload.
         */
        suspend fun requestAliUploadToken() = executeHttp { ServiceLocator.instance.getChatApi().getAliUploadToken() }
    }
}
