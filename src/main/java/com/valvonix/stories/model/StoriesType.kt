/*
 * Sealed hierarchy of story kinds; the MT4 variant carries optional login and id strings.
 */
package com.valvonix.stories.model

sealed class StoriesType {
    data class MT4(val loginAcc: String? = null, val idAcc: String? = null) : StoriesType()
    object MT5
    object ISLAMIC
}
