/*
 * Event names passed to the trackers as eventType, grouped into UI actions, account flow,
 * notifications and diagnostics.
 */
package com.valvonix.domain.analytics.data

import androidx.annotation.Size

enum class AnalyticsEvent(
    @Size(min = 1L, max = 40L) val value: String
) {
    OPEN_SCREEN("open_screen"),
    CLICKED("clicked"),
    BACK("back"),
    ERROR("error"),
    PULL_TO_REFRESH("pull_to_refresh"),
    SWIPE("swipe"),

    EVENT("event"),
    REGISTRATION_SDK("registration_sdk"),
    APP_CREATE_ACCOUNT("application_create_account"),
    CREATE_DEMO_ACCOUNT("create_account_demo"),
    CREATE_REAL_ACCOUNT("create_account_real"),
    APPLICATION_DOCUMENT("application_document"),
    PAY_FAIL_PAYMENT("fail_payment"),
    LOG_IN("log_in"),


    NOTIFICATION_RECEIVE_CUSTOM("notification_receive_custom"),
    NOTIFICATION_FOREGROUND_CUSTOM("notification_foreground_custom"),
    NOTIFICATION_OPEN_CUSTOM("notification_open_custom"),
    NOTIFICATION_DISMISS_CUSTOM("notification_dismiss_custom"),

    HTTP_LOG("http_log"),

    /**
     * Same string as OPEN_SCREEN, so the two differ only by enum constant, not by the name sent.
     */
    FIREBASE_OPEN_SCREEN("open_screen"),
    USE_LOCAL_CONFIG("use_local_config")
}
