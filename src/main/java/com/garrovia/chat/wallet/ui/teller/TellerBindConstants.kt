/*
 * Holds the intent extra keys and a limit key used by the teller bind screens.
 */
package com.garrovia.chat.wallet.ui.teller

object TellerBindConstants {
    const val EXTRA_BIND_TYPE = "teller_bind_type"
    const val EXTRA_BIND_TIP = "teller_bind_tip"

    const val BIND_CARD_MAX = "TELLER_BIND_CARD_MAX"
}
