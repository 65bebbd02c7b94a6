/* Dispatchers under the name the code calls them by: c() is Dispatchers.IO. */
package kotlinx.coroutines

object d1_2 {
    fun c(): CoroutineDispatcher = Dispatchers.IO
}
