/*
 * Holds a set built by passing six p_2 values through a_2.m, with duplicate results collapsed.
 */
package app.javatypes

import kotlin.reflect.jvm.internal.impl.load.java.p_2
import kotlin.reflect.jvm.internal.impl.name.a_2

object PlatformClassIds {
    val classIds: Set<a_2> = listOf(
        p_2.a, p_2.i, p_2.j, p_2.d, p_2.e, p_2.g
    ).map { a_2.m(it) }.toSet()
}
