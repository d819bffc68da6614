package com.valvonix.domain.coordinator.entity

const val EMPTY_PARAM_VALUE = "EMPTY"
/**
 * The charset is given by name, the form that java.net.URLEncoder.encode and URLDecoder.decode
 * accept.
 */
const val PARAM_ENCODING = "UTF-8"

/**
 * These values are the {placeholder} names in ComposeScreenRouteTemplate, so renaming one changes
 * which argument a template expects. A key may appear at most once in a single template.
 */
const val URL = "url"
const val ACCOUNT_ID = "account_id"
const val WALLET_ID = "wallet_id"
const val WORKFLOW_ID = "workflow_id"
const val WORKFLOW_TYPE = "workflow_type"
const val ACCOUNTS_IS_SHOW_OPERATION_HISTORY = "accounts_is_show_operation_history"
const val CAMPAIGN_ID = "campaign_id"
const val ITEM_SEARCH_TEXT = "item_search_text"
const val KEY_IS_SHOW_TOOLBAR = "key_is_show_toolbar"
const val PA_EVENT_IS_CHECK_BLOCKING_CONTENT = "pa_event_is_check_blocking_content"

const val NEW_TRADING_ACCOUNT_PLATFORM = "new_trading_account_platform"
const val NEW_TRADING_ACCOUNT_TYPE = "new_trading_account_type"
const val NEW_TRADING_ACCOUNT_CURRENCY = "new_trading_account_currency"
const val NEW_TRADING_ACCOUNT_LEVERAGE = "new_trading_account_leverage"
const val NEW_TRADING_ACCOUNT_NETTING = "new_trading_account_netting"
const val NEW_TRADING_ACCOUNT_LOGIN = "new_trading_account_login"
const val NEW_TRADING_ACCOUNT_PASSWORD = "new_trading_account_password"
const val NEW_TRADING_ACCOUNT_TITLE = "new_trading_account_title"
const val NEW_TRADING_ACCOUNT_ID = "new_trading_account_id"
const val NEW_TRADING_ACCOUNT_SCREEN_TYPE = "new_trading_account_screen_type"

const val TRADING_WEB_VIEW_PARAM_IS_DEMO = "isDemo"
const val TRADING_WEB_VIEW_PARAM_ACCOUNT_ID = "accountId"
const val TRADING_WEB_VIEW_PARAM_IS_ONBOARDING = "isOnboarding"

const val WEB_VIEW_PARAM_TITLE = "title"
/**
 * This has the same text as URL. The two never appear in one template, so they do not clash.
 */
const val WEB_VIEW_PARAM_URL = "url"
const val WEB_VIEW_PARAM_PROMO = "promo"
const val WEB_VIEW_IS_TITLE_TEXT_BIG = "isTitleTextBig"

const val PARTNER_CODE = "partnerCode"

const val EMAIL_VERIFICATION_ERROR_TEXT = "emailVerificationErrorText"
const val PHONE_VERIFICATION_ERROR_TEXT = "phoneVerificationErrorText"
const val resetPasswordTokenParam = "resetPasswordTokenParam"

const val paEventIdParam = "eventId"
const val paIdeaIdParam = "ideaId"
const val paDigestIdParam = "digestId"

private fun String.toNullIfBlank(): String? {
    return if (this.isBlank()) null else this
}
