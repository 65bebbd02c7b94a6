/*
 * Carries a single checked flag reported with a UI click.
 */
package com.garrovia.chat.common.net.entity

data class AliUiClickBean(val isChecked: Boolean)
