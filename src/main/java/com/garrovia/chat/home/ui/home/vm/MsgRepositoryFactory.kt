/*
 * Function object that builds a new MsgRepository on every invocation.
 */
package com.garrovia.chat.home.ui.home.vm

import com.garrovia.chat.home.ui.home.model.MsgRepository

object MsgRepositoryFactory : () -> MsgRepository {
    override fun invoke() = MsgRepository()
}
