package app.functions

/**
 * A function that takes no argument and produces a value.
 *
 * @param R type of the return value
 */
public interface ValueProducer<out R> : kotlin.Function0<R> {
    /** Invokes the function. */
    public override operator fun invoke(): R
}
