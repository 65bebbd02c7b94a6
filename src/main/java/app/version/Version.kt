/*
 * Version numbers built on VersionBase, with a fixed 1.0.7 reference point and a reader that
 * decodes a version from a binary stream.
 */
package app.version

import app.versionbase.VersionBase
import java.io.DataInputStream
import java.io.InputStream

class Version(vararg numbers: Int) : VersionBase(*numbers) {

    val isAtLeastCurrent: Boolean get() = isCompatibleWith(VERSION_1_0_7)

    companion object {
        @JvmField val VERSION_1_0_7 = Version(1, 0, 7)

        @JvmField val EMPTY = Version()

        // Reads a count followed by that many version numbers
        fun read(stream: InputStream): Version {
            val input = DataInputStream(stream)
            val length = input.readInt()
            // DataInputStream reads big-endian ints. A count of zero or less gives an empty range
            // and so a Version with no numbers, and a stream that ends early throws EOFException.
            return Version(*(1..length).map { input.readInt() }.toIntArray())
        }
    }
}
