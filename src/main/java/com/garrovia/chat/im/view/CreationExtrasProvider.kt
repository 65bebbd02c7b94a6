/*
 * Builds CreationExtras for a view model lookup. A non-null result from the explicit provider
 * wins. Otherwise it uses the default extras of the owner obtained through
 * unwrapping the lazy owner, and CreationExtras.Empty when that owner has no default factory.
 */
package com.garrovia.chat.im.view

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProvider: (() -> Any?)?,
    private val owner: Lazy<*>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProvider?.invoke() as CreationExtras? ?: run {
            ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
