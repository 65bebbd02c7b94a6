package app.functions

import kotlin.SinceKotlin
import kotlin.jvm.internal.FunctionBase

/**
 * A function type to represent vararg functions.
 */
@SinceKotlin("1.3")
public interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    /** Arity of the function. */
    override val arity: Int

    /** Invokes the function with specified arguments. */
    public fun invokeVararg(vararg args: Any?): R
}
