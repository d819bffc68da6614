/*
 * Describes a span of working days and their hours, all held as plain strings.
 */
package com.valvonix.feature.common.ca.domain.model

data class BusinessHours(
    val startDay: String,
    val endDay: String,
    val time: String
)
