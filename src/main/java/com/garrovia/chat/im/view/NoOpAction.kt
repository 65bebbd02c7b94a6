/*
 * Shared no-argument action that does nothing, for callbacks that need no response.
 */
package com.garrovia.chat.im.view

internal object NoOpAction : () -> Unit {

    override fun invoke() {}
}
