/*
 * Keys for event parameters, bounded by @Size to 1 to 40 characters by lint only. The string, not
 * the constant name, is what gets sent.
 */
package com.valvonix.domain.analytics.data

import androidx.annotation.Size

enum class AnalyticsFields(
    @Size(min = 1L, max = 40L) val value: String
) {
    NAME("name"),
    LOCALE_DEVICE("locale_device"),
    LOCALE_APP("locale_app"),
    EMAIL("email"),
    EMAIL_ORDER("email_order"),
    EMAIL_IDENTIFY("email_identify"),
    ERROR_CODE("error_code"),
    ERROR_NAME("error_name"),
    ERROR("error"),
    CODE("code"),
    ERROR_BODY("error_body"),
    ERROR_TYPE("error_type"),
    ERROR_ID("error_id"),
    BIOMETRY_STATE("biometry_state"),
    FROM("from"),
    /**
     * The key sent is the short form "app_ver", not "app_version".
     */
    APP_VERSION("app_ver"),
    DIRECTION("direction"),
    BANNER_NAME("banner_name"),
    COUNTRY("country"),
    OLD_COUNTRY("old_country"),
    NEW_COUNTRY("new_country"),
    TYPE("type"),
    STATE("state"),

    USER_NAME("user_name"),
    USER_SURNAME("user_surname"),
    ACCOUNT_TYPE("account_type"),
    PHONE_NUMBER("phone_number"),
    PARTNER_CODE("partner_code"),

    VERIFIED("verified"),
    VERIFIED_TYPE("verification_type"),

    NEW_NUMBER("new_number"),
    OLD_NUMBER("old_number"),

    EMAIL_VERIFICATION_STATUS("email_verification_status"),
    PHONE_VERIFICATION_STATUS("phone_verification_status"),
    ID_VERIFICATION_STATUS("id_verification_status"),
    PM_VERIFICATION_STATUS("pm_verification_status"),
    BIO_STATE("bio_state"),
    VERIFICATION_STATUS("verification_status"),
    PENDING_STATUS("pending_status"),
    PENDING_EMAIL("pending_email"),

    EMAIL_OLD("old_email"),
    EMAIL_NEW("new_email"),

    WRONG_CODE("wrong_code"),

    ARTICLE_LINK("article_link"),

    DATE("date"),
    /**
     * This key contains a hyphen, unlike the other keys, which use underscores. Renaming it
     * changes the parameter key sent.
     */
    DATE_TIME("date-time"),

    TAG_NAME("tag_name"),

    ACCOUNT_NUMBER("account_number"),
    /**
     * The constant has an account prefix, but the key sent is plain "currency", as with "leverage"
     * and "order_type" below.
     */
    ACCOUNT_CURRENCY("currency"),
    TRADING_TYPE("trading_type"),
    ISLAMIC_ACCOUNT("islamic_account"),
    MT_PLATFORM("mt_platform"),
    ACCOUNT_LEVERAGE("leverage"),
    ACCOUNT_NEW_LEVERAGE("new_leverage"),
    ACCOUNT_OLD_LEVERAGE("old_leverage"),
    WALLET_NUMBER("wallet_number"),
    WALLET_BALANCE("wallet_balance"),
    ACCOUNT_LIST("account_list"),

    TAB_NAME("tab_name"),

    MT_VERSION("mt_version"),
    /**
     * Distinct from ORDER at the end, which sends "order".
     */
    ACCOUNT_ORDER("order_type"),
    ACCOUNT_NETTING("netting"),

    DIGEST_ID("digest_id"),
    EVENT_ID("event_id"),
    IDEA_ID("idea_id"),
    GOLD_STATUS("gold_status"),

    STEP("step"),
    PM_NAME("pm_name"),
    HEADER("header"),
    STATUS("status"),
    PLATFORM("platform"),
    POSITION_ACCOUNTING("position_accounting"),
    EVENT_NAME("event_name"),
    PHONE_ORDER("phone_order"),
    PHONE_IDENTIFY("phone_identify"),
    CURRENT_COUNTRY("current_country"),

    /**
     * Sends "uuid", a different key from the "user_uuid" property in AnalyticsEventProperty.
     */
    UUID("uuid"),

    REG_NAME("reg_name"),
    REG_SURNAME("reg_surname"),
    REG_EMAIL("reg_email"),
    OLD_LANGUAGE("old_language"),
    NEW_LANGUAGE("new_language"),
    ORDER("order")
}
