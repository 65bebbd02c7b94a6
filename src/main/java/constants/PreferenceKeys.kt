/*
 * Gathers string key constants in one place. Each value is fixed text, and every value here is
 * distinct, so no two constants point at the same entry. Changing a string means anything kept
 * under the old text is no longer found by that constant.
 */
package constants

object PreferenceKeys {
    const val MALE_SEND_FLOWER_DIALOG="MALE_SEND_FLOWER_DIALOG"//男委托发送鲜花引导弹窗
    const val FEMALE_PERFECT_INFO="FEMALE_PERFECT_INFO"
    const val RECENT_CONTACT_BANNER_CLOSE_TIME = "RECENT_CONTACT_BANNER_CLOSE_TIME"
    const val P2P_BANNER_CLOSE_TIME = "P2P_BANNER_CLOSE_TIME"
    /**
     * Unlike its neighbours, this value is lowercase and does not match the constant name, just
     * like MEDIA below.
     */
    const val P2P_NOT_ADD_TOPIC_DAILY_GUIDE = "p2p_not_add_topic_daily_guide"
    const val HAVE_SHOW_INVITE_CALL_HINT = "HAVE_SHOW_INVITE_CALL_HINT"







    //1.web相关
    const val HTML_CACHE_VERSION = "HTML_CACHE_VERSION"
    const val MEDIA = "media"
    const val H5_TEST = "H5_TEST"
    const val API_TEST = "API_TEST"

    //1.其他
    const val APP_BACKGROUND = "APP_BACKGROUND"
    const val CHANNEL_KEY_PP = "CHANNEL_KEY_PP"
    const val BASE_INFO_BEAN = "BASE_INFO_BEAN"
    const val USER_ID_CACHE = "USER_ID_CACHE"
    const val REAL_PEOPLE_VERIFY_DECLARATION = "REAL_PEOPLE_VERIFY_DECLARATION"

    //1.分隔
    //----------------------------

    //1.全局相关
    const val BASE_USER_CONFIG_BEAN = "BASE_USER_CONFIG_BEAN-1.1"
    const val BASE_APP_CONFIG_BEAN = "BASE_APP_CONFIG_BEAN-1.0"
    const val IM_SIG = "IM_SIG"

    const val SHOW_NOTIFICATION_TIME_CONTACT = "SHOW_NOTIFICATION_TIME_CONTACT"

    const val SHOW_GUIDE_INFO_TIME_1V1 = "SHOW_GUIDE_INFO_TIME_1V1"

    /**
     * 隐私协议
     */
    const val IS_AGREE_PROTOCOL_KEY = "IS_AGREE_PROTOCOL_KEY_230511"

    /**
     * 数美设备id
     */
    const val SHUMEI_DEVICES_ID = "SHUMEI_DEVICES_ID"

    /**
     * oaid id
     */
    const val OAID_KEY = "OAID_KEY"

    /**
     * 设备数据
     */
    const val DEVICE_KEY = "DEVICE_KEY"

    const val UM_DEVICE_KEY = "UM_DEVICE_KEY"

    /**
     * push设备token
     */
    const val PUSH_DEVICE_TOKEN = "PUSH_DEVICE_TOKEN"

    /**
     * 开启rtc是否是扬声器
     */
    const val OPEN_LOUD_SPEAK = "OPEN_LOUD_SPEAK"

    /**
     * rtc视频进入直播时是否关闭摄像头
     */
    const val VIDEO_CAMERA_CLOSE = "VIDEO_CAMERA_CLOSE"
    /**
     * These two share a prefix but are separate entries, told apart only by their last digit.
     */
    const val LAST_SHOW_LIKE_TOP_TIP_1 = "LAST_SHOW_LIKE_TOP_TIP_1"
    const val LAST_SHOW_LIKE_TOP_TIP_2 = "LAST_SHOW_LIKE_TOP_TIP_2"

    const val IM_CLOSE_FRIEND = "IM_CLOSE_FRIEND" //关闭好友权限

    const val LAST_DOWNLOAD_ID = "LAST_DOWNLOAD_ID"//最后一次下载包的id

    //----------------------------
    //1.分隔

    const val MALE_MSG_PERFECT_GUIDE="MALE_MSG_PERFECT_GUIDE"
    const val FEMALE_MSG_PERFECT_GUIDE="FEMALE_MSG_PERFECT_GUIDE"

    const val MALE_REGISTER_GUIDE_DIALOG="MALE_REGISTER_GUIDE_DIALOG"
}
