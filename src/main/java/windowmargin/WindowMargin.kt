/* The space a floating window keeps from the screen edges when it is dragged, in pixels. */
package windowmargin

class WindowMargin(val margin: Int)
