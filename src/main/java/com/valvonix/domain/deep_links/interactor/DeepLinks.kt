/*
 * Holds the string names of deep link destinations as compile-time constants. Plain names are
 * lowercase words with no slash. Names containing a double underscore hold slash-prefixed segments
 * and sit beside the base constant whose name forms their prefix.
 */
package com.valvonix.domain.deep_links.interactor

object DeepLinks {
	/**
	 * As const values these are inlined at every use site, so changing a value changes each
	 * caller's string once it is recompiled.
	 */
	const val WEBVIEW = "webview"
	const val MAIN = "main"

	const val INTERNAL_TRANSFERS = "internal_transfers"
	const val TRANSACTIONS_HISTORY = "transactions_history"
	const val SIGNIN = "signin"
	/**
	 * This differs from RESET_PASSWORD only by the leading slash, so the two are not
	 * interchangeable.
	 */
	const val SIGNIN__RESET_PASSWORD = "/reset_password"
	const val SIGNUP = "signup"
	const val RESET_PASSWORD = "reset_password"
	const val DEPOSIT = "deposit"
	const val WITHDRAW = "withdraw"

	const val INFO = "info"
	const val DEMO = "demo"
	const val OPEN_ACCOUNT = "open_account"
	const val ONBOARDING_MAIN_PAGE = "onboarding_main_page"
	const val ONBOARDING_TRADING_PLATFORM = "onboarding_trading_platform"

	const val TRANSFER = "transfer"

	const val VERIFY_STEP = "verify_step"
	const val USER_RESTRICTED = "user_restricted"
	const val SUPPORT = "support"
	const val NOTIFICATIONS = "notifications"
	const val NEWS = "news"
	const val EDUCATIONAL_VIDEOS = "educational_videos"
	const val ECONOMIC_CALENDAR = "economic_calendar"
	const val PREMIUM_ANALYTICS = "premium_analytics"
	const val PREMIUM_ANALYTICS__DAILY_EVENTS = "/daily_events"
	const val PREMIUM_ANALYTICS__TRADING_IDEAS = "/trading_ideas"
	const val PREMIUM_ANALYTICS__DIGESTS_LIST = "/digests_list"
	const val AI_ANALYTICS = "ai_analytics"
	const val MY_ACCOUNTS = "my_accounts"
	const val TWOFA = "2fa"
	const val REFINER = "refiner"

	/**
	 * ACCOUNTS__TRADING holds "/trading", which differs from TRADING "trading" only by the slash.
	 */
	const val ACCOUNTS__TRADING = "/trading"
	const val ACCOUNTS__WALLET = "/wallet"
	const val ACCOUNTS = "accounts"

	/**
	 * This is the same text as the textValue of AccountType.ZERO.
	 */
	const val ZERO = "zero"

	const val QUOTES__FAVORITES = "/favorites"
	const val QUOTES = "quotes"

	const val ACTIVE_SESSIONS = "active_sessions"
	const val NOTIFICATION_HISTORY = "notification_history"
	/**
	 * Slash-prefixed segments grouped under PROFILE by name.
	 */
	const val PROFILE__PASSPORT = "/passport"
	const val PROFILE__PHONE = "/phone"
	const val PROFILE__EMAIL = "/email"
	const val PROFILE__PAYMENTS = "/payments"
	const val PROFILE = "profile"

	const val ANALYTICS = "analytics"

	const val TRADING = "trading"

	const val SECURITY = "security"

	const val FINANCE = "finance"
	const val MORE = "more"
	const val PARTNERSHIP = "partnership"
	const val VPS = "vps"
	const val COUPON_PROMO = "coupon_promo"
	const val INVITE_FRIEND = "invite_friend"
	const val COMMISSION_COMPENSATION = "commission_compensation"
	const val GOLD_PROMO = "gold_promo"

	/**
	 * Slash-prefixed segments grouped under MORE by name, down to MORE__UPDATE_APP.
	 */
	const val MORE__ITEM = "/item"
	const val MORE__THEME = "/theme"
	const val MORE__CHANGE_LANG = "/change_lang"
	const val MORE__DESIGN_SYSTEM = "/design_system"
	const val MORE__DEBUG_WEBVIEW = "/debug_webview"
	const val MORE__UPDATE_APP = "/update_app"
}
