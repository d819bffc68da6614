/*
 * Two platform values, each carrying the lowercase text that toMtPlatform matches.
 */
package com.valvonix.domain.deep_links.interactor

enum class MtPlatform(val textValue: String) {
    MT5("mt5"),
    MT4("mt4")
}
