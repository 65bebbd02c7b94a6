/*
 * Shows a bottom sheet of actions for another user's profile: WeChat sharing, follow or unfollow,
 * setting a remark, blacklisting and reporting. The companion show closes any sheet it opened
 * before, builds a new one through PopupBuilder and keeps a soft reference to it. onCreate wires
 * the cancel button and a four-column grid fed by ShareAdapter. The adapter fixes its items once,
 * when it is constructed. A click dispatches on the item's icon id to doShare, follow, the remark
 * dialog or the MenuViewModel blacklist calls, and then closes the sheet. Follow changes are
 * written to the bean and reported through onFollowChangeed.
 */
package com.garrovia.chat.home.ui.detail

import popup.PopupBuilder
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ItemShareBinding
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.dialog.SetRemarkDialog
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.extension.setTopDrawable
import com.garrovia.chat.common.manager.FollowManger
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.ShareBean
import com.garrovia.chat.common.net.entity.UserDetailBean
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.home.ui.detail.vm.MenuViewModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.media.UMediaObject
import android.view.View
import android.view.ViewGroup
import java.lang.ref.SoftReference

class UserDetailShareDialog(
    val activity: FragmentActivity,
    val bean: UserDetailBean,
    val viewModel: MenuViewModel,
    val onFollowChangeed: (UserDetailBean) -> Unit,
) : BottomPopupView(activity) {

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.cancelTv).setNonDoubleClickListener(false) {
            dismiss()
        }
        findViewById<RecyclerView>(R.id.recyclerView).run {
            setHasFixedSize(true)
            // Four columns, so six items lay out as a row of four and a row of two; without WeChat
            // the four remaining items fill one row.
            layoutManager = GridLayoutManager(activity, 4)
            adapter = ShareAdapter(activity, bean)
        }
    }

    // Sharing to Sina Weibo is skipped.
    private fun shareWith(mediaObject: UMediaObject, media: SHARE_MEDIA) {
        // A ShareAction is built only for other platforms. UMWeb and UMImage each reach their own
        // withMedia overload through the smart cast in the when.
        if (media != SHARE_MEDIA.SINA) {
            ShareAction(activity).apply {
                when (mediaObject) {
                    is UMWeb -> {
                        withMedia(mediaObject)
                    }
                    is UMImage -> {
                        withMedia(mediaObject)
                    }
                }
                setPlatform(media).share()
            }
        }
    }

    /**
     * Runs inside runIfNotRestricted. A null ShareBean builds nothing and shares nothing. The
     * bean's URL, title, subtitle and picture become a UMWeb link card, which is passed to
     * shareWith.
     */
    fun doShare(bean: ShareBean?, media: SHARE_MEDIA) {
        UserManager.getInstanceLazy().runIfNotRestricted {
            if (bean != null) {
                val web = UMWeb(bean.shareUrl)
                web.setTitle(bean.shareTitle)
                web.setDescription(bean.sharedSubtitle)
                web.setThumb(UMImage(activity, bean.sharePic))
                shareWith(web, media)
            }
        }
    }

    /**
     * The callback passed to FollowManger.follow flips the bean's own follow state first. Only
     * after that does it call onFollowChangeed, so the caller receives the already updated bean.
     */
    private fun follow(bean: UserDetailBean, isFollow: Boolean) {
        FollowManger.instance.follow(bean.uid, isFollow) {
            if (isFollow) {
                bean.doFollow()
            } else {
                bean.doNoFollow()
            }
            onFollowChangeed.invoke(bean)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_share

    inner class ShareAdapter(
        val activity: FragmentActivity,
        val userDetailBean: UserDetailBean,
    ) :
        RecyclerView.Adapter<ShareAdapter.ShareViewHolder>() {
        /**
         * iconIds and titleIds are parallel lists and must stay the same length, because
         * getItemCount reads iconIds while binding indexes both at the same position.
         */
        val iconIds = mutableListOf<Int>()
        val titleIds = mutableListOf<Int>()
        init {
            // The two WeChat entries are added only when the WeChat client is installed. When it
            // is missing, the list shrinks from six items to four.
            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                iconIds.add(R.mipmap.share_wx)
                iconIds.add(R.mipmap.share_wx_moment)
                titleIds.add(R.string.share_wx)
                titleIds.add(R.string.share_moment)
            }
            // A follow state cached in FollowManger wins over the bean's field; the field is used
            // only when isFollowing gives null. The result picks which of two icons is added, and
            // the click handler later tells follow from unfollow by that icon.
            val isFollow = FollowManger.instance.isFollowing(userDetailBean.uid) ?: userDetailBean.isFollow()
            if (isFollow) {
                iconIds.add(R.mipmap.share_attention_no)
                titleIds.add(R.string.attention_no)
            } else {
                iconIds.add(R.mipmap.share_attention)
                titleIds.add(R.string.follow)
            }
            iconIds.add(R.mipmap.share_set_remark)
            titleIds.add(R.string.user_set_remark)

            iconIds.add(R.mipmap.share_black)
            // The blacklist icon is the same in both states; only the title shows whether the user
            // is already blacklisted.
            titleIds.add(if (userDetailBean.isBlack()) R.string.black_list_remove else R.string.black_list_add)

            iconIds.add(R.mipmap.share_report)
            titleIds.add(R.string.report)
        }

        inner class ShareViewHolder(val binding: ItemShareBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
            val binding = ItemShareBinding.inflate(activity.layoutInflater)
            return ShareViewHolder(binding)
        }

        override fun getItemCount(): Int = iconIds.size

        override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
            holder.binding.itemTv.setTopDrawable(iconIds[position])
            holder.binding.itemTv.setText(titleIds[position])
            holder.binding.root.setNonDoubleClickListener {
                // A fresh ShareBean is derived from the user on every click, even for entries that
                // never share.
                val bean = ShareBean.get(userDetailBean)
                // Dispatch keys on the icon resource id rather than on position. Because of this,
                // the optional WeChat entries can shift positions without breaking the mapping,
                // but every icon id here must stay distinct.
                when (iconIds[position]) {
                    R.mipmap.share_wx -> {
                        doShare(bean, SHARE_MEDIA.WEIXIN)
                    }
                    R.mipmap.share_wx_moment -> {
                        doShare(bean, SHARE_MEDIA.WEIXIN_CIRCLE)
                    }
                    R.mipmap.share_attention_no -> {
                        follow(userDetailBean, false)
                    }
                    R.mipmap.share_attention -> {
                        follow(userDetailBean, true)
                    }
                    R.mipmap.share_report -> {
                        PageRouter.navigateWithString(
                            "/common/report", userDetailBean.uid)
                    }
                    R.mipmap.share_set_remark -> {
                        UserManager.getInstanceLazy().runIfNotRestricted {
                            SetRemarkDialog.show(context, userDetailBean.uid, userDetailBean.remark)
                        }
                    }
                    R.mipmap.share_black -> {
                        UserManager.getInstanceLazy().runIfNotRestricted {
                            if (userDetailBean.isBlack()) {
                                viewModel.removeBlackList(userDetailBean)
                            } else {
                                // Adding to the blacklist needs confirmation first. Removing it
                                // does not: viewModel.removeBlackList is called directly.
                                BaseDialog.show(
                                    context,
                                    context.getString(com.garrovia.chat.home.R.string.black_tips_title),
                                    context.getString(R.string.black_tips_content),
                                    onConfirm = {
                                        viewModel.addBlackList(userDetailBean)
                                    }
                                )
                            }
                        }
                    }
                }
                // Runs after every branch, so the sheet closes right away even while the blacklist
                // confirmation dialog it just opened is still showing.
                dismiss()
            }
        }

    }

    companion object {
        /**
         * A soft reference, so this static field does not by itself keep a dismissed dialog and
         * its activity reachable; get() may therefore return null.
         */
        var sharedReference: SoftReference<UserDetailShareDialog>? = null

        // Dismisses the previously shown share dialog, if any, before showing a new one.
        fun show(
            context: FragmentActivity,
            bean: UserDetailBean,
            viewModel: MenuViewModel,
            onFollowChangeed: (UserDetailBean) -> Unit,
        ) {
            sharedReference?.run {
                get()?.dismiss()
            }
            val dialog = UserDetailShareDialog(context, bean, viewModel, onFollowChangeed)
            PopupBuilder.Builder(context).asCustom(dialog).show()
            // Stored only after show, so the next call to show dismisses this instance.
            sharedReference = SoftReference(dialog)
        }
    }

}
