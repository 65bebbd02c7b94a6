/*
 * Shows a Lottie animation loaded from lottie/load_more.json, centred in a 50 dp tall row and
 * hidden until d is called. The animation view is created in init, set to repeat indefinitely and
 * added in init. d then makes it visible and j hides it again. When b receives true, every child is
 * removed, and b receiving false afterwards adds the animation view back.
 */
package app.refresh

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.garrovia.chat.common.extension.dpToPx
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import ii.c_2
import ii.e_2
import ii.f_2

class LottieLoadingFooter(context: Context) : LinearLayout(context), c_2 {
    val lottie: LottieAnimationView

    override fun a(kernel: e_2, height: Int, maxDragHeight: Int) {}

    /**
     * Always returns true whether or not views were removed, and adds the animation back when
     * noMoreData is false and it was removed.
     */
    override fun b(noMoreData: Boolean): Boolean {
        if (noMoreData) {
            removeAllViews()
        } else if (lottie.parent == null) {
            addView(lottie, ViewGroup.LayoutParams(dpToPx(context, 28.0f), dpToPx(context, 28.0f)))
        }
        return true
    }

    override fun c(refreshLayout: f_2, oldState: RefreshState, newState: RefreshState) {}

    override fun d(refreshLayout: f_2, height: Int, maxDragHeight: Int) {
        lottie.setVisibility(VISIBLE)
    }

    override fun e(percentX: Float, offsetX: Int, offsetMax: Int) {}
    override fun f(): Boolean = false

    /**
     * Hides the animation and returns 0 for either value of success.
     */
    override fun j(refreshLayout: f_2, success: Boolean): Int {
        lottie.setVisibility(GONE)
        return 0
    }

    override fun k(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}
    override fun setPrimaryColors(vararg colors: Int) {}

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun getView(): View = this

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is fixed at 50 dp whatever the spec says, and width is taken from the spec's
        // size.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), dpToPx(context, 50f))
    }

    override fun g(refreshLayout: f_2, height: Int, maxDragHeight: Int) {}

    init {
        gravity = Gravity.CENTER
        lottie = LottieAnimationView(context).apply {
            setAnimation("lottie/load_more.json")
            setRepeatCount(-1)
            playAnimation()
            // Starts out GONE, so nothing shows until d runs.
            visibility = GONE
        }
        // Fixed 28 dp square for the animation, independent of the row's 50 dp height.
        addView(lottie, ViewGroup.LayoutParams(dpToPx(context, 28.0f), dpToPx(context, 28.0f)))
    }
}
