/*
 * XXPermissions under the names the code calls it by: a0(ctx)/with = XXPermissions.with,
 * q/permission/permissions = permission, s/request = request. requestPermissions (extension
 * package) is written on this type, so the other names (PermissionRequest, PermissionBuilder,
 * permissions.XXPermissions) stand for it too.
 */
package td

import android.content.Context
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class i0_2 private constructor(private val real: XXPermissions) {
    companion object {
        fun a0(context: Context): i0_2 = i0_2(XXPermissions.with(context))

        fun with(context: Context): i0_2 = a0(context)

        fun with(fragment: Fragment): i0_2 = i0_2(XXPermissions.with(fragment))
    }

    fun q(vararg permissions: String): i0_2 = apply { real.permission(*permissions) }

    fun permission(vararg permissions: String): i0_2 = q(*permissions)

    fun permissions(vararg permissions: String): i0_2 = q(*permissions)

    fun s(callback: OnPermissionCallback) = real.request(callback)

    fun request(callback: OnPermissionCallback) = s(callback)
}
