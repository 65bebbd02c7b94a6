/*
 * Supplies the host activity's ViewModelStore, so view models created through it live with the
 * activity; requireActivity throws when the fragment is detached.
 */
package com.garrovia.chat.home.ui.home.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class RecentContactFragmentSpecialActivityViewModels1(
    private val fragment: Fragment
) : Lambda<ViewModelStore?>(0), Function0<ViewModelStore?> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
