/*
 * Three periods, declared SHORT, MEDIUM, LONG, which sets their ordinal order.
 */
package com.valvonix.feature.aianalytics.domain.entity

enum class AiAnalyticsPeriod {
    SHORT,
    MEDIUM,
    LONG
}
