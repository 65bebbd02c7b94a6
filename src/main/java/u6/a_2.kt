/* The wheel's item adapter under the name the code implements: a() is getItemsCount. */
package u6

import com.contrarywind.adapter.WheelAdapter

interface a_2<T> : WheelAdapter<T> {
    fun a(): Int

    override fun getItemsCount(): Int = a()
}
