/*
 * Stand-in for BRV's BindingAdapter: a RecyclerView adapter over `models` whose item layout is
 * chosen by the model's type (addType), with onBind/onPayload/onClick/onLongClick blocks that run
 * on a BindingViewHolder (getModel, getBinding, modelPosition, adapter).
 */
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    /** Layout of each model type, as a function of the model and its position. */
    val typePool = LinkedHashMap<Class<*>, Any.(Int) -> Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onPayload: (BindingViewHolder.(List<Any>) -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private val longClickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()

    /** The list shown; setting it redraws the list. */
    var models: List<Any?>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inline fun <reified M : Any> addType(@LayoutRes layout: Int) {
        typePool[M::class.javaObjectType] = { layout }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M : Any> addType(noinline block: M.(Int) -> Int) {
        typePool[M::class.javaObjectType] = block as Any.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onPayload(block: BindingViewHolder.(List<Any>) -> Unit) {
        onPayload = block
    }

    /** block gets the id of the clicked view; an id equal to the item root's id makes the whole row clickable. */
    fun onClick(@IdRes vararg ids: Int, block: BindingViewHolder.(Int) -> Unit) {
        ids.forEach { clickListeners[it] = block }
    }

    fun onLongClick(@IdRes vararg ids: Int, block: BindingViewHolder.(Int) -> Unit) {
        ids.forEach { longClickListeners[it] = block }
    }

    override fun getItemCount(): Int = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = models?.get(position) ?: error("No model at $position")
        val layout = typePool[model.javaClass] ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: error("No addType for ${model.javaClass.name}")
        return model.layout(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        clickListeners.forEach { (id, block) ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { holder.block(id) }
        }
        longClickListeners.forEach { (id, block) ->
            holder.itemView.findViewById<View>(id)?.setOnLongClickListener { holder.block(id); true }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = models?.get(position)
        onBind?.invoke(holder)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        val payload = onPayload
        if (payloads.isEmpty() || payload == null) return onBindViewHolder(holder, position)
        holder._data = models?.get(position)
        holder.payload(payloads)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter: BindingAdapter = this@BindingAdapter
        /** The model bound to this row. */
        var _data: Any? = null
        var viewBinding: ViewBinding? = null

        /** Position of the model in `models`. */
        val modelPosition: Int get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        /** The item's view binding, made once through the binding class's static bind(View). */
        inline fun <reified B : ViewBinding> getBinding(): B {
            (viewBinding as? B)?.let { return it }
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }
    }
}
