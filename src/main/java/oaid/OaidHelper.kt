/*
 * Asks the phone maker's advertising-id service (MSA) for the OAID. That SDK is not part of this
 * build, so every request reports an error and callers go on without an OAID.
 */
package oaid

import android.content.Context

object OaidHelper {
    fun requestOaid(context: Context, getter: OaidGetter) {
        getter.onOAIDGetError(UnsupportedOperationException("OAID service not available"))
    }
}
