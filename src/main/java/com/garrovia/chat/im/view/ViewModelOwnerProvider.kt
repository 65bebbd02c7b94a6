/*
 * Supplies a ViewModelStoreOwner by casting the wrapped provider's result on every call, so a null
 * or non-owner result throws.
 */
package com.garrovia.chat.im.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val provider: () -> Any?,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
