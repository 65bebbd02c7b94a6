package com.garrovia.chat.common.net.entity

/**
 * description :socket长连接返回参数
 */
data class SocketDataBean(
		val msg: String?,
		val content: String?,
		val explain: String?,
		val icon: String?,
		val id: Int?,
		val tip: String?,
		val title: String?,
		val validityText: String?,
		val degree: String?,
		val degreeTip: String?,
		val degreeIcon: String?,
		var degreeImInput: String?,
		var newCplevelId: String?,
		var degreeTargetAvatar: String?,
		val targetUserId: String?,
		/*--------任务--------*/
		val taskId: Int?,
		val amount: String?,
		val unit: String?,
		val hasVideoCard: Boolean,
		val uid: String?,
		val clientId: String?,
		val noOpenTitle:String?,
		val homeSite:Int
)
