/*
 * Lists the relative date ranges that the event calendar can be filtered by.
 */
package com.valvonix.feature.premiumanalytics.domain.entity

enum class EventCalendarFilterDate {
    TODAY,
    TOMORROW,
    TODAY_AND_TOMORROW,
    YESTERDAY,
    LAST_WEEK,
    THIS_WEEK,
    NEXT_WEEK
}
