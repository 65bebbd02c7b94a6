/*
 * Shows a bottom sheet of share targets for a ShareBean and carries out the one the user picks.
 * The companion's show closes any dialog still held in dialogRef, then builds and displays a new
 * one. When the sheet is created, onCreate may decode a base64 preview image, fills the paired
 * icon and label lists, and sizes the grid to them. A tap on an item is matched by its icon id. It
 * then either goes to shareTo, which builds a UMImage or UMWeb for shareWith and ShareAction, or
 * copies a link or saves the image, and in every case closes the sheet.
 */
package com.garrovia.chat.common.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.dpToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.extension.setTopDrawable
import com.garrovia.chat.common.net.entity.ShareBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.BitmapUtil
import com.garrovia.chat.common.util.ClipboardUtil
import com.garrovia.chat.common.util.ImageUtil
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.media.UMediaObject
import popup.PopupBuilder
import app.binding3.ItemShareBinding
import java.lang.ref.SoftReference

class ShareDialog(
    val activity: FragmentActivity,
    val bean: ShareBean? = null,
    val targetUid: String = "",
) : BottomPopupView(activity) {

    /**
     * shareIcons and shareLabels are parallel lists: entry i of one pairs with entry i of the
     * other, so they must always be appended together. The icon ids also act as the click keys.
     */
    private val shareIcons: MutableList<Int> = mutableListOf()
    private val shareLabels: MutableList<Int> = mutableListOf()

    override fun onCreate() {
        super.onCreate()
        // type 1: image share
        if (bean?.type == 1) {
            val imageBase64 = bean.imageBase64
            if (imageBase64 != null) {
                val imageIv: ImageView = findViewById(R.id.imageIv)
                imageIv.visibility = VISIBLE
                // The preview is decoded from the same base64 string that later gets saved or
                // shared. A radius of 9dp, converted to pixels, is passed to ImageUtil.process
                // along with 15.
                val bitmap = BitmapUtil.base64ToBitmap(imageBase64)
                val radius = activity.dpToPx(9f)
                val bitmap2 = ImageUtil.process(bitmap, radius, 15)
                imageIv.setImageBitmap(bitmap2)
            }
        }
        findViewById<View>(R.id.cancelTv).setNonDoubleClickListener(false) {
            dismiss()
        }

        val recyclerViewRv: RecyclerView = findViewById(R.id.recyclerView)
        recyclerViewRv.setHasFixedSize(true)
        // This must run before the column count and the adapter are set, because both read the
        // lists it fills.
        initShareOptions(bean?.type)
        // The column count is capped at 4. With WeChat installed and type 1 there are 4 items, so
        // 4 columns; without WeChat and with type 2 there is 1 item, so 1 column; more than 4
        // items wrap onto further rows.
        val count = if (shareLabels.size <= 4) shareLabels.size else 4
        val layoutManager = GridLayoutManager(activity, count)
        recyclerViewRv.layoutManager = layoutManager
        recyclerViewRv.adapter = ShareAdapter(activity)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share
    }

    private fun initShareOptions(type: Int?) {
        // The two WeChat entries appear only when the WeChat app is installed, and they always
        // come first.
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            shareIcons.add(R.mipmap.share_wx)
            shareIcons.add(R.mipmap.share_wx_moment)
            shareLabels.add(R.string.share_wx)
            shareLabels.add(R.string.share_moment)
        }

        // Any type other than 1 or 2, null included, adds nothing beyond the WeChat entries.
        when (type) {
            1 -> {
                shareIcons.add(R.mipmap.share_img)
                shareLabels.add(R.string.save_image)
                shareIcons.add(R.mipmap.share_url)
                shareLabels.add(R.string.copy_url)
            }
            2 -> {
                shareIcons.add(R.mipmap.share_url)
                shareLabels.add(R.string.copy_url)
            }
        }
    }

    private fun shareWith(action: UMediaObject, media: SHARE_MEDIA) {
        when (media) {
            // Sharing to Sina Weibo is skipped
            SHARE_MEDIA.SINA -> {
            }
            else -> {
                // Only UMWeb and UMImage are attached as media; any other UMediaObject reaches
                // setPlatform with no media set.
                val share = ShareAction(activity)
                if (action is UMWeb) {
                    share.withMedia(action)
                } else if (action is UMImage) {
                    share.withMedia(action)
                }
                share.setPlatform(media).share()
            }
        }
    }

    inner class ShareAdapter(val activity: FragmentActivity) :
        RecyclerView.Adapter<ShareAdapter.ShareViewHolder>() {
        inner class ShareViewHolder(val binding: ItemShareBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
            val binding = ItemShareBinding.inflate(activity.layoutInflater, parent, false)
            return ShareViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
            with(holder.binding) {
                // The adapter position indexes both lists, which relies on them staying the same
                // length.
                itemTv.setTopDrawable(shareIcons[position])
                itemTv.setText(shareLabels[position])
                root.setNonDoubleClickListener {
                    // An icon id with no matching branch does nothing except close the sheet.
                    when (shareIcons[position]) {
                        R.mipmap.share_wx -> {
                            shareTo(bean, SHARE_MEDIA.WEIXIN)
                        }
                        R.mipmap.share_wx_moment -> {
                            shareTo(bean, SHARE_MEDIA.WEIXIN_CIRCLE)
                        }
                        R.mipmap.share_qq -> {
                            shareTo(bean, SHARE_MEDIA.QQ)
                        }
                        R.mipmap.share_weibo -> {
                            shareTo(bean, SHARE_MEDIA.SINA)
                        }
                        R.mipmap.share_url -> {
                            ClipboardUtil.copyText(activity, bean?.copy)
                            AppToast.show(context.getString(R.string.copied_url))
                        }
                        R.mipmap.share_img -> {
                            val imageBase64 = bean?.imageBase64
                            if (imageBase64 != null) {
                                val bitmap = BitmapUtil.base64ToBitmap(imageBase64)
                                if (bitmap != null) {
                                    BitmapUtil.saveBitmapToGallery(activity, bitmap)
                                    AppToast.show(context.getString(R.string.save_success))
                                }
                            }
                        }
                    }
                    // The sheet closes after every tap, even when the image could not be decoded
                    // and nothing was saved.
                    dismiss()
                }
            }
        }

        override fun getItemCount() = shareIcons.size
    }

    fun shareTo(bean: ShareBean?, media: SHARE_MEDIA) {
        // A null bean means no share action is taken.
        if (bean == null) return
        if (bean.type == 1) {
            // For type 1, the method returns silently when there is no base64 data or it fails to
            // decode. The same bitmap is used for both the image and its thumbnail.
            val imageBase64 = bean.imageBase64 ?: return
            val bitmap = BitmapUtil.base64ToBitmap(imageBase64) ?: return
            val image = UMImage(activity, bitmap)
            image.setThumb(UMImage(activity, bitmap))
            shareWith(image, media)
        } else {
            // Every type other than 1 is shared as a web link, using the title, subtitle and
            // sharePic thumbnail from the bean.
            val web = UMWeb(bean.shareUrl)
            web.setTitle(bean.shareTitle)
            web.setDescription(bean.sharedSubtitle)
            web.setThumb(UMImage(activity, bean.sharePic))
            shareWith(web, media)
        }
    }

    companion object {
        /**
         * Holding the last shown dialog here lets show close it before opening another. Because it
         * is a soft reference, it does not stop the dialog from being garbage-collected.
         */
        var dialogRef: SoftReference<ShareDialog>? = null

        fun show(
            context: FragmentActivity,
            bean: ShareBean? = null,
            targetUid: String = ""
        ) {
            // Any earlier dialog is closed first, so at most one share sheet opened through show
            // is tracked at a time.
            dialogRef?.get()?.dismiss()
            val dialog = ShareDialog(context, bean, targetUid)
            PopupBuilder.Builder(context).asCustom(dialog).show()
            dialogRef = SoftReference(dialog)
        }
    }
}
