/*
 * Fixed sample state with both numbers set, an authorised user and no-op click handlers.
 */
@file:JvmName("ContactusViewUiStateKt")

package com.valvonix.feature.common.presentation.ui.contactus

val testContactusViewUiState = ContactusViewUiState(
    telegramPhone = "12345678",
    whatsAppPhone = "987654321",
    isAuthorized = true,
    onClickChat2Desk = {},
    onClickTelegram = {},
    onClickWhatsApp = {},
)
