/*
 * Chooses the ViewModelProvider.Factory for a fragment view model. It takes the default factory of
 * the owner obtained from the lazy owner when that owner offers one, and otherwise falls back to
 * the fragment's own default factory.
 */
package com.garrovia.chat.im.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<*>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val viewModelOwner = (owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory
        return viewModelOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
