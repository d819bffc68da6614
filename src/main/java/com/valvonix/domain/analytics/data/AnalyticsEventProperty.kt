/*
 * Named properties; USER_UUID names the Firebase user property that AnalyticsService keeps set to
 * the uid.
 */
package com.valvonix.domain.analytics.data

enum class AnalyticsEventProperty(val propertyName: String) {
    USER_UUID("user_uuid"),
    SCREEN("screen"),
    VALUE("value"),
    CLICK_POSITION("click_position"),
    IS_FROM_PUSH("is_from_push"),
    URL("url"),
    RESPONSE_CODE("response_code"),
    DURATION("duration")
}
