/*
 * Builds CreationExtras for a view model lookup. A non-null result from the explicit provider
 * wins. Otherwise it uses the default extras of the owner obtained through
 * FragmentViewModelLazyKt.b, and CreationExtras.Empty when that owner has no default factory.
 */
package com.garrovia.chat.im.view

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProvider: (() -> Any?)?,
    private val owner: Lazy<*>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProvider?.invoke() as CreationExtras? ?: run {
            (FragmentViewModelLazyKt.b(owner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
