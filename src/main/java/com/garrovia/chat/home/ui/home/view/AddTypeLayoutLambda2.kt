/*
 * A layout selector that returns the fixed layout it was built with for every item, whatever the
 * model or position.
 */
package com.garrovia.chat.home.ui.home.view

internal class AddTypeLayoutLambda2(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(data: Any, position: Int): Int = layout
}
