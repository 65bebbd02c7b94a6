/*
 * Wraps an optional MessageIncomeBean as a local custom message; the field starts null until set.
 */
package com.garrovia.chat.common.net.entity

/**
 * description 本地自定义消息
 */
class LocalCustomBean {
    var msgIncomeBean:MessageIncomeBean? = null
}
