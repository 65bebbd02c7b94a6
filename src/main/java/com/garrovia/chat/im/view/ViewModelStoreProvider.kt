/*
 * Supplies the ViewModelStore of the owner obtained by passing the lazy owner to
 * FragmentViewModelLazyKt.b, resolved again on each call.
 */
package com.garrovia.chat.im.view

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val owner: Lazy<*>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = FragmentViewModelLazyKt.b(owner).viewModelStore
}
