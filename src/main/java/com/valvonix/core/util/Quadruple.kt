/*
 * A mutable four-value data class, serializable when its values are, printed as "(a, b, c, d)".
 */
package com.valvonix.core.util

import java.io.Serializable

data class Quadruple<A, B, C, D>(
    public var first: A,
    public var second: B,
    public var third: C,
    public var fourth: D
) : Serializable {
    override fun toString(): String {
        return "($first, $second, $third, $fourth)"
    }
}
