/*
 * Bottom sheet for picking a new profile picture: it shows a five-column grid of sample portraits
 * and offers camera, album and cancel actions. Each button first dismisses the sheet, then calls
 * the matching lambda from the caller, and each lambda defaults to doing nothing.
 */
package com.garrovia.chat.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseBottomPopupView
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import databinding.DialogUpLoadPicBinding

/**
 * Description 上传头像弹窗
 */
@SuppressLint("ViewConstructor")
class ProtraitPicDialog(
    context: Context,
    val onPhoto: () -> Unit = {},
    val onAlbum: () -> Unit = {},
    val onCancel: () -> Unit = {}
) : BaseBottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val binding = DialogUpLoadPicBinding.bind(popupImplView)
        // Five sample portraits per row, supplied by PortraitSampleAdapter.
        binding.picList.layoutManager = GridLayoutManager(context,5)
        val adapter = PortraitSampleAdapter()
        binding.picList.adapter = adapter

        // Dismiss comes before the callback, so the sheet is already closing when the camera or
        // album flow begins.
        binding.photoButton.setNonDoubleClickListener(false) {
            this.dismiss()
            onPhoto()
        }
        binding.albumButton.setNonDoubleClickListener(false) {
            this.dismiss()
            onAlbum()
        }
        binding.cancelButton.setNonDoubleClickListener(false) {
            this.dismiss()
            this.onCancel()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_up_load_pic
    }
}
