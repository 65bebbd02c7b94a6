/*
 * A version made of numbers (major, minor, patch, …), as app.version.Version builds it. A version is
 * compatible with another when both have the same major number and it is not older than the other.
 */
package app.versionbase

open class VersionBase(vararg numbers: Int) {
    val numbers: IntArray = numbers

    fun isCompatibleWith(other: VersionBase): Boolean {
        if (numbers.getOrElse(0) { 0 } != other.numbers.getOrElse(0) { 0 }) return false
        for (i in 1 until maxOf(numbers.size, other.numbers.size)) {
            val mine = numbers.getOrElse(i) { 0 }
            val theirs = other.numbers.getOrElse(i) { 0 }
            if (mine != theirs) return mine > theirs
        }
        return true
    }

    override fun toString(): String = if (numbers.isEmpty()) "unknown" else numbers.joinToString(".")
}
