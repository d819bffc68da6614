/*
 * Lists the click targets the app can report, grouped by screen, dialog or sheet. Each constant
 * holds the string that reaches reports. Most values are the constant name in lower case, so
 * CLICK_LOGIN_LOGIN sends click_login_login, but a few differ. Renaming a constant changes nothing
 * in reports, while editing a value produces a new string. The caller chooses which property key
 * carries it.
 */
package com.valvonix.core.service.analytics

enum class AnalyticsPropertyClickPosition(val value: String) {

    /**
     * click_back has no screen part, so on its own it cannot tell one screen's back click from
     * another's. A screen value would have to be sent with it to separate them.
     */
    CLICK_BACK("click_back"),

    // MAIN SCREEN

    CLICK_MAIN_BOTTOM_TOOLBAR_HOME("click_bottom_toolbar_home"),
    /**
     * The toolbar values drop MAIN from the name: CLICK_MAIN_BOTTOM_TOOLBAR_TRADING sends
     * click_bottom_toolbar_trading, not click_main_bottom_toolbar_trading.
     */
    CLICK_MAIN_BOTTOM_TOOLBAR_TRADING("click_bottom_toolbar_trading"),
    CLICK_MAIN_BOTTOM_TOOLBAR_DEMO_TRADING("click_bottom_toolbar_demo_trading"),
    CLICK_MAIN_BOTTOM_TOOLBAR_CONTACTUS("click_bottom_toolbar_contactus"),
    CLICK_MAIN_BOTTOM_TOOLBAR_MORE("click_bottom_toolbar_more"),

    // HOME SCREEN

    // buttons
    CLICK_HOME_LOGIN("click_home_login"),
    /**
     * Home values share the click_home_ prefix, banners included, so a prefix filter gathers the
     * home screen. CLICK_HOME_PROMO_APPLES_IN_SNOW is the one home entry that filter misses.
     */
    CLICK_HOME_LOGOUT("click_home_logout"),
    CLICK_HOME_CREATE_ACCOUNT("click_home_create_account"),
    CLICK_HOME_VERIFICATION("click_home_verification"),
    CLICK_HOME_ADD_ACCOUNT("click_home_add_account"),
    CLICK_HOME_ALL_ACCOUNTS("click_home_all_accounts"),

    // items
    CLICK_HOME_ACCOUNT_DETAIL_ICON("click_home_account_detail_icon"),
    CLICK_HOME_ACCOUNT_CARD("click_home_account_card"),

    CLICK_HOME_WALLET_CARD("click_home_wallet_card"),
    CLICK_HOME_WALLET_CARD_COPY("click_home_wallet_card_copy"),

    CLICK_HOME_ADD_ACCOUNT_CARD("click_home_add_account_card"),
    CLICK_HOME_ACCOUNT_RELOAD_CARD("click_home_account_reload_card"),
    CLICK_HOME_STORY_CARD("click_home_story_card"),

    /**
     * Each ALL_ value has a partner for a single entry, such as ALL_QUOTES with QUOTE_RECORD and
     * ALL_NEWS with NEWS_CARD. They are separate strings, so totals for a section need both.
     */
    CLICK_HOME_ALL_QUOTES("click_home_all_quotes"),
    CLICK_HOME_QUOTE_RECORD("click_home_quote_record"),

    CLICK_HOME_ALL_NEWS("click_home_all_news"),
    CLICK_HOME_NEWS_CARD("click_home_news_card"),

    CLICK_HOME_ALL_ANALYTICS("click_home_all_analytics"),
    CLICK_HOME_ANALYTICS_CARD("click_home_analytics_card"),

    CLICK_HOME_ALL_INFO("click_home_all_info"),
    CLICK_HOME_INFO_CARD("click_home_info_card"),

    // PROMOTIONS BANNERS

    CLICK_HOME_BANNER_RALLY_INDONESIA("click_home_banner_rally_indonesia"),
    CLICK_HOME_BANNER_BONUS("click_home_banner_bonus"),
    CLICK_HOME_BANNER_15_YEARS("click_home_banner_15_years"),
    /**
     * This value has no click_ prefix, starts with a capital letter and is the same string as
     * AnalyticsPropertyScreen.PROMO_PROMO_APPLES_IN_SNOW. The text alone therefore does not show
     * which enum it came from.
     */
    CLICK_HOME_PROMO_APPLES_IN_SNOW("Promo_apples_in_snow"),

    // ACCOUNTS SCREEN

    CLICK_ACCOUNTS_WALLET_CARD_COPY("click_accounts_wallet_card_copy"),

    /**
     * A prefix filter on click_account matches both click_accounts_ values and click_account_info_
     * values. The all-accounts list uses click_list_accounts_ and is not matched.
     */
    CLICK_ACCOUNTS_MAKE_DEPOSIT("click_accounts_make_deposit"),
    CLICK_ACCOUNTS_TRANSFER("click_accounts_transfer"),
    CLICK_ACCOUNTS_WITHDRAWAL("click_accounts_withdrawal"),
    CLICK_ACCOUNTS_OPEN_ACCOUNT("click_accounts_open_account"),

    CLICK_ACCOUNTS_VERIFY_FOR_WITHDRAWAL("click_accounts_verify_for_withdrawal"),
    CLICK_ACCOUNTS_VERIFY_FOR_WITHDRAWAL_CLOSE("click_accounts_verify_for_withdrawal_close"),
    CLICK_ACCOUNTS_VERIFY_FOR_FUND("click_accounts_verify_for_fund"),

    // ALL ACCOUNT SCREEN

    CLICK_LIST_ACCOUNTS_CREATE_ACCOUNT("click_list_accounts_create_account"),

    // ACCOUNT DETAILS SCREEN

    CLICK_ACCOUNT_INFO_GO_TO_MT5("click_account_info_go_to_mt5"),
    CLICK_ACCOUNT_INFO_GO_TO_MT4("click_account_info_go_to_mt4"),

    CLICK_ACCOUNT_INFO_CONNECT_ECN_DISCOUNT("click_account_info_connect_ecn_discount"),

    /**
     * Opening the archive dialog and each of its two buttons have their own values. The
     * change-password entries below follow the same shape, with yes and no.
     */
    CLICK_ACCOUNT_INFO_OPEN_ARCHIVE_DIALOG("click_account_info_open_archive_dialog"),
    CLICK_ACCOUNT_INFO_ARCHIVE_DIALOG_OK("click_account_info_archive_dialog_ok"),
    CLICK_ACCOUNT_INFO_ARCHIVE_DIALOG_CANCEL("click_account_info_archive_dialog_cancel"),

    CLICK_ACCOUNT_INFO_CHANGE_PASSWORD("click_account_info_change_password"),
    CLICK_ACCOUNT_INFO_CHANGE_PASSWORD_DIALOG_YES("click_account_info_change_password_dialog_yes"),
    CLICK_ACCOUNT_INFO_CHANGE_PASSWORD_DIALOG_NO("click_account_info_change_password_dialog_no"),

    CLICK_ACCOUNT_INFO_COPY_ACCOUNT_NUMBER("click_account_info_copy_account_number"),

    CLICK_ACCOUNT_INFO_OPEN_ISLAMIC_DIALOG("click_account_info_open_islamic_dialog"),

    // PROFILE SCREEN

    CLICK_PROFILE_VERIFY_EMAIL("click_profile_verify_email"),
    CLICK_PROFILE_VERIFY_PHONE("click_profile_verify_phone"),
    CLICK_PROFILE_VERIFY_DOCUMENT("click_profile_verify_document"),
    CLICK_PROFILE_VERIFY_PAYMENT_SYSTEM("click_profile_verify_payment_system"),

    CLICK_PROFILE_TOUCH_ID("click_profile_touch_id"),
    CLICK_PROFILE_LOGOUT("click_profile_logout"),

    //ANALYTICS SCREEN

    CLICK_ANALYTICS_DETAIL_OPEN_ACCOUNT("click_analytics_detail_open_account"),
    CLICK_ANALYTICS_DETAIL_DEPOSIT("click_analytics_detail_deposit"),

    // LOGIN SCREEN

    CLICK_LOGIN_FOGOT_PASSWORD("click_login_fogot_password"),
    CLICK_LOGIN_LOGIN("click_login_login"),

    // PASS RESET SCREEN

    CLICK_PASS_RESET_SEND("click_pass_reset_send"),

    // PIN SCREEN

    CLICK_PIN_CROSS("click_pin_cross"),
    CLICK_PIN_EXIT("click_pin_exit"),
    CLICK_PIN_FINGERPRINT("click_pin_fingerprint"),

    // CONTACTUS SCREEN

    CLICK_CONTACTUS_OPEN_TELEGRAM("click_contactus_open_telegram"),
    CLICK_CONTACTUS_OPEN_WHATS_APP("click_contactus_open_whats_app"),

    // DEMO SCREEN

    CLICK_DEMO_OPEN_LESSONS_DIALOG("click_demo_open_lessons_dialog"),

    /**
     * The lesson dialog values share click_demo_lesson_dialog_. Those for the closing step add
     * end_, as in click_demo_lesson_dialog_end_ok.
     */
    CLICK_DEMO_LESSON_DIALOG_BEGIN("click_demo_lesson_dialog_begin"),
    CLICK_DEMO_LESSON_DIALOG_CLOSE("click_demo_lesson_dialog_close"),
    CLICK_DEMO_LESSON_DIALOG_END_CLOSE("click_demo_lesson_dialog_end_close"),
    CLICK_DEMO_LESSON_DIALOG_END_OK("click_demo_lesson_dialog_end_ok"),

    // DEMO REGISTRATION SCREEN

    CLICK_REGISTRATION_CREATE_ACCOUNT("click_registration_create_account"),
    CLICK_REGISTRATION_PROMO_CODE("click_registration_promo_code"),

    // EMAIL CHANGE SCREEN

    CLICK_EMAIL_CHANGE_SEND("click_email_change_send"),

    // NEW TRADING ACCOUNT SCREEN

    CLICK_NEW_TRADING_ACCOUNT_CREATE_ACCOUNT("click_new_trading_account_create_account"),
    CLICK_NEW_TRADING_ACCOUNT_DESCR_NETTING("click_new_trading_account_descr_netting"),

    // ONBOARDING SCREEN

    CLICK_ONBOARDING_CREATE_ACCOUNT("click_onboarding_create_account"),
    CLICK_ONBOARDING_LOGIN("click_onboarding_login"),
    CLICK_ONBOARDING_CLOSE("click_onboarding_close"),

    // PHONE CONFIRM SCREEN

    CLICK_PHONE_CONFIRM_RESEND("click_phone_confirm_resend"),

    // PHONE NEW SCREEN

    CLICK_PHONE_NEW_SEND("click_phone_new_send"),

    // CLIENT AGREEMENT SCREEN

    CLICK_CLIENT_AGREEMENT_SEND("click_client_agreement_send"),

    // TRADING SCREEN

    CLICK_TRADING_QUOTES_SEARCH("click_trading_quotes_search"),

    // QUOTE SCREEN

    CLICK_QUOTE_START_DEMO("click_quote_start_demo"),

    // UPDATE APP SCREEN

    CLICK_UPDATE_APP_UPDATE("click_update_app_update"),

    // MORE SCREEN

    CLICK_MORE_OPEN_VERIFICATION("click_more_open_verification"),
    /**
     * More-screen entries start with click_more_open_. The apples promo value here says on_snow,
     * while the home banner's value says in_snow.
     */
    CLICK_MORE_OPEN_TRADING_PLAN("click_more_open_trading_plan"),

    CLICK_MORE_OPEN_PROMO_RALLY_DETAILS("click_more_open_promo_rally_details"),
    CLICK_MORE_OPEN_PROMO_IN_INDONESIA("click_more_open_promo_in_indonesia"),
    CLICK_MORE_OPEN_PROMO_15_YEARS("click_more_open_promo_15_years"),
    CLICK_MORE_OPEN_UPDATE_APP("click_more_open_update_app"),
    CLICK_MORE_OPEN_AUTH_2FA("click_more_open_auth_2fa"),
    CLICK_MORE_OPEN_PROMO_APPLES_ON_SNOW("click_more_open_promo_apples_on_snow"),

    // DOCUMENT VERIFY GET ID SCREEN

    CLICK_DOCUMENT_VERIFY_GET_ID_SEND("click_document_verify_get_id_send"),

    // PROMO RALLY DETAILS SCREEN

    CLICK_PROMO_RALLY_DETAILS_OPEN_PROMO("click_promo_rally_details_open_promo"),
    CLICK_PROMO_RALLY_DETAILS_OPEN_PDF_RULE("click_promo_rally_details_open_pdf_rule"),

    CLICK_PROMO_RALLY_DETAILS_CREATE_ACCOUNT("click_promo_rally_details_create_account"),
    CLICK_PROMO_RALLY_DETAILS_REGISTRATION_ACCOUNT("click_promo_rally_details_registration_account"),
    CLICK_PROMO_RALLY_DETAILS_OPEN_ACCOUNT("click_promo_rally_details_open_account"),

    // PROMO 15 YEARS DETAILS SCREEN

    CLICK_PROMO_15_YEARS_DETAILS_OPEN_REGISTRATION_ACCOUNT("click_promo_15_years_details_open_registration_account"),
    /**
     * The digits stay in the string as written, as in click_promo_15_years_details_open_account,
     * which matches the home banner's click_home_banner_15_years.
     */
    CLICK_PROMO_15_YEARS_DETAILS_OPEN_ACCOUNT("click_promo_15_years_details_open_account"),
    CLICK_PROMO_15_YEARS_DETAILS_OPEN_VERIFICATION("click_promo_15_years_details_open_verification"),
    CLICK_PROMO_15_YEARS_DETAILS_CREATE_ACCOUNT("click_promo_15_years_details_create_account"),

    // PROMO WEB VIEW SCREEN

    CLICK_PROMO_WEB_VIEW_OPEN_ACCOUNT("click_promo_web_view_open_account"),

    // AUTH 2FA SCREEN

    CLICK_AUTH_2FA_OPEN_GOOGLE_AUTHENTICATOR("click_auth_2fa_open_google_authenticator"),
    /**
     * 2FA values share the click_auth_2fa_ prefix. Deleting has both a screen value and a dialog
     * yes value, so the two steps are counted apart.
     */
    CLICK_AUTH_2FA_SET_TWO_FACTOR("click_auth_2fa_set_two_factor"),
    CLICK_AUTH_2FA_DELETE_TWO_FACTOR("click_auth_2fa_delete_two_factor"),
    CLICK_AUTH_2FA_COPY_SECRET("click_auth_2fa_copy_secret"),
    CLICK_AUTH_2FA_DIALOG_DELETE_TWO_FACTOR_YES("click_auth_2fa_dialog_delete_two_factor_yes"),

    /**
     * CLICK_UPDATE_APP sends click_update_app, which is a prefix of CLICK_UPDATE_APP_UPDATE's
     * click_update_app_update. An exact match counts one of them, while a prefix match on
     * click_update_app counts both.
     */
    CLICK_UPDATE_APP("click_update_app"),

    // BOTTOM SHEET

    CLICK_BOTTOM_BACK("click_bottom_back"),

    // ESTIMATE APP DIALOG

    CLICK_ESTIMATE_APP_DIALOG_LIKE("click_estimate_app_dialog_like"),
    /**
     * Like, dislike and close are three values under click_estimate_app_dialog_. The screen enum
     * reports the same dialog as EstimateAppDialog.
     */
    CLICK_ESTIMATE_APP_DIALOG_DISLIKE("click_estimate_app_dialog_dislike"),
    CLICK_ESTIMATE_APP_DIALOG_CLOSE("click_estimate_app_dialog_close"),

}
