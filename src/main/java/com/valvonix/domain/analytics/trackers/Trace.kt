/*
 * Lists the traced flows, each with the string that Sentry receives as its span name and
 * operation. Each entry has start and finish shortcuts that forward to SentryTracker.
 * SentryTracker's tree, not these dotted strings, decides the nesting.
 */
package com.valvonix.domain.analytics.trackers

import io.sentry.ISpan
import io.sentry.SpanStatus

enum class Trace(val value: String) {
    APP_OPEN("app.open"),
    LAUNCH("app.open.launch"),
    SPLASH("app.open.splash"),
    WELCOME("app.open.welcome"),
    HOME("app.open.home"),
    REGISTRATION("registration"),
    PHONE_VERIFICATION("phone_verification"),
    EMAIL_VERIFICATION("email_verification"),
    DEPOSIT("deposit"),
    WITHDRAWAL("withdrawal"),

    REQUEST_MOBILE_CONF("request_conf_mobile"),
    REQUEST_USEDATOR_FEATURES_NOT_AUTH("request_usedator_features_not_auth"),
    REQUEST_USEDATOR_BANNERS_NOT_AUTH("request_usedator_banners_not_auth"),

    REQUEST_HOME_SCREEN_ACCOUNTS("request_home_screen_accounts"),
    REQUEST_HOME_SCREEN_FRONT_DATA("request_home_screen_front_data"),
    REQUEST_HOME_SCREEN_PA("request_home_screen_pa"),
    REQUEST_HOME_SCREEN_USER_DATA("request_home_screen_user_data"),
    REQUEST_USEDATOR_FEATURES("request_usedator_features"),
    REQUEST_USEDATOR_BANNERS("request_usedator_banners"),
    ;


    /**
     * Returns null when SentryTracker has no tree node for this entry.
     */
    fun start(): ISpan? = SentryTracker.start(this)

    /**
     * Defaults to OK, unlike SentryTracker.finish, whose default status is null.
     */
    fun finish(spanStatus: SpanStatus = SpanStatus.OK) =
        SentryTracker.finish(this, spanStatus)
}
