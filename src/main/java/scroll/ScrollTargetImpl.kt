/*
 * Implements ScrollTarget by calling lambdas set after construction. Until a lambda is set, the
 * distance is 0 and the view id is -1.
 */
package scroll

class ScrollTargetImpl : ScrollTarget {

    private var scrollDistanceProvider: ((defaultDistance: Int) -> Int)? = null
    private var scrollViewIdProvider: (() -> Int)? = null

    override fun getScrollDistance(defaultDistance: Int): Int {
        // The default is only passed to the provider; with no provider the result is 0, not
        // defaultDistance.
        return scrollDistanceProvider?.invoke(defaultDistance) ?: 0
    }
    override fun getScrollViewId(): Int {
        return scrollViewIdProvider?.invoke() ?: -1
    }
    fun setScrollDistance(getScrollDistance: ((defaultDistance: Int) -> Int)) {
        this.scrollDistanceProvider = getScrollDistance
    }
    fun setScrollViewId(getScrollViewId: (() -> Int)) {
        this.scrollViewIdProvider = getScrollViewId
    }

}
