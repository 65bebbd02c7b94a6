/*
 * Shows a live camera preview with a face-effect panel and keeps the screen on while it is open.
 * initView sets up FaceunityManager, binds it to the panel, starts the preview on textureView, and
 * turns the camera on in both AudioManager and VideoManager. finishListener stays in
 * ImManager.listeners from initListener until onDestroy, which releases the manager and removes
 * it.
 */
package com.garrovia.chat.mine.ui.effect

import android.view.View
import android.view.WindowManager
import app.mine.binding.SettingsFaceunityBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.getStatusBarHeight
import com.garrovia.chat.common.manager.VideoCallListener
import com.garrovia.chat.common.manager.ImManager
import com.garrovia.chat.common.manager.vga.AudioManager
import com.garrovia.chat.common.manager.vga.VideoManager
import com.garrovia.chat.common.manager.zego.FaceunityManager

@Route(path = "/mine/effect")
class SettingsFaceunityActivity : BaseActivity<SettingsFaceunityBinding>() {
    /**
     * The manager is created lazily, on its first use in initView.
     */
    val faceunityManager by lazy { FaceunityManager() }

    // Closes this screen when ImManager fires the callback
    val finishListener = object : VideoCallListener {
        override fun onResult() {
            finish()
        }
    }

    override fun initData() {
    }

    override fun initView() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        binding.titleBar.setPadding(
            binding.titleBar.paddingLeft, getStatusBarHeight(this),
            binding.titleBar.paddingRight, binding.titleBar.paddingBottom
        )
        faceunityManager.initFaceUnityManager()
        faceunityManager.initView(binding.faceUnityView)

        faceunityManager.startPreview(this, binding.textureView)
        AudioManager.setCameraEnabled(true)
        VideoManager.setCameraEnabled(true)
    }

    override fun initListener() {
        // The shared list keeps a reference to this activity through finishListener until
        // onDestroy removes it.
        ImManager.listeners.add(finishListener)

        // Tapping the preview always ends with the panel hidden and the effect icon showing.
        binding.textureView.setOnClickListener {
            binding.faceUnityView.visibility = View.GONE
            binding.effectIv.visibility = View.VISIBLE
        }

        // Each view's visibility is flipped on its own. Starting from the state a preview tap
        // leaves (panel GONE, icon VISIBLE), one tap here shows the panel and hides the icon.
        binding.effectIv.setOnClickListener {
            binding.faceUnityView.visibility = if (binding.faceUnityView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            binding.effectIv.visibility = if (binding.effectIv.visibility == View.VISIBLE)  View.GONE else View.VISIBLE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager is released before finishListener is removed from the shared listener list.
        faceunityManager.release()
        ImManager.listeners.remove(finishListener)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).navigationBarDarkIcon(true).init()
    }

    override fun createBinding(): SettingsFaceunityBinding {
        return SettingsFaceunityBinding.inflate(layoutInflater)
    }

}
