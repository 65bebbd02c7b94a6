/*
 * Carries a list of WhoSeeMeBean items, an optional lastId defaulting to null, and a vip flag.
 */
package com.garrovia.chat.common.net.entity

data class WhoSeeMeResponse(val list:List<WhoSeeMeBean>,val lastId:Int?=null,val vip:Boolean)
