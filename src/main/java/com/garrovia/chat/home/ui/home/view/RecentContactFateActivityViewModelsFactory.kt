/*
 * A zero-argument producer that, when invoked, returns the ViewModel factory belonging to the
 * fragment's host activity.
 */
package com.garrovia.chat.home.ui.home.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.functions.ValueProducer
import kotlin.jvm.internal.Lambda

// Supplies the host activity's default ViewModel factory for activity-scoped view models.
class RecentContactFateActivityViewModelsFactory(@JvmField val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), ValueProducer<ViewModelProvider.Factory> {
    /**
     * requireActivity throws if the fragment is not attached, so call this only after attachment.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
