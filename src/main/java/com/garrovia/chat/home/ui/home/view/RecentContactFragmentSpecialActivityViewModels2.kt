/*
 * Supplies CreationExtras for an activity-scoped view model: the optional producer's result when
 * that is non-null, otherwise the host activity's default extras.
 */
package com.garrovia.chat.home.ui.home.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class RecentContactFragmentSpecialActivityViewModels2(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Lambda<CreationExtras?>(0), Function0<CreationExtras?> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
