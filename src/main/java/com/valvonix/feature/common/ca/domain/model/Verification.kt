/*
 * Sorts a type string into order or identity verification.
 */
package com.valvonix.feature.common.ca.domain.model

object Verification {
    fun getType(type: String): Type {
        // Only the text before the first underscore counts: "orders_new" gives ORDER, anything
        // else gives IDENTITY.
        return if ( type.substringBefore("_") == "orders") Type.ORDER else Type.IDENTITY
    }
    enum class Type {
        ORDER,
        IDENTITY
    }
}
