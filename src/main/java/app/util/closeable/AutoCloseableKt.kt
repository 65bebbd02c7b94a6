/*
 * Resource-closing helpers: use runs the block and then closes the receiver, and closeFinally
 * keeps a close failure from hiding the block's own exception.
 */
package app.util.closeable

import kotlin.PublishedApi
import kotlin.SinceKotlin

/**
 * 关闭 [closeable]；若已有异常 [e]，关闭时抛出的异常作为被抑制异常附加到 [e] 上。
 */
@PublishedApi
@SinceKotlin("1.2")
internal fun closeFinally(closeable: AutoCloseable?, e: Throwable?) {
    if (closeable != null) {
        if (e == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                e.addSuppressed(closeException)
            }
        }
    }
}

/**
 * 执行 [block] 后关闭资源，无论 [block] 是否抛出异常。
 */
@SinceKotlin("1.2")
inline fun <T : AutoCloseable?, R> T.use(block: T.() -> R): R {
    val result = try {
        block()
    } catch (e: Throwable) {
        // Closes first, then rethrows the block's exception, with any close error suppressed on
        // it; a null receiver skips closing.
        closeFinally(this, e)
        throw e
    }
    closeFinally(this, null)
    return result
}
