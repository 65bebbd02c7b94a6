/*
 * Provides a header view that draws nothing and ignores every callback from c_2, returning itself
 * from getView. Its width follows the parent's measure spec and its height is pinned to 44 dp.
 */
package app.refresh

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.garrovia.chat.common.extension.dpToPx
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import ii.c_2
import ii.e_2
import ii.f_2

class BlankRefreshHeader(context: Context) : LinearLayout(context), c_2 {
    override fun a(kernel: e_2, height: Int, maxDragHeight: Int) {}
    override fun b(noMoreData: Boolean): Boolean = false

    override fun c(refreshLayout: f_2, oldState: RefreshState, newState: RefreshState) {}

    override fun d(refreshLayout: f_2, height: Int, maxDragHeight: Int) {}
    override fun e(percentX: Float, offsetX: Int, offsetMax: Int) {}
    override fun f(): Boolean = false

    /**
     * Returns a fixed 500 whatever success is, while the other views in this package return 0
     * here.
     */
    override fun j(refreshLayout: f_2, success: Boolean): Int = 500
    override fun k(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}
    override fun setPrimaryColors(vararg colors: Int) {}

    /**
     * Same Translate style as the other views in this package (the obfuscated b_2.d, read as
     * Translate, the library's default).
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun getView(): View = this

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width takes the spec's size even under AT_MOST or UNSPECIFIED, and height is always 44
        // dp in pixels, overriding what super.onMeasure measured.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), dpToPx(context, 44f))
    }

    override fun g(refreshLayout: f_2, height: Int, maxDragHeight: Int) {}
}
