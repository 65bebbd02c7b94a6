/*
 * Shared singleton action; invoking it does nothing.
 */
package com.garrovia.chat.im.vm

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
