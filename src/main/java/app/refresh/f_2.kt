/*
 * Sets the app's refresh header and footer as SmartRefreshLayout's defaults, so every refresh
 * layout shows the frame animation when pulled and the Lottie animation when loading more.
 * StartUp runs d() once at launch.
 */
package app.refresh

import com.scwang.smart.refresh.layout.SmartRefreshLayout

object f_2 {
    fun d() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> AnimatedLoadingHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> LottieLoadingFooter(context) }
    }
}
