/*
 * Declares paired accessors for each UI hint: a Boolean flag and, for most hints, a Long show
 * time. isHintRegisteredDemo has no matching show-time accessor, so for that hint callers get only
 * the flag.
 */
package com.valvonix.datastore.data

interface DataStoreHint {

    fun isHintRegistered(): ReadWrite<Boolean>

    fun isHintMakeDeposit(): ReadWrite<Boolean>

    fun isHintVerification(): ReadWrite<Boolean>

    fun isHintAccountsMakeDeposit(): ReadWrite<Boolean>

    fun isHintDemoBottomToolbar(): ReadWrite<Boolean>

    fun isHintChatBottomToolbar(): ReadWrite<Boolean>

    fun isHintRegisteredDemo(): ReadWrite<Boolean>

    fun isHintLessonsStart(): ReadWrite<Boolean>

    fun hintRegisteredShowTime(): ReadWrite<Long>

    fun hintMakeDepositShowTime(): ReadWrite<Long>

    fun hintVerificationShowTime(): ReadWrite<Long>

    fun hintAccountsMakeDepositShowTime(): ReadWrite<Long>

    fun hintDemoBottomToolbarShowTime(): ReadWrite<Long>

    fun hintChatBottomToolbarShowTime(): ReadWrite<Long>

    fun hintLessonsStartShowTime(): ReadWrite<Long>

}
