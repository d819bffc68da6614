/*
 * Each constant carries a two-letter uppercase code in its lang property.
 */
package com.valvonix.feature.common.ca.domain.model

enum class Locality(val lang: String) {
    ENGLISH("US"),
    IRAN("IR"),
    SPAIN("ES"),
    TURKEY("TR"),
    RUSSIA("RU"),
    UKRAINE("UA"),
    KAZAKHSTAN("KZ"),
    INDONESIA("ID"),

}
