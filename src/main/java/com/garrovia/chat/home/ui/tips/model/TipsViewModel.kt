/*
 * Drives a notes ("paper tape") screen: it fetches a note and a note count through TipsRepo inside
 * BaseViewModel's launch, and exposes state in SingleLiveData fields. The reply methods read the
 * paper tape id from tipsLiveData's current value, so they do nothing until loadTips has delivered
 * a note with paperTapeInfo. bindTip and bindEmptyState copy a TipsBean onto a TipsBinding.
 * bindTip also stores the voice animation view in animationRef, which audioListener reads later,
 * so a finished playback acts on the view bound last.
 */
package com.garrovia.chat.home.ui.tips.model

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.TipsBean
import com.garrovia.chat.common.net.entity.TipsCountBean
import com.garrovia.chat.common.net.entity.TipsResponse
import com.garrovia.chat.common.util.im.AudioManager2
import databinding.TipsBinding
import java.lang.ref.SoftReference
import unnamed.SingleLiveData

class TipsViewModel : BaseViewModel() {
    val repository by lazy { TipsRepo() }

    /**
     * Its current value is read back by replyTips, replyAudioTips and bindTip, so they act on
     * whichever note was delivered last.
     */
    val tipsLiveData = SingleLiveData<TipsResponse>()
    val tipsCountLiveData = SingleLiveData<TipsCountBean>()
    val replyLiveData = SingleLiveData<Any>()

    /**
     * Held softly so the view model does not keep the view alive; once the view is collected,
     * get() returns null and the ?. calls are skipped.
     */
    var animationRef: SoftReference<LottieAnimationView>? = null

    // 语音播放回调
    var audioListener: AudioManager2.PlayCallback? = object : AudioManager2.PlayCallback {
        override fun onPlayComplete(success: Boolean?) {
            animationRef?.get()?.cancelAnimation()
        }
    }

    fun replyTips(content: String) {
        // If no note is loaded or it lacks paperTapeInfo, the let body is skipped and no request
        // is sent.
        tipsLiveData.value?.data?.paperTapeInfo?.let {
            launch(
                block = {
                    repository.replyTips(it.paperTapeId, content)
                },
                success = {
                    replyLiveData.value = it
                }
            )
        }
    }

    fun replyAudioTips(audio: String, audioLength: Int) {
        // Same guard as replyTips: without a loaded paperTapeInfo nothing is sent.
        tipsLiveData.value?.data?.paperTapeInfo?.let {
            launch(
                block = {
                    repository.replyTips(it.paperTapeId, audio, audioLength)
                },
                success = {
                    replyLiveData.value = it
                }
            )
        }
    }

    /**
     * isEmpty drives every branch: an empty bean shows emptyLayout and editLayout and sets the
     * empty texts, a non-empty one shows the switch and reply layouts; editLayout and the texts
     * are not reset for a non-empty bean.
     */
    fun bindEmptyState(binding: TipsBinding, it: TipsBean) {
        binding.emptyLayout.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        // 没有可供回复的小纸条时不显示
        binding.switchLayout.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        binding.switchBottomLayout.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        // 没有可供回复的小纸条时，不显示回复布局
        binding.replyLayout.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        if (it.isEmpty()) {
            binding.editLayout.visibility = View.VISIBLE
            binding.emptyTitleTv.text = "没有更多小纸条了"
            binding.emptySubtitleTv.text = "快去写纸条吧"
        }
    }

    /**
     * 为 true 时隐藏钻石文本，否则显示
     */
    fun setControlsVisible(binding: TipsBinding, visible: Boolean) {
        if (visible) {
            binding.switchBottomDiamondTv.visibility = View.GONE
            binding.switchDiamondTv.visibility = View.GONE
        } else {
            binding.switchBottomDiamondTv.visibility = View.VISIBLE
            binding.switchDiamondTv.visibility = View.VISIBLE
        }
    }

    /**
     * 绑定数据
     */
    fun bindTip(
        binding: TipsBinding,
        bean: TipsBean,
    ) {
        binding.protraitIv.loadImageDefaults(bean.avatar)

        binding.titleTv.text = bean.title
        binding.subtitleTv.text = bean.extInfo
        binding.contentTv.text = bean.content
        binding.voiceSignLayout.visibility =
            if (bean.audioLength > 0) View.VISIBLE else View.GONE
        // For example, audioLength 12 gives the label 12"; the text is set even when the layout is
        // hidden.
        binding.voiceSignTv.text = "${bean.audioLength}\""
        // Stored before playback starts so that audioListener reaches this binding's animation
        // view when playback completes.
        this.animationRef = SoftReference(binding.voiceLottie)

        // 音频不为空时播放
        if (bean.audioLength > 0) {
            // Playback needs both a positive audioLength and a non-blank audio string.
            bean.audio?.takeIf {
                it.isNotBlank()
            }?.run {
                AudioManager2.holder.get().stop()
                AudioManager2.holder.get().play(
                    tipsLiveData.value?.data?.paperTapeInfo?.audio,
                    audioListener
                )
                // 播放动画
                animationRef?.get()?.playAnimation()
            }
        }
    }

    /**
     * 加载小纸条
     */
    fun loadTips(paperTapeId: Int = 0) {
        launch(
            block = {
                repository.getTips(paperTapeId)
            },
            success = {
                tipsLiveData.value = it
            }
        )
    }

    /**
     * 获取列表数
     */
    fun loadTipsCount() {
        launch(
            block = {
                repository.getTipsCount()
            },
            success = {
                tipsCountLiveData.value = it
            }
        )
    }
}
