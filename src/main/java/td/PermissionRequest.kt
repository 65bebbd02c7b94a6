/* The permission request builder (XXPermissions) under another name. */
package td

typealias PermissionRequest = i0_2
