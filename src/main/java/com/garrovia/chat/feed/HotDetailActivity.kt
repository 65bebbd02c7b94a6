/*
 * Hot-topic detail screen built on BaseDetailActivity, which supplies binding, viewModel and
 * infoKey. initData sets the title and asks for the details under infoKey. On success, detailState
 * fills the title, review, content, image banner and the hotInfo block with the same item. A
 * FEED_HOT_BLESS event refreshes the bless display in hotInfo only when its hotId matches the item
 * shown.
 */
package com.garrovia.chat.feed

import androidx.core.view.isGone
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.banner.ImageCoverAdapter
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setBoldColorText
import com.garrovia.chat.common.net.entity.HotBlessData
import com.garrovia.chat.feed.dialog.FeedHotImagePopup
import com.youth.banner.indicator.CircleIndicator

/**
 * 热点详情页
 */
@Route(path = "/life/hotDetail")
class HotDetailActivity : BaseDetailActivity() {
     override fun initData() {
          // The title is fixed text and is set before the load, so it shows while details are
          // loading.
          binding.titleBar.setTitle("热点详情")
          viewModel.loadHotDetail(id)
     }

     override fun initObserve() {
          // 处理详情布局
          viewModel.hotDetail.observeState(this) {
               onSuccess { info ->
                    binding.titleTv.setBoldColorText(info.hotTitle)
                    binding.reviewTv.setText(info.reviewContent)

                    // Tab底部留出20dp的内边距
                    binding.tabLayout.let {tab->
                         tab.setPadding(tab.paddingLeft, tab.paddingTop, tab.paddingRight, 20.numberDpToPx())
                    }
                    // The content text follows the tab padding change and fills the area below the
                    // tabs.
                    binding.contentTv.setText(info.hotContent)

                    //拿到图片地址，加入轮播图
                    binding.banner.addBannerLifecycleObserver(this@HotDetailActivity)
                         .setAdapter(ImageCoverAdapter(info.hotImages) { position, imageView ->
                              val context = binding.banner.context
                              // Tapping a banner image opens the popup with the full item, the
                              // tapped image view and its position in hotImages.
                              FeedHotImagePopup.show(context, info, imageView, null, position)
                         })
                         .setIndicator(CircleIndicator(this@HotDetailActivity))

                    // tvLove is hidden on this screen.
                    binding.tvLove.isGone = true

                    // 下面的热点布局也要显示为自己
                    binding.hotInfo.hotData = info
               }
          }

          // 处理点赞
          LiveEventBus.get<HotBlessData>("FEED_HOT_BLESS").observe(this) {
               // hotData is null until detail loading succeeds, so bless events that arrive
               // earlier are ignored.
               val hotData = binding.hotInfo.hotData
               if (hotData != null && it.hotId == hotData.hotId) {
                    // The hotId check keeps events for other hot items from changing this screen.
                    binding.hotInfo.refreshView()
               }
          }
     }
}
