/*
 * Flower entry keyed by msgKey; state is var, so it can be updated in place.
 */
package com.garrovia.chat.common.net.entity

data class GiveMeFlowerBean(val msgKey: String, var state: Int )
