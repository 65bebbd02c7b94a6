/*
 * Mutable holder of message fields, all preset so a fresh instance needs no constructor arguments;
 * nullable ones may still be set to null later.
 */
package com.garrovia.chat.common.net.entity

class CustomBean {
    /**
     * type, subtype and styleType start at -1, which keeps them distinct from a zero value.
     */
    var type = -1
    var subtype = -1
    var styleType = -1
    var title = ""
    var content = ""
    var router: String? = ""
    var needRecharge = false
    var image = ""
    var duration = 0L
    var showMessage = 0

    var roomId = ""
    var operatorId = ""
    var buttonText: String? = ""

    /**
     * Nullable despite defaulting to 1, so readers must still handle null.
     */
    var diamond: Int? = 1
    var count: Int? = 1
    var giftId: String? = ""
    var svga: String? = ""

    var showSessionText: String? = ""
    var audio: String? = ""
    var audioLength: String? = ""
    var goldTips: Int? = 0
    var prettyNumber: String? = ""
    var bottomName: String? = ""
    var degree = ""
    /**
     * This list and routers start null rather than empty.
     */
    var colorNickname: MutableList<String>? = null
    var hangupType = 0
    var callContent = ""
    var routeType = 0
    var routers : MutableList<SystemNotificationBean>? = null
    
    var degreeTip = ""
    var degreeIcon = ""
    var degreeImInput = ""
    var userId = ""
    var degreeLevel = ""

    var svgaLevel: Int? = 1
}
