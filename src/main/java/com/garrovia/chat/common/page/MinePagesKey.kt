/*
 * Route paths for the mine, settings, profile edit and identity pages.
 */
package com.garrovia.chat.common.page

object MinePagesKey {
    const val figureAuthPath = "/user/figureAuth"
    const val seeMePath = "/see/me"
    const val toBindPhonePath = "/to/bindPhone"
    const val settingPath = "/mine/setting"
    const val realCenterPath = "/user/realCenter"
    /**
     * Blocked for frozen accounts, along with realHeaderPath, bindAccountPath, teenagerModePath,
     * blackPath, userEditPath, permissionSettingPath, messageSettingPath and privateSettingPath.
     */
    const val realNamePath = "/user/realName"
    const val completeCertificationPath = "/mine/completeCertification"
    const val bindAccountPath = "/mine/bindAccount"
    const val setPasswordPath = "/mine/setPassword"
    const val teenagerModePath = "/mine/teenagerMode"
    const val blackPath = "/mine/black"
    const val aboutPath = "/mine/about"
    const val userEditPath = "/user/edit"
    const val switchBannerPath = "/edit/switchBanner"
    const val introducePath = "/edit/introduce"
    const val editLifePath = "/edit/life"
    const val editInfoPath = "/edit/info"
    const val nicknamePath = "/edit/nickname"
    const val editTagPath = "/edit/tag"
    const val professionPath = "/edit/profession"
    const val feedbackPath = "/user/feedback"
    /**
     * Ends with a slash; FreezeInterceptor uses this same constant, so the match depends on routes
     * being registered with this exact string.
     */
    const val permissionSettingPath = "/permission/setting/"
    const val messageSettingPath = "/messgae/setting"
    const val privateSettingPath = "/private/setting"
    const val realHeaderPath = "/user/realHeader"
    const val authorizationResultPath = "/authorization/result"
    const val effectPath = "/mine/effect"
    const val glSurfacePath = "/mine/glsurface"
}
