/*
 * Two status values; IN_PROGRESS is the default that IslamicState uses.
 */
package com.valvonix.feature.account.presentation.new_account.view

enum class IslamicStatusType {
    IN_PROGRESS,
    CONNECT_IS_POSSIBLE
}
