/*
 * The cloudCustomData the app writes on a message it sends: a data version, the app version, the
 * business and client ids, the sender's decoration, optional AI text, the login token and, when
 * the app config asks for it, the anti-fraud token.
 */
package com.garrovia.chat.common.net.entity

import com.garrovia.chat.common.util.WatchManUtil
import kotlinx.coroutines.CoroutineScope

data class CloudCustomData(
    val version: Int,
    val appVersion: String?,
    val businessId: Int,
    val clientId: String,
    val senderDecoration: SendDecoration?,
    val aiContent: String? = null,
    val token: String? = null,
    var yidun_token: String? = null,
) {
    /** Fills yidun_token when the app config turns the check on. */
    suspend fun setYidunToken(scope: CoroutineScope) = WatchManUtil.setImYidunToken(scope, this)
}
