/*
 * The fallback for suppressed exceptions that compat.SuppressedThrowableStrategy hands off to below
 * SDK 19: it finds Throwable.addSuppressed/getSuppressed by reflection and uses them when present,
 * and otherwise keeps nothing and reports no suppressed exceptions.
 */
package strategy

import java.lang.reflect.InvocationTargetException

open class ThrowableStrategy {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }
        method?.invoke(cause, exception)
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    open fun getSuppressed(exception: Throwable): List<Throwable> {
        val method = Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
        val suppressed = method?.invoke(exception) as? Array<*> ?: return emptyList()
        return suppressed.filterIsInstance<Throwable>()
    }
}
