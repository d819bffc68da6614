/*
 * Groups compile-time string constants that identify and label MetaTrader account platforms; each
 * value is inlined wherever it is referenced.
 */
package com.valvonix.feature.common.util

object AccountConst {

    const val META_DEFAULT = "mt"
    const val META_4 = "mt4"
    const val HUMAN_NAME_META_4 = "MetaTrader 4"
    const val META_5 = "mt5"
    const val META_TRADER_4 = "net.metaquotes.metatrader4"
    const val META_TRADER_4_SERVER_NAME = "ValvoNix-Real"
    const val META_TRADER_4_DEEP_LINK = "metatrader4"
}
