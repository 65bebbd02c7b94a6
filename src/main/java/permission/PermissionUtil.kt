/* XXPermissions.isGranted under the names the code calls it by. */
package permission

import android.content.Context
import com.hjq.permissions.XXPermissions

/**
 * Both objects answer the same permission check; PermissionUtils forwards to PermissionUtil.
 */
object PermissionUtil {
    /**
     * A null context gives false before XXPermissions is asked. Otherwise the answer is
     * XXPermissions.isGranted's.
     */
    fun isGranted(context: Context?, vararg permissions: String): Boolean =
        context != null && XXPermissions.isGranted(context, *permissions)
}

object PermissionUtils {
    /**
     * Gives the same answer as PermissionUtil.isGranted, including false for a null context.
     */
    fun hasPermission(context: Context?, vararg permissions: String): Boolean =
        PermissionUtil.isGranted(context, *permissions)
}
