/*
 * A callback with one method for the positive outcome and one for the negative.
 */
package com.garrovia.chat.common.view

interface ActionCallback {
    fun onPositive()
    fun onNegative()
}
