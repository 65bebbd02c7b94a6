/*
 * Mutable plain class, not a data class, whose six String fields all default to empty.
 */
package com.garrovia.chat.common.net.entity

class ImDegreeInfo {
    var targetId: String = ""
    var degree: String = ""
    var degreeTip: String = ""
    var degreeIcon: String = ""
    var degreeImInput: String = ""
    var degreeLevel: String = ""
}
