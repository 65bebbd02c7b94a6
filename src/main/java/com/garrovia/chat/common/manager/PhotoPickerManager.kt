/*
 * Lets a screen pick photos or videos from the camera or the gallery and hands the picked media
 * back as a PickPhotoBean. Each public entry point stores its options in fields and shows a choice
 * dialog. It then asks for camera or storage permission through XXPermissions and launches
 * PictureSelector with request code 909. The host must pass its activity result into
 * handlePickResult, which posts the bean to resultEvent. The pendingResult flag links the two
 * halves: it is set just before each launch and cleared when a 909 result comes back OK.
 */
package com.garrovia.chat.common.manager

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import popup.PopupBuilder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import glide.GlideEngine
import app.livedata.SingleLiveEvent
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.dialog.ProtraitPicDialog
import com.garrovia.chat.common.dialog.UploadVideoDialog
import com.garrovia.chat.common.extension.requestPermissions
import com.garrovia.chat.common.util.PermissionHelper
import com.garrovia.chat.common.util.im.AudioManager2
import permissions.XXPermissions

class PhotoPickerManager {
    /**
     * Assigned at the start of every entry point before any selector is built; it becomes an empty
     * string when the cache directory is null.
     */
    private lateinit var outputPath: String
    /**
     * Along with extra and maxSelectNum, this is written only by pickFromFragment and
     * pickFromActivity, so pickVideo and jsSelect reuse whatever those set last.
     */
    var enableCrop: Boolean = false
    var extra: Any? = null
    /**
     * It is 1 after openCamera and 2 after either gallery launch, and -1 until the first launch;
     * the value is copied into the result bean.
     */
    var pickMode: Int = -1
    var maxSelectNum: Int = 1
    /**
     * A cancelled or failed result returns before this is cleared, so it stays true until a later
     * OK result with code 909 arrives.
     */
    var pendingResult: Boolean = false

    /**
     * Observers receive each picked result as a PickPhotoBean.
     */
    val resultEvent = SingleLiveEvent<PickPhotoBean>()

    /**
     * Carried unchanged into the result bean.
     */
    var sourceType = 0

    /**
     * Returns true only when this call consumed the result and posted a bean, so the caller can
     * tell whether to handle the result itself.
     */
    fun handlePickResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // All three must match: for example, code 909 with RESULT_CANCELED returns false here.
        if (!pendingResult || requestCode != 909 || resultCode != Activity.RESULT_OK)
            return false
        // Cleared before the list is checked, so an empty or unnamed result still ends the pending
        // state even though it returns false.
        pendingResult = false
        val result = PictureSelector.obtainMultipleResult(data)
        if (result != null && result.isNotEmpty() && !result[0].fileName.isNullOrEmpty()) {
            // The video flag comes from the first item only, so in a mixed selection the first
            // file decides it for the whole bean.
            val isVideo = PictureMimeType.isUrlHasVideo(result[0].fileName)
            resultEvent.value =
                PickPhotoBean(pickMode, result, extra, isVideo, sourceType)
            return true
        }
        return false
    }

    fun pickFromFragment(
        fragment: Fragment,
        enableCrop: Boolean = false,
        extra: Any? = null,
        maxSelectNum: Int = 1,
        usePortraitDialog: Boolean = false,
        supportVideo: Boolean = false,
        sourceType: Int = 0,
    ) {
        // Options are stored before the asynchronous dialogs and permission callbacks run, because
        // the selector builders read these fields later.
        this.sourceType = sourceType
        this.extra = extra
        this.enableCrop = enableCrop
        this.maxSelectNum = maxSelectNum
        outputPath = BaseApplication.instance.externalCacheDir?.absolutePath.orEmpty()
        // A fragment with no context, such as a detached one, makes the call do nothing.
        fragment.context?.let { context ->
            val permissions = createPermissions(fragment = fragment) ?: return
            val selector = createSelector(fragment = fragment)
            doPick(context, permissions, selector, usePortraitDialog, supportVideo)
        }
    }

    fun pickFromActivity(
        activity: FragmentActivity,
        enableCrop: Boolean = false,
        extra: Any? = null,
        maxSelectNum: Int = 1,
        usePortraitDialog: Boolean = false,
        supportVideo: Boolean = false,
        sourceType: Int = 0,
    ) {
        this.sourceType = sourceType
        this.extra = extra
        this.enableCrop = enableCrop
        this.maxSelectNum = maxSelectNum
        // Unlike the fragment path, there is no context check, since the activity itself serves as
        // the Context.
        outputPath = BaseApplication.instance.externalCacheDir?.absolutePath.orEmpty()
        val permissions = createPermissions(activity) ?: return
        val selector = createSelector(activity)
        doPick(activity, permissions, selector, usePortraitDialog, supportVideo)
    }

    /**
     * Opens only the video gallery after the upload dialog's callback runs and storage permission
     * is granted, using this activity's cache directory.
     */
    fun pickVideo(activity: FragmentActivity) {
        outputPath = activity.externalCacheDir?.absolutePath.orEmpty()
        UploadVideoDialog.show(activity) {
            // This returns from the dialog callback only, not from pickVideo.
            val permissions = createPermissions(activity) ?: return@show
            checkReadExternalPermission(activity, permissions, onGranted = {
                openVideoGallery(createSelector(activity))
            })
        }
    }

    /**
     * Camera requests go straight to the camera permission check. For the gallery, type 0 opens
     * all media with a 0 to 214748 second video range, type 1 opens images only, and any other
     * value opens videos only. cancelAction runs only when permission is denied.
     */
    fun jsSelect(
        activity: FragmentActivity,
        fromCamera: Boolean,
        type: Int,
        cancelAction: () -> Unit,
    ) {
        outputPath = BaseApplication.instance.externalCacheDir?.absolutePath.orEmpty()
        val permissions = createPermissions(activity)
        val selector = createSelector(activity)
        if (fromCamera) {
            permissions?.let {
                checkCameraPermission(activity, it, selector, onDenied = { cancelAction() })
            }
        } else {
            permissions?.let {
                checkReadExternalPermission(activity, it, {
                    when (type) {
                        0 -> openGallery(selector, true, minSecond = 0, maxSecond = 214748)
                        1 -> openGallery(selector, allMedia = false)
                        else -> openVideoGallery(selector, minSecond = 0, maxSecond = 214748)
                    }
                }, onDenied = { cancelAction() })
            }
        }
    }

    private fun createPermissions(
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
    ): XXPermissions? {
        // The activity wins when both are given; the result is null only when neither is given.
        return when {
            activity != null -> XXPermissions.with(activity)
            fragment != null -> XXPermissions.with(fragment)
            else -> null
        }
    }

    private fun createSelector(
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
    ): PictureSelector {
        // The activity is preferred, matching createPermissions so that the permission request and
        // the selector share the same host.
        return if (activity != null) PictureSelector.create(activity) else PictureSelector.create(
            fragment
        )
    }

    /**
     * 弹出拉起新的界面
     */
    private fun doPick(
        context: Context,
        permissions: XXPermissions,
        selector: PictureSelector,
        usePortraitDialog: Boolean,
        supportVideo: Boolean = false,
    ) {
        // Both dialog styles lead to the same actions: a camera request or a storage request
        // followed by the gallery.
        if (usePortraitDialog) {
            PopupBuilder.Builder(context).asCustom(
                ProtraitPicDialog(context, onPhoto = {
                    if (!AudioManager2.getInstance().isBusy()) {
                        checkCameraPermission(context, permissions, selector)
                    }
                }, onAlbum = {
                    checkReadExternalPermission(context, permissions, onGranted = {
                        openGallery(selector, supportVideo)
                    })
                })
            ).show()
        } else {
            DialogManager.showPickChoice(context) {
                // Choice 0 means the camera; any other index means the album.
                if (it == 0) {
                    if (!AudioManager2.getInstance().isBusy()) {
                        checkCameraPermission(context, permissions, selector)
                    }
                } else {
                    checkReadExternalPermission(context, permissions, onGranted = {
                        openGallery(selector, supportVideo)
                    })
                }
            }
        }
    }

    private fun openGallery(
        selector: PictureSelector,
        allMedia: Boolean = false,
        minSecond: Int = 5,
        maxSecond: Int = 15,
    ) {
        // Both fields are set before launching so that handlePickResult will accept the 909
        // result.
        pickMode = 2
        pendingResult = true
        // With allMedia set, videos of 5 to 15 seconds by default can be picked alongside images.
        // Selection mode follows maxSelectNum: 1 gives SINGLE, and 3 gives MULTIPLE with a limit
        // of 3.
        selector.openGallery(if (allMedia) PictureMimeType.ofAll() else PictureMimeType.ofImage())
            .isCamera(false)
            .theme(R.style.picture_default_style_app)
            .isCompress(true)
            .compressQuality(90) //图片压缩后输出质量 0-100
            .minimumCompressSize(500)
            .isEnableCrop(enableCrop)
            .isGif(true)
            .setOutputCameraPath(outputPath)
            .rotateEnabled(false)
            .selectionMode(if (maxSelectNum == 1) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
            .isSingleDirectReturn(true)
            .withAspectRatio(1, 1)
            .isDragFrame(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(maxSelectNum)
            .videoMinSecond(minSecond)
            .videoMaxSecond(maxSecond)
            .isWithVideoImage(true)
            .forResult(909)
    }

    private fun openVideoGallery(
        selector: PictureSelector,
        minSecond: Int = 5,
        maxSecond: Int = 15,
    ) {
        // Same setup as openGallery, limited to video files.
        pickMode = 2
        pendingResult = true
        selector.openGallery(PictureMimeType.ofVideo())
            .isCamera(false)
            .theme(R.style.picture_default_style_app)
            .isCompress(true)
            .compressQuality(90) //图片压缩后输出质量 0-100
            .minimumCompressSize(500)
            .isEnableCrop(enableCrop)
            .isGif(true)
            .setOutputCameraPath(outputPath)
            .rotateEnabled(false)
            .selectionMode(if (maxSelectNum == 1) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
            .isSingleDirectReturn(true)
            .withAspectRatio(1, 1)
            .isDragFrame(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(maxSelectNum)
            .videoMinSecond(minSecond)
            .videoMaxSecond(maxSecond)
            .isWithVideoImage(true)
            .forResult(909)
    }

    private fun checkReadExternalPermission(
        context: Context,
        permissions: XXPermissions,
        onGranted: (() -> Unit)? = null,
        onDenied: (() -> Unit)? = null,
    ) {
        // The result callback runs later; the tips call below runs right after the request starts,
        // so the tips appear while the system prompt is pending.
        permissions.permission(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ).requestPermissions { _, allGranted ->
            if (allGranted) {
                onGranted?.invoke()
            } else {
                // onDenied runs before the refusal dialog; if only one of the two storage
                // permissions is granted, allGranted is false and this branch runs.
                onDenied?.invoke()
                BasePermissionRefusedDialog.show(
                    context,
                    R.string.request_album_refuse_hint,
                    R.mipmap.ic_file_permission
                )
            }
        }
        PermissionHelper.showPermissionTips(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * 动态申请相机权限
     */
    private fun checkCameraPermission(
        context: Context,
        permissions: XXPermissions,
        selector: PictureSelector,
        onDenied: (() -> Unit)? = null,
    ) {
        // A granted camera permission opens the camera directly; this method has no onGranted
        // hook.
        permissions.permission(
            Manifest.permission.CAMERA,
        ).requestPermissions { _, allGranted ->
            if (allGranted) {
                openCamera(selector)
            } else {
                onDenied?.invoke()
                BasePermissionRefusedDialog.show(
                    context,
                    R.string.request_only_take_photo_refuse_hint,
                    R.mipmap.ic_take_pic_permission
                )
            }
        }
        PermissionHelper.showPermissionTips(context, Manifest.permission.CAMERA)
    }

    private fun openCamera(selector: PictureSelector) {
        // Camera results use pickMode 1. outputPath is not passed to this builder, and only images
        // are captured.
        pickMode = 1
        pendingResult = true
        selector.openCamera(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style_app)
            .isCompress(true)
            .compressQuality(90) //图片压缩后输出质量 0-100
            .minimumCompressSize(500)
            .isEnableCrop(enableCrop)
            .rotateEnabled(false)
            .selectionMode(if (maxSelectNum == 1) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
            .isSingleDirectReturn(true)
            .withAspectRatio(1, 1)
            .isDragFrame(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(maxSelectNum)
            .forResult(909)
    }
}
