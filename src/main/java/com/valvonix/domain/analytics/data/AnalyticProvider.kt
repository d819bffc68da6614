/*
 * Analytics back ends an event can be routed to, each mapped to a tracker by AnalyticsService.
 */
package com.valvonix.domain.analytics.data

enum class AnalyticProvider {
    Firebase,
    AppsFlyer
}
