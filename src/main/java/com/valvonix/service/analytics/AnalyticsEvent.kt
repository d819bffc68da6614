/*
 * Defines the fixed set of analytics event and property names the app reports. Each constant
 * carries the exact string that is sent to Firebase or Facebook, and the grouping comments mark
 * the screen or flow each one belongs to.
 */
package com.valvonix.service.analytics

/**
 * Callers send `value`, never the constant name, so renaming a constant leaves the reported data
 * unchanged.
 */
enum class AnalyticsEvent(val value: String) {
    // USER
    USER_UUID("user_uuid"),
    // Main
    CREATE_ACCOUNT("click_create_account"),
    DEMO_PHONE_NUMBER("input_number_demo"),
    REAL_PHONE_NUMBER("input_number_real"),
    // Registration
    CREATE_DEMO_ACCOUNT("create_account_demo"),
    CREATE_REAL_ACCOUNT("create_account_real"),
    // Verify email
    VERIFY_EMAIL("verify_email"),
    // Verify number
    VERIFY_PHONE("verify_number"),
    // Verify document
    VERIFY_DOCUMENT("verify_document"),
    // Deposit
    PAY_SUCCESS_PAYMENT("success_payment"),
    PAY_FAIL_PAYMENT("fail_payment"),
    // Log in
    LOG_IN("log_in"),
    // Open account
    OPEN_TRADING("link_trading"),
    OPEN_DEMO_TRADING("link_demo_trading"),
    CLICK_FUND("click_fund"),
    // Referrer
    TEZT_REFERRER("tezt_referrer"),
    KEY_REFERRER_TEZT("key_referrer_tezt")
}
