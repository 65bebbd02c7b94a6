/*
 * Reports an item count, a loading flag and a position for scroll logic to read.
 */
package scroll

interface ViewportState {
    fun getItemCount(): Int

    fun isLoading(): Boolean

    fun getPosition(): Int
}
