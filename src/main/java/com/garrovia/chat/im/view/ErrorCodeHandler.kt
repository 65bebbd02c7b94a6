/*
 * Maps HTTP error codes to follow-up actions. A common-words error asks the view model for common
 * words again. A cash-shortage error fetches the recharge type and hands it to RechargeHandler.
 * Other codes, including null, do nothing, and the message is never read.
 */
package com.garrovia.chat.im.view

import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.manager.CommonConfigManager

internal class ErrorCodeHandler(
    private val fragment: MessageFragment,
) : (Int?, String?) -> Unit {

    private fun handleError(code: Int?, msg: String?) {
        when (code) {
            HttpError.SEND_COMMON_WORDS.code -> {
                fragment.viewModel.requestCommonWords(null, 0)
            }

            HttpError.CASH_NOT_ENOUGH_ERROR.code -> {
                CommonConfigManager.fetchRechargeType(RechargeHandler)
            }
        }
    }

    override fun invoke(p1: Int?, p2: String?) = handleError(p1, p2)
}
