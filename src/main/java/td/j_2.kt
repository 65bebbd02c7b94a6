/*
 * XXPermissions' OnPermissionCallback under the names the code calls it by: a = onDenied
 * (optional), b = onGranted.
 */
package td

import com.hjq.permissions.OnPermissionCallback

interface j_2 : OnPermissionCallback {
    fun a(permissions: List<String>, doNotAskAgain: Boolean) {}

    fun b(permissions: List<String>, allGranted: Boolean)

    override fun onGranted(permissions: List<String>, allGranted: Boolean) = b(permissions, allGranted)

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) = a(permissions, doNotAskAgain)
}
