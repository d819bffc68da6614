/*
 * Fixed set of two platforms that a Trade action can target.
 */
package com.valvonix.feature.accountactionbutton.domain.entity

enum class TradePlatform {
    MT4,
    MT5,
}
