/*
 * Names every analytics event the app can report, each bound to the string that AnalyticsManager
 * sends as the event name to Firebase or to the Facebook logger. Reports see only that string, not
 * the constant name. Editing a value changes the event name that is sent, while renaming a
 * constant does not.
 */
package com.valvonix.core.service.analytics

enum class AnalyticsEvent(val value: String) {

    APP_CREATE_ACCOUNT("application_create_account"),

    /**
     * The word order in the value differs from the constant: DEMO_PHONE_NUMBER sends
     * input_number_demo, not demo_phone_number.
     */
    DEMO_PHONE_NUMBER("input_number_demo"),
    REAL_PHONE_NUMBER("input_number_real"),

    CREATE_DEMO_ACCOUNT("create_account_demo"),
    CREATE_REAL_ACCOUNT("create_account_real"),

    APPLICATION_EMAIL("application_email"),
    APPLICATION_PHONE("application_phone"),
    APPLICATION_DOCUMENT("application_document"),

    /**
     * PAY_SUCCESS_PAYMENT and PAY_FAIL_PAYMENT drop the pay part: their values are success_payment
     * and fail_payment.
     */
    PAY_SUCCESS_PAYMENT("success_payment"),
    PAY_FAIL_PAYMENT("fail_payment"),
    LOG_IN("log_in"),
    /**
     * PIN_AUTH is reported as fast_log, so searching reports for the constant name will not find
     * it.
     */
    PIN_AUTH("fast_log"),
    OPEN_TRADING("link_trading"),
    OPEN_DEMO_TRADING("link_demo_trading"),

    APPLICATION_PAYMENT("application_payment"),
    APPLICATION_WITHDRAWALS("application_withdrawals"),
    TEZT_REFERRER("tezt_referrer"),
    KEY_REFERRER_TEZT("key_referrer_tezt"),

    FIRST_DEMO_DEAL("first_demo_deal"),

    // HINTS

    HINT_OPEN_ACCOUNT_VIEW("hint_open_account_view"),
    HINT_OPEN_ACCOUNT_CLICK("hint_open_account_click"),

    HINT_MAKE_DEPOSIT_VIEW("hint_make_deposit_view"),
    HINT_MAKE_DEPOSIT_CLICK("hint_make_deposit_click"),

    HINT_VERIFICATION_VIEW("hint_verification_view"),
    HINT_VERIFICATION_CLICK("hint_verification_click"),

    HINT_BOTTOM_TOOLBAR_DEMO_VIEW("hint_bottom_toolbar_demo_view"),
    HINT_BOTTOM_TOOLBAR_DEMO_CLICK("hint_bottom_toolbar_demo_click"),

    HINT_BOTTOM_TOOLBAR_CHAT_VIEW("hint_bottom_toolbar_chat_view"),
    HINT_BOTTOM_TOOLBAR_CHAT_CLICK("hint_bottom_toolbar_chat_click"),

    HINT_ACCOUNTS_VERIFICATION_VIEW("hint_accounts_verification_view"),
    HINT_ACCOUNTS_VERIFICATION_CLICK("hint_accounts_verification_click"),

    HINT_ACCOUNTS_MAKE_DEPOSIT_VIEW("hint_accounts_make_deposit_view"),
    HINT_ACCOUNTS_MAKE_DEPOSIT_CLICK("hint_accounts_make_deposit_click"),

    HINT_REGISTERED_DEMO_VIEW("hint_registered_demo_view"),

    HINT_DEMO_TRADING_LESSONS_VIEW("hint_demo_trading_lessons_view"),
    HINT_DEMO_TRADING_LESSONS_CLICK("hint_demo_trading_lessons_click"),

    /**
     * The five lesson hint values, such as hint_demo_trading_lesson01_hint01_view, are 38
     * characters long, the longest here. That is just under the 40-character limit Firebase puts
     * on event names.
     */
    HINT_DEMO_TRADING_LESSON01_HINT01_VIEW("hint_demo_trading_lesson01_hint01_view"),
    HINT_DEMO_TRADING_LESSON01_HINT02_VIEW("hint_demo_trading_lesson01_hint02_view"),
    HINT_DEMO_TRADING_LESSON01_HINT03_VIEW("hint_demo_trading_lesson01_hint03_view"),
    HINT_DEMO_TRADING_LESSON01_HINT04_VIEW("hint_demo_trading_lesson01_hint04_view"),
    HINT_DEMO_TRADING_LESSON01_HINT05_VIEW("hint_demo_trading_lesson01_hint05_view"),

    CLICK_CREATE_ACCOUNT("click_create_account"),
    ON_CLICK("on_click"),
    ON_CLICK_ARTICLE_BTN("on_click_article_btn"),
    OPEN_SCREEN("open_screen"),

    HTTP_LOG("http_log"),
}
