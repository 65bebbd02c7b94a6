/*
 * Declares a contract that maps a URL value of any type to an integer type code.
 */
package com.garrovia.chat.common.dialog

interface UrlTypeResolver {
    fun resolveType(url: Any): Int
}
