/*
 * Supplies the ViewModelStore of the owner held by the lazy owner, resolved again on each call.
 */
package com.garrovia.chat.im.view

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val owner: Lazy<*>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = (owner.value as ViewModelStoreOwner).viewModelStore
}
