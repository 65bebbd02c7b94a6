/*
 * Gives topic screens a collapsing header that fades as the user scrolls. Subclasses supply the
 * top layout, title bar, app bar and back button. initView moves the title bar and back button
 * below the status bar, then links their alpha to the app bar's scroll offset. loadCover fetches
 * the cover with Glide and uses it as the app bar background. It keeps the image in `background`
 * so the offset listener can fade it too. picUrl is set only when an image arrives, so a repeat
 * call with the same URL is skipped only after the first load has finished.
 */
package com.garrovia.chat.feed

import android.graphics.drawable.Drawable
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ktx.immersionBar
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.util.ScreenUtil
import com.garrovia.chat.common.widget.BaseTitleBar
import kotlin.math.abs
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 专题相关的页面，基类
 */
abstract class BaseTopicActivity<T: ViewBinding> :
    BaseActivity<T>() {

    /**
     * 专题封面的图片地址，加载过一次之后就不用重复加载
     */
    var picUrl: String? = null

    /**
     * 专题的图片，设置为AppBarLayout的背景，随TopLayout一起渐渐消失
     */
    var background: Drawable? = null

    abstract fun getTopLayout(): View
    abstract fun getTitleBar(): BaseTitleBar
    abstract fun getAppBar(): AppBarLayout
    abstract fun getBackButton(): View

    override fun initView() {
        // 做沉侵式的改造
        val statusBarHeight = ScreenUtil.getStatusBarHeight(this)
        getTitleBar().let {
            it.setPadding(0, statusBarHeight,0, 0)
            // The casts require the title bar to be a child of a CollapsingToolbarLayout and the
            // back button to be a child of a CoordinatorLayout; otherwise the casts throw
            // ClassCastException.
            it.layoutParams = (it.layoutParams as CollapsingToolbarLayout.LayoutParams).apply {
                // At density 3 with a 72px status bar: 56dp = 168px, plus 72 gives 240px.
                height = 56.numberDpToPx() + statusBarHeight
            }

            //返回键
            getBackButton().let { ll ->
                ll.layoutParams = (ll.layoutParams as CoordinatorLayout.LayoutParams).apply {
                    topMargin = statusBarHeight
                }
            }
            //随滚动偏移渐变标题栏、顶部布局、返回键和背景的透明度
            getAppBar().addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val scrollRange = appBarLayout.totalScrollRange
                // verticalOffset runs from 0 (expanded) to -scrollRange (collapsed), so percent
                // goes from 0 to 1. With offset -150 and range 300, percent is 0.5, so the title
                // bar, top layout and back button each get alpha 0.5.
                val percent = abs(verticalOffset * 1.0f) / scrollRange
                it.alpha = percent
                getTopLayout().alpha = 1f - percent
                getBackButton().alpha = 1f - percent

                // Drawable alpha is 0–255, so percent 0.5 gives 127. It stays null until a cover
                // loads, so nothing fades before then.
                background?.alpha = ((1 - percent) * 255).toInt()

                immersionBar {
                    // Status bar icons turn dark once the header is more than 60% collapsed, when
                    // the title bar is mostly opaque.
                    statusBarDarkFont(percent > 0.6f, 0f)
                    navigationBarDarkIcon(true)
                }
            })
        }
    }

    fun loadCover(url:String?) {
        // null equals null, so loadCover(null) does nothing while no cover has loaded.
        if (picUrl == url) return
        Glide.with(this).load(url)
            .override(ScreenUtil.getScreenWidth(this), 210.numberDpToPx())
            .centerCrop()
            .into(object : CustomTarget<Drawable>(){
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    background = resource
                    getAppBar().background = resource
                    picUrl = url
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Runs alongside the scroll listener's immersionBar calls, which later change only the status
     * bar font and navigation icons.
     */
    override fun initStatusBar() {
        immersionBar {
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
        }
    }

}
