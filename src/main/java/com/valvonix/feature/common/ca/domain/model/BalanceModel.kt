/*
 * Pairs an amount, kept as text, with its currency, and is Java-Serializable.
 */
package com.valvonix.feature.common.ca.domain.model

import com.valvonix.feature.common.ca.domain.enums.Currency
import java.io.Serializable

data class BalanceModel(
        val amount: String,
        val currency: Currency
): Serializable
