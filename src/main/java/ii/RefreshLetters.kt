/*
 * The refresh-component callbacks under the letters the app's headers and footers implement,
 * each handed on from SmartRefreshLayout's own: a onInitialized, c onStateChanged, d
 * onStartAnimator, g onReleased, e onHorizontalDrag, f isSupportHorizontalDrag, j onFinish,
 * k onMoving. Which of d and g is which is read from the footer, which shows its animation in d.
 */
package ii

import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

interface RefreshLetters : RefreshComponent {
    fun a(kernel: RefreshKernel, height: Int, maxDragHeight: Int)
    fun c(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState)
    fun d(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int)
    fun g(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int)
    fun e(percentX: Float, offsetX: Int, offsetMax: Int)
    fun f(): Boolean
    fun j(refreshLayout: RefreshLayout, success: Boolean): Int
    fun k(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int)

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) = a(kernel, height, maxDragHeight)
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) =
        c(refreshLayout, oldState, newState)
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) =
        d(refreshLayout, height, maxDragHeight)
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) =
        g(refreshLayout, height, maxDragHeight)
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) = e(percentX, offsetX, offsetMax)
    override fun isSupportHorizontalDrag(): Boolean = f()
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = j(refreshLayout, success)
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) =
        k(isDragging, percent, offset, height, maxDragHeight)
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false
}
