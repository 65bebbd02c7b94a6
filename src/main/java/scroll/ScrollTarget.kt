/*
 * Supplies a scroll distance, given a default, and the id of the view to scroll.
 */
package scroll

interface ScrollTarget {
    fun getScrollDistance(defaultDistance: Int): Int
    fun getScrollViewId(): Int
}
