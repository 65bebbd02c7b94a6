/* The permission request builder (XXPermissions) under the other names the code calls it by. */
package permissions

typealias PermissionRequest = td.i0_2

typealias PermissionBuilder = td.i0_2

typealias XXPermissions = td.i0_2
