/*
 * Base for web screens that sends the web view's file-chooser requests to a photo picker and hands
 * the picked file back to the page. onShowFileChooser stores the page's callback and opens the
 * picker. The chosen media arrives later through resultEvent, observed in initData. Otherwise the
 * request ends in cancelFileChooser when the picker is cancelled, returns no media, or
 * onActivityResult gets a result the manager does not handle. It also exposes view models and
 * payment managers for subclasses.
 */
package com.garrovia.chat.common.activity.web

import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.manager.AlipayManager
import com.garrovia.chat.common.manager.PhotoPickerManager
import com.garrovia.chat.common.manager.PickPhotoBean
import com.garrovia.chat.common.manager.WechatPayManager
import com.garrovia.chat.common.util.WebUtil
import com.garrovia.chat.common.vm.BindAccountViewModel
import com.garrovia.chat.common.vm.VipChargeViewModel
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import java.io.File

abstract class BaseWebActivity<T : ViewBinding> : BaseActivity<T>() {

    /**
     * Held from opening the picker until an answer; cleared after each answer so a stored callback
     * is answered at most once.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val photoPickerManager by lazy {
        PhotoPickerManager()
    }

    val webViewModel by viewModels<WebViewModel>()

    val vipChargeViewModel by viewModels<VipChargeViewModel>()

    val wechatPayManager by lazy {
        WechatPayManager()
    }

    val alipayManager by lazy {
        AlipayManager()
    }

    val bindAccountViewModel by viewModels<BindAccountViewModel>()

    var chooserEnabled = true

    var onShowFileChooser: (ValueCallback<Array<Uri>>?, WebChromeClient.FileChooserParams?) -> Unit = { callback, params ->
        if (params != null) {
            filePathCallback = callback
            // Only the first accept type is examined.
            val acceptType = params.acceptTypes[0]
            // Picker mode: 0 when no accept type is given, 2 for video, 1 for anything else
            val mediaType = if (acceptType.isNullOrEmpty()) {
                0
            } else if (params.acceptTypes[0].contains("video")) {
                2
            } else {
                1
            }
            photoPickerManager.jsSelect(
                this,
                params.isCaptureEnabled,
                mediaType,
                this::cancelFileChooser
            )
        } else {
            cancelFileChooser()
        }
    }

    private fun onPhotosPicked(result: PickPhotoBean) {
        if (result.mediaList.isNotEmpty()) {
            val media = result.mediaList.firstOrNull()
            if (media != null) {
                // The compressed file is preferred when the picker made one, and only the first
                // media item is returned.
                val uri: String = if (media.isCompressed) {
                    media.compressPath
                } else {
                    media.realPath
                }
                this.filePathCallback?.onReceiveValue(arrayOf(Uri.fromFile(File(uri))))
                this.filePathCallback = null
            }
        } else {
            cancelFileChooser()
        }
    }

    private fun cancelFileChooser() {
        // Passing null reports the chooser as dismissed; clearing the field makes later calls do
        // nothing.
        filePathCallback?.onReceiveValue(null)
        this.filePathCallback = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result the picker manager reports as unhandled ends the pending request with null.
        if (!photoPickerManager.handlePickResult(requestCode, resultCode, data)) {
            cancelFileChooser()
        }
    }

    override fun initView() {
        WebUtil.attach(this)
    }

    override fun initData() {
        // Picked media comes through this event, which is what finally answers the stored
        // callback.
        photoPickerManager.resultEvent.observe(this, this::onPhotosPicked)
    }
}
