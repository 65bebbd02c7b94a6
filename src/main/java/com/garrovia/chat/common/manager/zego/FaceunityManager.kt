/*
 * Applies beauty effects to camera frames before they are published and manages the lifecycle of
 * the render kit and its logs. Instances ask for camera permission, turn on custom texture
 * processing, and start the preview. Each captured frame then passes through the handler, which
 * renders it when effects are allowed, sends the result back to the engine and runs any queued
 * tasks. Teardown is queued instead of run at once, so it runs after a frame has been sent.
 * Companion state holds the licence result, the release flag and the log paths that the upload
 * routine uses.
 */
package com.garrovia.chat.common.manager.zego

import android.Manifest
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.faceunity.core.callback.OperateCallback
import app.tracking.PrivacyConsent
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.faceunity.core.enumeration.FUTransformMatrixEnum
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.faceunity.FURenderManager
import com.faceunity.core.utils.FULogger
import com.faceunity.nama.data.FaceUnityDataFactory
import com.faceunity.nama.ui.FaceUnityEffectsView
import com.faceunity.wrapper.faceunity
import com.garrovia.chat.common.R
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.extension.requestPermissions
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.StsManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.FileUtil
import com.garrovia.chat.common.util.PermissionHelper
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoVideoBufferType
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig
import im.zego.zegoexpress.entity.ZegoVideoConfig
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.faceunity.core.entity.FURenderInputData
import com.faceunity.nama.FURenderer
import td.i0_2

class FaceunityManager {
    val engine: ZegoExpressEngine = ZegoEngineManager.createVideoZegoEngine()
    var mFURenderKit: FURenderKit = FURenderKit.getInstance()
    var mFaceUnityDataFactory = FaceUnityDataFactory(0)
    /**
     * Queue of deferred work. It is drained after every processed frame and by releaseOnUiThread.
     * A task added while the queue is draining also runs in the same pass.
     */
    val tasks = mutableListOf<Runnable>()

    val startTime = System.currentTimeMillis()
    /**
     * Read once when the object is built, so every log line below repeats this same value rather
     * than a fresh reading.
     */
    val fuGetSystemError = faceunity.fuGetSystemError()
    /**
     * Throttles the per-frame log. If the last log was at 0 ms, a frame at 59000 ms logs nothing
     * and a frame at 61000 ms logs and resets this value.
     */
    var lastLogTime = 0L

    // Runs the queued tasks one after another until the queue is empty
    @Synchronized
    private fun dealTask() {
        // Recursion depth equals the number of queued tasks. @Synchronized locks this instance, so
        // a second caller waits until the queue is empty.
        if (tasks.size > 0) {
            tasks.removeAt(0).run()
            dealTask()
        }
    }

    /**
     * If the kit was not marked released, it is handed to B() before reuse. Clearing the queue
     * also drops a pending release, whose onReleased callback will then never run.
     */
    fun initFaceUnityManager() {
        if (!isFURenderKitRelease) {
            mFURenderKit.B()
        }
        // Clearing the flag lets the frame handler render again, provided isEffects is also true.
        isFURenderKitRelease = false
        mFaceUnityDataFactory = FaceUnityDataFactory(0)
        synchronized(this) { tasks.clear() }
    }

    /**
     * Binds the current data factory. initFaceUnityManager replaces that factory, so a view bound
     * before it keeps the old one.
     */
    fun initView(faceUnityEffectsView: FaceUnityEffectsView) {
        faceUnityEffectsView.d(mFaceUnityDataFactory)
        track("faceunityinitView", "initView-->fuGetSystemError: $fuGetSystemError")
        AppLogger.error(TAG, "initView-->fuGetSystemError: $fuGetSystemError")
    }

    fun initZegoProcessing(engine: ZegoExpressEngine) {
        track("faceunityinitZegoProcessing", "initZegoProcessing-->fuGetSystemError: $fuGetSystemError")
        AppLogger.error(TAG, "initZegoProcessing-->fuGetSystemError: $fuGetSystemError")
        // 1. 开启自定义视频处理，设置数据输出格式
        val config = ZegoCustomVideoProcessConfig()
        // The texture buffer type makes the engine deliver frames through
        // onCapturedUnprocessedTextureData, the only callback the handler overrides.
        config.bufferType = ZegoVideoBufferType.GL_TEXTURE_2D
        engine.enableCustomVideoProcessing(true, config, ZegoPublishChannel.MAIN)

        // 2. 设置自定义视频处理回调
        engine.setCustomVideoProcessHandler(zegoVideoProcessHandler)

        // 3. 设置视频预处理属性
        engine.setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode.POST)
        val ZegoVideoConfig = ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_720P)
        engine.setVideoConfig(ZegoVideoConfig)
    }

    /**
     * Runs once per captured frame and always returns a texture to the engine, either the rendered
     * one or the original.
     */
    private val zegoVideoProcessHandler = object : IZegoCustomVideoProcessHandler() {
        override fun onCapturedUnprocessedTextureData(textureID: Int, width: Int, height: Int, referenceTimeMillisecond: Long, channel: ZegoPublishChannel?) {
            var renderGLTexture = textureID
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastLogTime > 60 * 1000) {
                lastLogTime = currentTimeMillis
                track("faceunityonTextureData", "onCapturedUnprocessedTextureData-->fuGetSystemError: $fuGetSystemError,duracion:${currentTimeMillis - startTime}")
                AppLogger.error(TAG, "onCapturedUnprocessedTextureData-->fuGetSystemError: $fuGetSystemError,duracion:${currentTimeMillis - startTime}")
            }
            // 高级美颜处理
            if (isEffects && !isFURenderKitRelease) {
                val mFuFrame = FURenderInputData(width, height).apply {
                    this.o(FURenderInputData.FUTexture(FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE, textureID))
                    this.n(FURenderInputData.FUImageBuffer())
                    this.h().r(FUTransformMatrixEnum.CCROT0_FLIPVERTICAL)
                }
                // If the render result or its texture is null, the original texture is published
                // instead.
                renderGLTexture = mFURenderKit.C(mFuFrame).b()?.g() ?: textureID
            }
            // Sent on every frame, so the published stream continues even when rendering is
            // skipped.
            engine.sendCustomVideoProcessedTextureData(renderGLTexture, width, height, referenceTimeMillisecond)
            // Drains the queue only after this frame's texture has been sent, so a queued release
            // never runs while this callback is rendering.
            dealTask()
        }
    }

    fun startPreview(activity: FragmentActivity, view: Any) {
        track("faceunitystartPreview", "startPreview-->fuGetSystemError: $fuGetSystemError")
        AppLogger.error(TAG, "startPreview-->fuGetSystemError: $fuGetSystemError")
        // Preview starts only after camera permission is granted. A refusal shows the explanation
        // dialog instead.
        i0_2.a0(activity)
            .q(Manifest.permission.CAMERA)
            .requestPermissions { permissions, allGranted ->
                if (allGranted) {
                    doPreview(view)
                } else {
                    doTipsPermission(activity)
                }
            }
        // Called right after the request, whatever its outcome.
        PermissionHelper.showPermissionTips(activity, Manifest.permission.CAMERA)
    }

    fun release(onReleased: () -> Unit = {}) {
        track("faceunityonDestroy", "onDestroy-->fuGetSystemError: $fuGetSystemError")
        AppLogger.error(TAG, "onDestroy-->fuGetSystemError: $fuGetSystemError")
        // This call runs at once. The rest of the teardown waits for the next dealTask, from a
        // frame callback or from releaseOnUiThread.
        mFaceUnityDataFactory.b()
        synchronized(this) { tasks.add(Runnable {
            mFURenderKit.z()
            engine.stopPreview()
            track("faceunityonRelease", "faceunityonRelease-->fuGetSystemError: $fuGetSystemError")
            AppLogger.error(TAG, "faceunityonRelease-->fuGetSystemError: $fuGetSystemError")
            // Set before onReleased, so code in the callback already sees the kit as released.
            isFURenderKitRelease = true
            onReleased()
        }) }
    }

    /**
     * Runs pending tasks on the caller's thread without waiting for another frame. If nothing is
     * queued, it does nothing.
     */
    fun releaseOnUiThread() {
        dealTask()
    }

    private fun doPreview(view: Any) {
        // Processing is configured before the preview starts, so the first frames already reach
        // the handler.
        initZegoProcessing(engine)
        val previewCanvas = ZegoCanvas(view).apply {
            viewMode = ZegoViewMode.ASPECT_FILL
        }
        engine.startPreview(previewCanvas)
    }

    private fun doTipsPermission(context: Context) {
        BasePermissionRefusedDialog.show(
            context,
            R.string.request_take_photo_refuse_hint,
            R.mipmap.ic_take_pic_permission
        )
    }

    companion object {
        const val TAG = "FaceunityManager"
        /**
         * Shared by all instances and written only by the licence callbacks.
         */
        var isEffects = true
        /**
         * Starts true, so the first initFaceUnityManager skips B().
         */
        var isFURenderKitRelease = true
        /**
         * Non-null while a log upload is running. uploadLog uses it to refuse overlapping uploads.
         */
        var zipCoroutineScope: CoroutineScope? = null

        /**
         * Both paths stay empty until onSuccess finds an external files directory.
         */
        var zipPath: String = ""
        var logDir: String = ""

        fun initFaceunity(applicationContext: Context) {
            FURenderer.A().apply {
                this.r = FaceunityKey.auth
                this.E(applicationContext, object : OperateCallback {
                    override fun onFail(errorCode: Int, errorMsg: String) {
                        isEffects = false
                        track("faceunityonFail", "onFail-->code: $errorCode, msg: $errorMsg")
                        AppLogger.error(TAG, "track eventonFail-->code: $errorCode, msg: $errorMsg")
                    }

                    override fun onSuccess(code: Int, msg: String) {
                        // Codes below 10000 enable effects. For example, 0 enables them and 10001
                        // disables them, even though the callback reports success.
                        isEffects = code < 10000
                        track("faceunityonSuccess", "onSuccess-->code: $code, msg: $msg")
                        AppLogger.error(TAG, "track eventonSuccess-->code: $code, msg: $msg")
                        applicationContext.getExternalFilesDir("")?.absolutePath?.let {
                            zipPath = "$it/faceunity.zip"
                            logDir = "$it/facefunity"
                            // Writes the native log inside logDir, the folder that uploadLog later
                            // zips.
                            faceunity.fuOpenFileLog("$logDir/log.txt", 10 * 1024 * 1024, 10)
                            FURenderManager.k(FULogger.LogLevel.DEBUG)
                            FURenderManager.j(FULogger.LogLevel.DEBUG)
                        }
                    }
                })
            }
        }

        /**
         * Proceeds only when an activity is current, no upload is running, and logDir holds at
         * least one non-empty file. The toast appears once the upload reports a result.
         */
        fun uploadLog() {
            ActivityStackManager.instance.getCurrentActivity()?.let { activity ->
                if (zipCoroutineScope == null) {
                    val file = File(logDir)
                    // A missing directory makes listFiles return null, which gives an empty list
                    // and no upload. Zero-length files are ignored, so a folder with only empty
                    // logs uploads nothing.
                    val logs = file.listFiles()?.filter { it.length() > 0 } ?: arrayListOf()
                    if (logs.size > 0) {
                        // If there is no user info, the template inserts "null", which gives
                        // faceunity_log_null.
                        val key = "faceunity_log_${UserManager.instanceLazy.getUserInfo()?.uid}"
                        zipCoroutineScope = CoroutineScope(EmptyCoroutineContext)
                        // 动态库日志压缩
                        zipCoroutineScope?.launch(Dispatchers.IO) {
                            // Zipping runs on the IO dispatcher. The upload is then started on
                            // Main.
                            FileUtil.zipFile(logDir, zipPath)
                            // 文件上传
                            withContext(Dispatchers.Main){
                                StsManager.uploadAsync(activity, key, zipPath) {
                                    if (!it.isBlank()) {
                                        AppToast.show("异常反馈成功")
                                        AppLogger.error("uploadLog",it)
                                        // After a non-blank result, every log file is emptied so
                                        // that the next upload holds only new entries.
                                        file.listFiles()?.forEach { it.writeText("") }
                                    }
                                    // Reset on every result, so a failed upload does not block
                                    // later ones.
                                    zipCoroutineScope = null
                                }
                            }
                        }
                    }
                }
            }
        }

        fun track(name: String, content: String){
            PrivacyConsent.requireContent(name)
        }
    }
}
