/*
 * Defines three shared Quote constants, all with four digits: one with a placeholder symbol and
 * prices, one with an empty symbol and null prices, and one for EURUSD.
 */
@file:JvmName("QuoteKt")

package com.valvonix.quote.domain.model

val forSkeletonQuote = Quote(
    symbol = "XXXXXX",
    bid = 1.23455f,
    ask = 1.23456f,
    digits = 4
)

val emptyQuote = Quote(
    symbol = "",
    bid = null,
    ask = null,
    digits = 4
)

val testQuote = Quote(
    symbol = "EURUSD",
    bid = 1.123_45f,
    ask = 1.234_56f,
    digits = 4
)
