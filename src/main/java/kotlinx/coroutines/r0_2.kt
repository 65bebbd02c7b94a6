/* MainScope under the name the code calls it by: b() is MainScope(). */
package kotlinx.coroutines

object r0_2 {
    fun b(): CoroutineScope = MainScope()
}
