/* Where a purchase dialog (diamonds, gifts) is shown from: the activity on top of the stack. */
package com.garrovia.chat.common.manager

import androidx.fragment.app.FragmentActivity

class BuyManager private constructor() {
    companion object {
        val instance: BuyManager by lazy { BuyManager() }
    }

    fun getTopActivity(): FragmentActivity? = ActivityStackManager.getInstance().currentActivity
}
