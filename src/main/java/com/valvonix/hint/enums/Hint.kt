/*
 * Maps each hint to the string resource holding its message. Some entries share a resource, such
 * as HOME_VERIFICATION and ACCOUNTS_VERIFICATION, so the constant, not the resource id, tells
 * hints apart.
 */
package com.valvonix.hint.enums

import com.valvonix.hint.R

enum class Hint(val hintMessageStrId: Int) {

    HOME_REGISTERED(R.string.hint_registered),
    HOME_MAKE_DEPOSIT_ACCOUNT(R.string.hint_make_deposit_account),
    HOME_MAKE_DEPOSIT_WALLET(R.string.hint_make_deposit_wallet),
    HOME_VERIFICATION(R.string.hint_verification),
    BOTTOM_TOOLBAR_DEMO(R.string.hint_demo_bottom_toolbar),
    BOTTOM_TOOLBAR_CHAT(R.string.hint_chat_bottom_toolbar),
    ACCOUNTS_VERIFICATION(R.string.hint_verification),
    ACCOUNTS_MAKE_DEPOSIT_ACCOUNT(R.string.hint_account_make_deposit_account),
    ACCOUNTS_MAKE_DEPOSIT_WALLET(R.string.hint_account_make_deposit_wallet),
    REGISTERED_DEMO(R.string.hint_registered_demo),
    DEMO_TRADING_LESSONS(R.string.hint_demo_trading_lessons),
    /**
     * The five LESSON01 hints come in numbered order and are followed by
     * DEMO_TRADING_END_LESSON01, whose text is a dialog message string rather than a hint string.
     */
    DEMO_TRADING_LESSON01_HINT01(R.string.hint_demo_trading_01),
    DEMO_TRADING_LESSON01_HINT02(R.string.hint_demo_trading_02),
    DEMO_TRADING_LESSON01_HINT03(R.string.hint_demo_trading_03),
    DEMO_TRADING_LESSON01_HINT04(R.string.hint_demo_trading_04),
    DEMO_TRADING_LESSON01_HINT05(R.string.hint_demo_trading_05),
    DEMO_TRADING_END_LESSON01(R.string.dialog_demo_lessons_end_message);

}
