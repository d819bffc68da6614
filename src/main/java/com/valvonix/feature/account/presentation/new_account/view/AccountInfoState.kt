/*
 * Holds one account's display data: number, raw type and leverage are required, platform, server
 * and Islamic state may be null, and the show flags default to false.
 */
package com.valvonix.feature.account.presentation.new_account.view

data class AccountInfoState(
    val number: String,
    val typeRaw: String,
    val platform: String? = null,
    val server: String? = null,
    val islamicState: IslamicState? = null,
    val isResetPasswordShow: Boolean = false,
    val isArchiveShow: Boolean = false,
    val isBtnMt5Show: Boolean = false,
    val isBtnMt4Show: Boolean = false,
    val leverage: String,
    val isShowLeverage: Boolean,
    val accountLeverageRequestIsActive: Boolean,
)
