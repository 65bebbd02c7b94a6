/*
 * Wraps a Runnable so a ThreadSafeHeap can hold and order it, while run simply hands off to the
 * wrapped block.
 */
@file:OptIn(InternalCoroutinesApi::class)

package timing

import kotlin.jvm.JvmField
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.ThreadSafeHeap
import kotlinx.coroutines.internal.ThreadSafeHeapNode

internal class TimedRunnable(
    @JvmField val block: Runnable,
    @JvmField val sequence: Long = 0L,
    @JvmField val time: Long = 0L
) : Comparable<TimedRunnable>, Runnable, ThreadSafeHeapNode {
    override var heap: ThreadSafeHeap<*>? = null
    override var index: Int = 0

    /**
     * An earlier time sorts first and equal times fall back to sequence, so tasks both at time 5
     * with sequences 1 and 2 put 1 first.
     */
    override fun compareTo(other: TimedRunnable): Int =
        if (time == other.time) {
            sequence.compareTo(other.sequence)
        } else {
            time.compareTo(other.time)
        }

    override fun run() {
        block.run()
    }

    override fun toString(): String = "TimedRunnable(time=$time, run=$block)"
}
