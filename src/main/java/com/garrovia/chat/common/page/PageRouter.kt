/*
 * RouterHelper under the name most screens import.
 */
package com.garrovia.chat.common.page

typealias PageRouter = RouterHelper
