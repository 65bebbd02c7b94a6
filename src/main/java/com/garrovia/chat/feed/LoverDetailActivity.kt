/*
 * Shows a single love post: initData loads it by infoKey, and the feedLove success handler fills
 * the header avatars, text, blessing and view counts, image banner and love view. A bus listener
 * then keeps the blessing count current while the page is open.
 */
package com.garrovia.chat.feed

import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.banner.ImageCoverAdapter
import com.garrovia.chat.common.extension.setBoldColorText
import com.garrovia.chat.common.net.entity.LoveBlessData
import com.garrovia.chat.feed.dialog.FeedLoveImagePopup
import com.youth.banner.indicator.CircleIndicator

@Route(path = "/life/loverDetail")
class LoverDetailActivity : BaseDetailActivity() {

    override fun initListener() {
        viewModel.apply {
            // Only a success listener is registered here, and it rewrites every field each time,
            // so a reload overwrites the whole view.
            loverDetail.observeState(this@LoverDetailActivity) {
                setSuccessListener {
                    binding.apply {
                        // Switches from the plain info layout to the relationship layout used by
                        // love posts.
                        relationshipLayout.isVisible = true
                        bottomLayout.isVisible = true
                        infoTv.isVisible = false
                        titleTv.setBoldColorText(it.loveTitle.orEmpty())
                        portraitLeftIv.setData(it.loveUserAvatar, it.loveDecoration?.avatarFrame)
                        portraitRightIv.setData(it.loveTargetUserAvatar, it.loveTargetDecoration?.avatarFrame)
                        contentTv.text = it.loveContent
                        // For example, a loveHotNum of 12 reads 收到了12份祝福. The bus listener below
                        // writes this same format.
                        receiverTv.setBoldColorText("收到了${it.loveHotNum}份祝福")
                        viewNumTv.text = it.loveViewNum
                        // A banner image click opens the love image popup at the clicked index,
                        // with the whole post passed along.
                        banner.addBannerLifecycleObserver(this@LoverDetailActivity)
                            .setAdapter(ImageCoverAdapter(it.lovePicList) { index, view ->
                                FeedLoveImagePopup.showLovePopup(
                                    binding.banner.context,
                                    it,
                                    view,
                                    null,
                                    index
                                )
                            })
                            .setIndicator(CircleIndicator(this@LoverDetailActivity))
                        tvHot.isVisible = false
                        loveView.loveData = it
                    }
                }
            }
        }
        // Update the blessing count when the shown love post gets blessed
        LiveEventBus.get<LoveBlessData>("FEED_LOVE_BLESS").observe(this) {
            val data=binding.loveView.loveData
            // Events are dropped when the view holds no post or the loveId differs, so blessings
            // on other posts leave this page unchanged.
            if(data!=null && it.loveId==data.loveId) {
                binding.receiverTv.setBoldColorText("收到了${it.loveHotNum}份祝福")
                binding.loveView.refreshView()
            }
        }
    }

    override fun initData() {
        // The result arrives through viewModel.loverDetail, which initListener observes.
        viewModel.loadLoverDetail(id)
    }
}
