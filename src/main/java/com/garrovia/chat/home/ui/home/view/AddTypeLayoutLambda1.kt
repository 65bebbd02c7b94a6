/*
 * A layout selector that returns the same layout for every item, ignoring both the model and the
 * position.
 */
package com.garrovia.chat.home.ui.home.view

internal class AddTypeLayoutLambda1(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(data: Any, position: Int): Int = layout
}
