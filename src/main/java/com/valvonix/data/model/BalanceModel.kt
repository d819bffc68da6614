/*
 * Amount stored as text with its currency, marked Serializable for Java serialization.
 */
package com.valvonix.data.model

import com.valvonix.data.enums.Currency

import java.io.Serializable

data class BalanceModel(
        val amount: String,
        val currency: Currency
) : Serializable
