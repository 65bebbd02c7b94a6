/*
 * Holds one shared integer flag, DEFAULT_FLAG, whose value is 1.
 */
package constants

object DefaultFlags {
    // ---------- 通用 Flag ----------
    const val DEFAULT_FLAG = 1
}
