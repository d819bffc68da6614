/*
 * Trading platform with a readable name and an internal name; serializable, and printed with both
 * fields.
 */
package com.valvonix.domain.account.domain.model

import java.io.Serializable

data class PlatformModel(
    val humanName: String,
    val name: String,
) : Serializable {

    override fun toString(): String {
        return "PlatformModel(humanName=$humanName, name=$name)"
    }
}
