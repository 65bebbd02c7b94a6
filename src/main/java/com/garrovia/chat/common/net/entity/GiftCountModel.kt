/*
 * One gift-count chip of the gift panel: the count, its index and whether it is selected.
 */
package com.garrovia.chat.common.net.entity

class GiftCountModel {
    var count: Int = 0
    var index: Int = 0
    var select: Boolean = false
}
