/*
 * Classifies verification type strings. For example, "x_orders" becomes ORDER, and anything else
 * becomes IDENTITY.
 */
package com.valvonix.data

object Verification {
    enum class Type { ORDER, IDENTITY }

    fun getType(type: String): Type {
        val prefix = type.substringAfter("_")
        return if (prefix == "orders") Type.ORDER else Type.IDENTITY
    }
}
