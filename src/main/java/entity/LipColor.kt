/*
 * A lip colour for makeup.MakeupModel: red, green, blue and alpha, sent to the renderer as one array.
 */
package entity

class LipColor(val red: Double, val green: Double, val blue: Double, val alpha: Double) {
    fun toColorArray(): DoubleArray = doubleArrayOf(red, green, blue, alpha)
}
