/*
 * Snapshot of contact numbers, authorisation and click handlers; a null number means that
 * channel's click sets no navigation target.
 */
package com.valvonix.feature.common.presentation.ui.contactus

data class ContactusViewUiState(
    val telegramPhone: String?,
    val whatsAppPhone: String?,
    val isAuthorized: Boolean,
    val onClickChat2Desk: () -> Unit,
    val onClickTelegram: () -> Unit,
    val onClickWhatsApp: () -> Unit,
)
