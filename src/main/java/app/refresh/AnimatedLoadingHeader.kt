/*
 * Builds a looping frame animation from numbered mipmap images and shows it in a 28 dp square
 * ImageView inside a 44 dp tall row. All frame loading happens in init, which runs after count and
 * delay are initialised because they are declared above it. The drawable starts playing as soon as
 * the view is built, and every d_2 callback here is a no-op.
 */
package app.refresh

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.garrovia.chat.common.extension.dpToPx
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import ii.d_2
import ii.e_2
import ii.f_2
import java.text.DecimalFormat

class AnimatedLoadingHeader(context: Context) : LinearLayout(context), d_2 {
    /**
     * Highest frame index, used as the start of the backward pass and equal to the forward loop's
     * upper bound of 19.
     */
    val count: Int = 19
    /**
     * Duration in milliseconds given to every frame through addFrame.
     */
    val delay: Int = 34
    val animationDrawable: AnimationDrawable

    override fun a(kernel: e_2, height: Int, maxDragHeight: Int) {}

    override fun c(refreshLayout: f_2, oldState: RefreshState, newState: RefreshState) {}

    override fun d(refreshLayout: f_2, height: Int, maxDragHeight: Int) {}

    override fun e(percentX: Float, offsetX: Int, offsetMax: Int) {}
    override fun f(): Boolean = false

    override fun j(refreshLayout: f_2, success: Boolean): Int = 0
    override fun k(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}
    override fun setPrimaryColors(vararg colors: Int) {}

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun getView(): View = this

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), dpToPx(context, 44f))
    }

    override fun g(refreshLayout: f_2, height: Int, maxDragHeight: Int) {}

    init {
        animationDrawable = AnimationDrawable()
        val px = dpToPx(context, 28.0f)
        val decimalFormat = DecimalFormat("00")
        val frames = ArrayList<Drawable>()
        // Loads indices 0 through 19 inclusive with two-digit names, so index 7 looks up
        // ic_loading_07; a null drawable is added to neither the animation nor the list.
        for (index in 0..19) {
            val drawable = n0.d_2.i(
                context,
                context.resources.getIdentifier("ic_loading_" + decimalFormat.format(index), "mipmap", context.packageName)
            )
            if (drawable != null) {
                animationDrawable.addFrame(drawable, delay)
                frames.add(drawable)
            }
        }
        // Play the frames backwards after the forward pass so the loop is seamless
        var frameIndex = count
        // With all 20 frames present, one cycle holds 40 frames, and frames 19 and 0 each play
        // twice in a row at the turns, so a loop lasts 40 × 34 = 1360 ms.
        while (-1 < frameIndex) {
            val frame = frames[frameIndex]
            animationDrawable.addFrame(frame, delay)
            frameIndex--
        }
        // Not one-shot, so playback wraps from the last frame back to the first.
        animationDrawable.setOneShot(false)
        gravity = 17
        val imageView = ImageView(context)
        imageView.setImageDrawable(animationDrawable)
        val layoutParams = ViewGroup.LayoutParams(px, px)
        imageView.setLayoutParams(layoutParams)
        // Started once, before the view is attached, and nothing in this class stops it.
        animationDrawable.start()
        addView(imageView)
    }
}
