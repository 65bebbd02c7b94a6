/* Stand-in for XXPermissions' OnPermissionCallback: the outcome of a permission request. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions were granted; allGranted tells whether that was every one asked for. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** permissions were refused; doNotAskAgain when any of them may no longer be asked for. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {}
}
