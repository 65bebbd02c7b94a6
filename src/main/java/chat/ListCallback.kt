/*
 * Reports list changes, either for the whole list or for a count of items from a start position.
 */
package chat

interface ListCallback {
    fun onDataChanged()

    fun onRangeChanged(positionStart: Int, itemCount: Int)
}
