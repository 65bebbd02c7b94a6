/*
 * Adds lookup of a group by name on i_2, throwing UnsupportedOperationException unless the
 * receiver also implements j_2.
 */
package app.text

import kotlin.SinceKotlin
import kotlin.text.h_2
import kotlin.text.i_2
import kotlin.text.j_2

@SinceKotlin("1.2")
public fun i_2.findNamedGroup(name: String): h_2? {
    val namedGroups = this as? j_2
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    // Returns whatever j_2.b gives, including null, unchanged.
    return namedGroups.b(name)
}
