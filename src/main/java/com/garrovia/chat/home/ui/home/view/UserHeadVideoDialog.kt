/*
 * Full-screen image popup for a user's banner list that also plays a banner's background video
 * when that page is shown. show builds the dialog with a UserBannerLoader and opens it through
 * PopupBuilder on a black background that is destroyed on dismiss. Each call to updatePagerText
 * loads and starts the current banner's bgVideo in the loader's player, or stops playback when
 * that banner has no video. The first-show listener set in onCreate runs the same step for the
 * opening page, and the pause and resume lifecycle hooks pause or resume that player.
 */
package com.garrovia.chat.home.ui.home.view

import popup.PopupBuilder
import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.MediaItem
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.dialog.BaseImagePopup
import com.garrovia.chat.common.net.entity.UserDetailBanner
import com.garrovia.chat.home.R
import com.lxj.xpopup.interfaces.SimpleCallback as BaseDismissListener

class UserHeadVideoDialog(context: Context, val list: MutableList<UserDetailBanner>) : BaseImagePopup(context) {

    companion object {

        /**
         * Runs the base dismiss handling first, then the optional callback the caller passed to
         * show.
         */
        class DismissListener(private val dismissCallback: (() -> Unit)?) : BaseDismissListener() {
            override fun onDismiss(popupView: BasePopupView?) {
                super.onDismiss(popupView)
                dismissCallback?.invoke()
            }
        }

        /**
         * imagePosition picks the banner that opens first, and the dialog is returned so the
         * caller keeps a handle to it.
         */
        fun show(context: Context, list:MutableList<UserDetailBanner>, imageView: ImageView, imagePosition: Int = 0, @IdRes imageViewId: Int? = null,
                 onDismiss: (() -> Unit)? = null): UserHeadVideoDialog {
            val dialog = UserHeadVideoDialog(context,list)
            dialog.initPicList(imageView, null, imageViewId, imagePosition, list, UserBannerLoader())
            PopupBuilder.Builder(context).apply {
                setPopupCallback(DismissListener(onDismiss))
                dialog.bgColor = Color.BLACK
                isDestroyOnDismiss(true)
                hasShadowBg(true)
            }.asCustom(dialog).show()
            return dialog
        }
    }

    /**
     * The player belongs to the loader, so it has to be stopped here as well as by the base
     * stopVideo.
     */
    override fun stopVideo() {
        super.stopVideo()
        (imageLoader as UserBannerLoader).player?.stop()
    }

    override fun updatePagerText() {
        super.updatePagerText()
        // realPosition indexes list here, so the video loaded matches the page being displayed.
        if(list[realPosition].bgVideo!=null){
            (imageLoader as UserBannerLoader).apply {
                player?.let {
                    it.setMediaItem(MediaItem.fromUri(list[realPosition].bgVideo!!))
                    it.prepare()
                    it.play()
                }
            }
        }else{
            (imageLoader as UserBannerLoader).player?.stop()
        }
    }


    override fun onCreate() {
        super.onCreate()
        // Runs updatePagerText once the loader reports its first display, so the opening page's
        // video starts too.
        if (imageLoader is UserBannerLoader) {
            (imageLoader as UserBannerLoader).onFirstShowListener = {
                updatePagerText()
            }
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(){
        imageLoader?.let {
            try {
                (it as UserBannerLoader).pauseVideo()
            }catch (e:Throwable){}
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        // Playback resumes only when the banner at position has a video.
        if(list[position].bgVideo!=null){
            imageLoader?.let {
                try {
                    (it as UserBannerLoader).updatePlayback()
                }catch (e:Throwable){}
            }
        }
    }


    /**
     * 自定义布局
     */
    override fun getImplLayoutId(): Int {
        return R.layout.layout_user_video
    }

    /**
     * 页码文本视图
     */
    // Null, so no page-number text view is handed to the base popup.
    override val pagerView: TextView?
        get() = null

}
