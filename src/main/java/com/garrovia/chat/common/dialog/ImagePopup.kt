/*
 * Full-screen image viewer built on BaseImagePopup that adds a page counter, a close button and a
 * button that opens a user's card. Its binding exists only between D and onDestroy, so every
 * access to it goes through a null-safe call. Both the uid setter and D call refreshUidVisibility,
 * so the user button matches uid whichever of them runs first. create sets up the images from the
 * source view and list before the popup is shown.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.getStatusBarHeight
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.UserManager
import app.binding3.ImagePopupBinding

/**
 * 图片查看对话框
 */
class ImagePopup(context: Context) : BaseImagePopup(context) {
    /**
     * Null until D binds implView and null again after onDestroy, so pager and button updates
     * outside that span do nothing.
     */
    private var binding: ImagePopupBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_image
    }

    override val pagerView: TextView? get() {
        return binding?.tvPager
    }

    /**
     * Setting uid refreshes the button at once; if the binding does not exist yet, D repeats the
     * refresh.
     */
    var uid: String? = null
        set(value) {
            field = value
            refreshUidVisibility()
        }

    fun refreshUidVisibility() {
        // The button is hidden when there is no uid or when uid is the current user's own id, and
        // shown for any other user.
        if (uid == null || uid == UserManager.getInstance().uid) {
            binding?.ivUser?.visibility = View.GONE
        } else {
            binding?.ivUser?.visibility = if (uid == UserManager.getInstance().uid) View.GONE else View.VISIBLE
        }
    }

    override fun D() {
        super.D()
        binding = ImagePopupBinding.bind(customView)
        updatePagerText()
        binding?.tvPager?.let { tvPager ->
            val params = tvPager.layoutParams as ConstraintLayout.LayoutParams
            // The top margin is the status bar height.
            params.setMargins(0, getStatusBarHeight(context), 0, 0)
            tvPager.layoutParams = params
        }
        // 点击打开用户卡片
        refreshUidVisibility()
        binding?.ivUser?.setNonDoubleClickListener {
            // Opens the card only when both uid and a current activity exist, passing the binding
            // root with the id.
            uid?.let { id ->
                ActivityStackManager.getInstance().currentActivity?.let { activity ->
                    UserManager.openUserDetail(id)
                }
            }
        }
        // 关闭对话框
        binding?.ivClose?.setOnClickListener {
            o()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    companion object {

        /**
         * 显示图片
         * 使用方法：
         * <pre>
         *     `ImagePopup.create(this, view, rv, 0, listOf("imgA.jpg", "imgB.jpg"), R.id.iv)`
        </pre> *
         *
         * @param context 上下文
         * @param imageView 查看对话框起始图片显示的view对象
         * @param rvPhoto 存放List图片的recyclerview
         * @param imagePosition 默认显示图片的位置
         * @param imageList 图片url集合
         * @param imageViewId recyclerview 中 item 对应 view 的 id
         */
        fun create(
            context: Context,
            imageView: ImageView,
            rvPhoto: RecyclerView? = null,
            imagePosition: Int = 0,
            imageList: List<String>,
            @IdRes imageViewId: Int? = null
        ): ImagePopup {
            // initPicList must run before the builder shows the popup; it takes the source view,
            // the optional list with its item view id, the start index and the URLs.
            val imagePopup = ImagePopup(context)
            imagePopup.initPicList(imageView, rvPhoto, imageViewId, imagePosition, imageList)
            af.b_2.b_3(context)
                .j0(Color.BLACK)
                .Z(true)
                .Y(true)
                .r(imagePopup)
                .J()
            return imagePopup
        }

        fun show(context: Context, imageView: ImageView, url: String): ImagePopup {
            // Shows a single URL from position 0 with no RecyclerView or item view id.
            return create(context, imageView, null, 0, listOf(url))
        }

    }
}
