/*
 * Base view holder whose position-based bind does nothing until it is overridden.
 */
package com.garrovia.chat.common.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(position: Int) {

    }
}
