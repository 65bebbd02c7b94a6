/*
 * Registers a callback through s that passes the permission outcome to action, reporting at most
 * once per call.
 */
package com.garrovia.chat.common.extension

import td.i0_2
import td.j_2

fun i0_2.requestPermissions(action: (permissions: List<String>, doNotAskAgain: Boolean) -> Unit) {
    s(object : j_2 {
        // Set on the first report, so a later call to a or b is ignored and action never runs
        // twice.
        var isRequested = false
        override fun a(permissions: List<String>, granted: Boolean) {
            super.a(permissions, granted)
            // This path always reports doNotAskAgain as false.
            b(permissions, false)
        }

        override fun b(permissions: List<String>, doNotAskAgain: Boolean) {
            if (isRequested) return
            isRequested = true
            action(permissions, doNotAskAgain)
        }
    })
}

/** requestPermissions under the other forms callers use. */
fun i0_2.requestPermission(action: (permissions: List<String>, doNotAskAgain: Boolean) -> Unit) =
    requestPermissions(action)

@JvmName("requestPermissionsOf")
fun requestPermissions(request: i0_2, action: (permissions: List<String>, doNotAskAgain: Boolean) -> Unit) =
    request.requestPermissions(action)
