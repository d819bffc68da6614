/*
 * Names two account screens: the account list and a single account.
 */
package com.valvonix.feature.common.presentation.account

enum class AccountScreens {
    AccountListScreen, AccountScreen
}
