/* The permission request builder (XXPermissions) under another name. */
package permission

typealias PermissionRequest = td.i0_2
