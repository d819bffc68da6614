/*
 * Holds fixed strings for platform identifiers, names and a server name, plus a list of account
 * group names.
 */
package com.valvonix.domain.account.domain.model

object AccountConst {
    const val META_TRADER_4 = "net.metaquotes.metatrader4"
    const val META_TRADER_4_DEEP_LINK = "metatrader4"
    const val META_4 = "mt4"
    const val META_5 = "mt5"
    const val META_DEFAULT = "mt"
    const val HUMAN_NAME_META_4 = "MetaTrader 4"
    const val META_TRADER_4_SERVER_NAME = "ExampleBroker-Real"
    /**
     * Each entry holds one literal backslash, because \\ is an escape in Kotlin strings.
     */
    val GROUPS_RESET_PASSWORD_HIDE =
        listOf("real\\AFX-BRO-BR3TEST", "real\\AFX-BRO-NG3TEST")
}
