/*
 * Implements the hint store by wrapping each HintPref key in a new DataStoreKeyImpl and binding it
 * to the held Context through readWrite(context). Each call constructs a new wrapper, so nothing
 * is cached in this class between calls. The Boolean flags come first and the Long show times
 * follow in the same hint order, with one accessor per interface method.
 */
package com.valvonix.datastore.data

import android.content.Context

/**
 * Holds the Context that is passed to every readWrite call; it is exposed as a public property.
 */
class DataStoreHintImpl(
    val context: Context
) : DataStoreHint {
    /**
     * No type argument is written: it is inferred from the HintPref key and the declared return
     * type, which must agree, here Boolean.
     */
    override fun isHintRegistered(): ReadWrite<Boolean> {
        return DataStoreKeyImpl(HintPref.KEY_IS_HINT_REGISTERED).readWrite(context)
    }

    override fun isHintMakeDeposit(): ReadWrite<Boolean> {
        return DataStoreKeyImpl(HintPref.KEY_IS_HINT_MAKE_DEPOSIT).readWrite(context)
    }

    override fun isHintVerification(): ReadWrite<Boolean> {
        return DataStoreKeyImpl(HintPref.KEY_IS_HINT_VERIFICATION).readWrite(context)
    }

    override fun isHintAccountsMakeDeposit(): ReadWrite<Boolean> {
        return DataStoreKeyImpl(HintPref.KEY_IS_HINT_ACCOUNTS_MAKE_DEPOSIT).readWrite(context)
    }

    override fun isHintDemoBottomToolbar(): ReadWrite<Boolean> {
        return DataStoreKeyImpl(HintPref.KEY_IS_HINT_DEMO_BOTTOM_TOOLBAR).readWrite(context)
    }

    override fun isHintChatBottomToolbar(): ReadWrite<Boolean> {
        return DataStoreKeyImpl(HintPref.KEY_IS_HINT_CHAT_BOTTOM_TOOLBAR).readWrite(context)
    }

    /**
     * This is the only flag that has no show-time accessor below.
     */
    override fun isHintRegisteredDemo(): ReadWrite<Boolean> {
        return DataStoreKeyImpl(HintPref.KEY_IS_HINT_REGISTERED_DEMO).readWrite(context)
    }

    override fun isHintLessonsStart(): ReadWrite<Boolean> {
        return DataStoreKeyImpl(HintPref.KEY_IS_HINT_LESSONS_START).readWrite(context)
    }

    /**
     * Show-time accessors return Long handles; for a hint that has both, the flag says nothing
     * about when the hint was shown.
     */
    override fun hintRegisteredShowTime(): ReadWrite<Long> {
        return DataStoreKeyImpl(HintPref.KEY_HINT_REGISTERED_SHOW_TIME).readWrite(context)
    }

    override fun hintMakeDepositShowTime(): ReadWrite<Long> {
        return DataStoreKeyImpl(HintPref.KEY_HINT_MAKE_DEPOSIT_SHOW_TIME).readWrite(context)
    }

    override fun hintVerificationShowTime(): ReadWrite<Long> {
        return DataStoreKeyImpl(HintPref.KEY_HINT_VERIFICATION_SHOW_TIME).readWrite(context)
    }

    override fun hintAccountsMakeDepositShowTime(): ReadWrite<Long> {
        return DataStoreKeyImpl(HintPref.KEY_HINT_ACCOUNTS_MAKE_DEPOSIT_SHOW_TIME).readWrite(context)
    }

    override fun hintDemoBottomToolbarShowTime(): ReadWrite<Long> {
        return DataStoreKeyImpl(HintPref.KEY_HINT_DEMO_BOTTOM_TOOLBAR_SHOW_TIME).readWrite(context)
    }

    override fun hintChatBottomToolbarShowTime(): ReadWrite<Long> {
        return DataStoreKeyImpl(HintPref.KEY_HINT_CHAT_BOTTOM_TOOLBAR_SHOW_TIME).readWrite(context)
    }

    override fun hintLessonsStartShowTime(): ReadWrite<Long> {
        return DataStoreKeyImpl(HintPref.KEY_HINT_LESSONS_START_SHOW_TIME).readWrite(context)
    }

}
