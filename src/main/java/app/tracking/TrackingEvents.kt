/*
 * Holds tracking event names as string constants in one singleton, so callers share one name
 * instead of retyping the literal. Each value is the constant's own name in lowercase. Because
 * they are const val, they are compile-time constants and can be used in annotations and when
 * branches.
 */
package app.tracking

/**
 * Values should stay unique, because two constants holding the same string could not be told
 * apart.
 */
object TrackingEvents {
    /**
     * These three constants have no KDoc, and like the rest, each value is its own name in
     * lowercase.
     */
    const val EXPOSURE_PERSONAL_INFORMATION = "exposure_personal_information"
    const val EXPOSURE_ONECLICKLOGIN = "exposure_oneclicklogin"
    const val CONSENT_AGREEMENT_CHECK = "consent_agreement_check"

    /**点击《隐私条例》内容链接的按钮跳转对应的政策信息*/
    const val PRIVACY_CLAUSE = "privacy_clause"

    /**注册*/
    const val REGISTER = "register"

    /**登录*/
    const val LOGIN = "login"

    /**点击跳转完善基本资料链接的按钮*/
    const val IMPROVE_PERSONALDATA = "improve_personaldata"

    /**主播端首页曝光*/
    const val EXPOSURE_HOMEPAGE = "exposure_homepage"

    /**主播端首页时长*/
    const val DURATION_HOME = "duration_home"

    /**主播端首页-点击“赠送鲜花”显示赠送鲜花面板的按钮*/
    const val EXPOSURE_FLOWER_POPUP = "exposure_flower_popup"

    /**主播端首页-赠送鲜花的按钮*/
    const val GIFT_FLOWER_POPUP = "gift_flower_popup"

    /**“条件筛选”选择内容后，选中的筛选选项*/
    const val CONDITION_FILTERING = "condition_filtering"

    /**主播端娱乐冒泡首页*/
    const val EXPOSURE_ENTERTAINMENT = "exposure_entertainment"

    /**主播端娱乐冒泡-视频冒泡首页*/
    const val EXPOSURE_VIDEO_ENTERTAINMENT = "exposure_video_entertainment"

    /**主播端娱乐冒泡-语音冒泡首页*/
    const val EXPOSURE_VOICE_ENTERTAINMENT = "exposure_voice_entertainment"

    /**主播端娱乐冒泡首页停留时长*/
    const val DURATION_ENTERTAINMENT = "duration_entertainment"

    /**娱乐冒泡人数 冒泡主播-首页-点击冒泡的按钮*/
    const val CLICK_USERNUM_ENTERTAINMENT = "click_usernum_entertainment"

    /**娱乐冒泡-点击视频冒泡或语音冒泡按钮*/
    const val VIDEO_VOICE_ENTERTAINMENT = "video_voice_entertainment"

    /**娱乐冒泡-冒泡结束页-点击赠送鲜花的按钮*/
    const val FLOWER_ENTERTAINMENT = "flower_entertainment"
}
