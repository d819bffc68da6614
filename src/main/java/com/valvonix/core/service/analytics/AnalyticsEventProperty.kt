/*
 * Keys for event parameters. AnalyticsManager uses USER_UUID's propertyName as the key under which
 * sendFirebaseEvent stores the uuid.
 */
package com.valvonix.core.service.analytics

enum class AnalyticsEventProperty(val propertyName: String) {

    USER_UUID("user_uuid"),
    SCREEN("screen"),
    VALUE("value"),
    CLICK_POSITION("click_position"),
    IS_FROM_PUSH("is_from_push"),
    URL("url"),
    RESPONSE_CODE("response_code"),
    DURATION("duration"),

}
