/*
 * Supplies the host activity's default ViewModelProvider.Factory for activity-scoped view models;
 * requireActivity throws if the fragment is not attached to an activity.
 */
package com.garrovia.chat.home.ui.home.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class RecentContactFragmentSpecialActivityViewModels3(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory?>(0), Function0<ViewModelProvider.Factory?> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
