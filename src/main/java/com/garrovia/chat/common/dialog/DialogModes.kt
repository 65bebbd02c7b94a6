/*
 * Holds three integer dialog mode constants, with the values 0, 1 and 2.
 */
package com.garrovia.chat.common.dialog

/**
 * Dialog 模式常量。
 */
object DialogModes {
    const val MODE_FIRST  = 0
    const val MODE_SECOND = 1
    const val MODE_THIRD  = 2
}
