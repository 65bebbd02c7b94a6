/*
 * Renders the profile header at the top of a one-to-one chat. The data comes from the shared chat
 * config in UserManager, not from the bound message. findViews must run first, because it creates
 * the binding and sets up the horizontal photo list. bindMessage then fills in the name, the
 * verification badges, the photos, the info and recommend lines, and the optional decoration. The
 * card background is loaded after layout via post, so the container's measured size is known by
 * then. Clicking the content view opens the user detail page.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import databinding.ItemImTopPicBinding
import app.binding2.P2pHeaderBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setGradientText
import com.garrovia.chat.common.extension.setHeartBeatStatus
import com.garrovia.chat.common.extension.setOnClick
import com.garrovia.chat.common.extension.setRoundCornerOutline
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.DecorationBean
import com.garrovia.chat.common.net.entity.ImChatResponse
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.im.R
import com.bumptech.glide.request.target.CustomTarget

class UserProfileHeaderViewHolder(view: View) : BaseContentViewHolder(view) {
    /**
     * Assigned in findViews; reading it in bindMessage before findViews runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: P2pHeaderBinding

    override fun bindMessage(info: ImMessageInfo?, position: Int) {
        super.bindMessage(info, position)
        // When the config is null, every header view keeps whatever it showed last, but the click
        // handler below is still attached, with a null userInfo.
        val userInfo = UserManager.getInstance().chatConfig

        if (userInfo != null) {
            // Models are only replaced for a non-empty list; an empty list leaves the old models
            // in place, and the next line hides the list instead.
            if (userInfo.photos.isNotEmpty()) {
                binding.rvPic.models = userInfo.photos
            }

            binding.rvPic.isVisible = userInfo.photos.isNotEmpty()
            // A remark wins over the nickname. For example, remark "" with nickname "Amy" shows
            // "Amy", and remark "Bo" shows "Bo".
            val name = if (userInfo.remark.isNullOrEmpty()) userInfo.nickname else userInfo.remark
            binding.tvName.text = name
            binding.tvHeartbeat.setHeartBeatStatus(userInfo.heartBeatStatus)
            binding.tvHeartbeat.isGone = true
            binding.tvRealPortrait.isVisible = userInfo.avatarVerify != 0
            binding.ivRealName.isVisible = userInfo.realVerify != 0
            // The container needs both flags to be nonzero. For example, realVerify 1 and
            // avatarVerify 0 shows ivRealName but hides tvRealPortrait and llAuth.
            binding.llAuth.isVisible = userInfo.realVerify != 0 && userInfo.avatarVerify != 0
            if (userInfo.subDetailInfo.isNullOrEmpty()) {
                binding.tvInfo2.isGone = true
            } else {
                binding.tvInfo2.isVisible = true
                binding.tvInfo2.text = userInfo.subDetailInfo
            }

            if (userInfo.sign.isNullOrEmpty()) {
                binding.tvIntroduce.isGone = true
            } else {
                binding.tvIntroduce.isVisible = true
                binding.tvIntroduce.text = userInfo.sign
            }
            binding.tvIntroduce.isGone = true
            if (userInfo.recommendTitle.isNullOrEmpty()) {
                binding.tvRecommend.isGone = true
            } else {
                binding.tvRecommend.text = userInfo.recommendTitle
                // Only type 0 leaves the line visible with the location icon. Any other value sets
                // the tag icon but hides the view.
                if (userInfo.recommendIconType == 0) { //定位
                    binding.tvRecommend.isVisible = true
                    binding.tvRecommend.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_location_black, 0, 0, 0)
                } else {
                    binding.tvRecommend.isGone = true //不展示标签
                    binding.tvRecommend.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tag_black, 0, 0, 0)
                }
            }
            // Inside run, name resolves to the local display name computed above, because a local
            // variable takes precedence over receiver members; colorNickname and cardPic are read
            // from the decoration.
            userInfo.decoration?.run {
                //设置昵称渐变色
                if (name != null) {
                    binding.tvName.setGradientText(name, colorNickname)
                }
                //加载卡面图片
                if (!cardPic.isNullOrEmpty()) {
                    //需要等待layout后才加载 否则取不到size
                    binding.container.post {
                        // this is the DecorationBean receiver of the enclosing run.
                        loadCardPic(this)
                    }
                }
            }
        }
        // The listener is replaced on every bind and captures the userInfo read during that bind.
        contentView?.run {
            setOnClick {
                onHeaderClick(userInfo)
            }
        }
    }

    /**
     * Logs the uid, or "-1" when absent. Navigation is skipped when the uid equals "1004", or when
     * the config or uid is null or empty.
     */
    private fun onHeaderClick(userInfo: ImChatResponse?) {
        Log.i("header", userInfo?.uid ?: "-1")
        if (!userInfo?.uid.isNullOrEmpty() && userInfo?.uid != "1004") {
            PageRouter.navigate2UserDetail("/home/userDetail", userInfo?.uid ?: "")
        }
    }

    /**
     * Requests cardPic at the container's measured size and sets the result as the container's
     * background. onLoadCleared does nothing, so a cleared load leaves the last background in
     * place.
     */
    private fun loadCardPic(decoration: DecorationBean) {
        Glide.with(binding.container)
            .load(decoration.cardPic)
            .override(binding.container.measuredWidth, binding.container.measuredHeight)
            .centerCrop()
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.container.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    override fun getLayoutId(): Int = R.layout.item_p2p_header

    override fun findViews() {
        binding = P2pHeaderBinding.bind(viewImpl)
        // Clips the header root to 16dp rounded corners.
        binding.root.setRoundCornerOutline(numberDpToPx(16))

        // Orientation 0 is RecyclerView.HORIZONTAL. Each String model is an image URL, shown with
        // 8dp corners.
        binding.rvPic.linear(0).setup {
            addType<String>(R.layout.item_im_top_pic)

            onBind {
                val item = getModel<String>()
                val itemBinding = getBinding<ItemImTopPicBinding>()
                itemBinding.ivPc.loadImageDefaults(item, numberDpToPx(8))
            }
        }
    }
}
