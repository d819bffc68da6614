/*
 * Its one value, Complete Registration, contains a space and capitals, unlike the snake_case
 * AnalyticsEvent values.
 */
package com.valvonix.core.service.analytics

enum class FaceBookAnalyticsEvent(val value: String) {
    CREATE_ACCOUNT("Complete Registration")
}
