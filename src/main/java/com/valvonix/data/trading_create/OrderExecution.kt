/*
 * Pairs each order execution mode with its label string; None carries "NONE".
 */
package com.valvonix.data.trading_create

enum class OrderExecution(val label: String) {
    None("NONE"),
    Market("Market Execution"),
    Instant("Instant Execution"),
}
