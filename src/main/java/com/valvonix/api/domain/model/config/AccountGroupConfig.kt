/*
 * Holds one account group's settings; allowed leverages are integers, while maxLeverage is kept as
 * a string.
 */
package com.valvonix.api.domain.model.config

data class AccountGroupConfig(
    val id: String,
    val name: String,
    val language: String,
    val currency: String,
    val platform: Platform,
    val accountType: String,
    val maxLeverage: String,
    val leverages: List<Int>,
    val executionType: String,
    val nettingOption: Boolean
)
