/*
 * Adds lookup of a group by name on MatchGroupCollection, throwing UnsupportedOperationException unless the
 * receiver also implements MatchNamedGroupCollection.
 */
package app.text

import kotlin.SinceKotlin

@SinceKotlin("1.2")
public fun MatchGroupCollection.findNamedGroup(name: String): MatchGroup? {
    val namedGroups = this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    // Returns whatever MatchNamedGroupCollection.get gives, including null, unchanged.
    return namedGroups.get(name)
}
