/*
 * String keys for login state, where each value matches its constant name.
 */
package constants

object LoginKeys {
    const val LOGIN_TOKEN = "LOGIN_TOKEN" //用户token,
    const val LOGIN_INFO_COMPLETED = "LOGIN_INFO_COMPLETED" //是否完善过个人信息,
    const val REGISTER_PERMISSION_CAMERA = "REGISTER_PERMISSION_CAMERA" //+号是否获取过相机权限
    const val REGISTER_PERMISSION_ALBUM = "REGISTER_PERMISSION_ALBUM" //+号是否获取过图库权限

}
