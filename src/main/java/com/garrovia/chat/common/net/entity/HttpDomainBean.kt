/*
 * Holds three mutable URL strings for API, socket and H5 use, each empty by default.
 */
package com.garrovia.chat.common.net.entity

data class HttpDomainBean(
        var apiUrl:String = "",
        var socketUrl:String = "",
        var h5Url:String = "",
)
