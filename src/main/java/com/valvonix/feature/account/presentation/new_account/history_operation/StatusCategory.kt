/*
 * Four named status categories, with no data or behaviour attached.
 */
package com.valvonix.feature.account.presentation.new_account.history_operation

enum class StatusCategory {
    POSITIVE,
    NEGATIVE,
    NEUTRAL,
    LINK
}
