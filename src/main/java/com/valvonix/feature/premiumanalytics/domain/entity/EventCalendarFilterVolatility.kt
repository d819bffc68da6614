/*
 * Gives the volatility filter levels, each with an order from HIGH at 0 to LOW at 2.
 */
package com.valvonix.feature.premiumanalytics.domain.entity

enum class EventCalendarFilterVolatility(val order: Int) {
    HIGH(0), MEDIUM(1), LOW(2)
}
