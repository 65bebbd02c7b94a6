/*
 * Base RecyclerView adapter that keeps a map from view type to layout resource; addItemType
 * registers the layout for a type or replaces it.
 */
package com.garrovia.chat.common.base

import android.util.SparseIntArray
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var layoutIds = SparseIntArray()

    open fun addItemType(type: Int, @LayoutRes layoutId: Int) {
        layoutIds.put(type, layoutId)
    }
}
