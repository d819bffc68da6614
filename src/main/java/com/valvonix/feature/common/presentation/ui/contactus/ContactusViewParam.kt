/*
 * Optional caller hooks, each run on its click before the coordinator navigates.
 */
package com.valvonix.feature.common.presentation.ui.contactus

data class ContactusViewParam(
    val onClickTelegram: (() -> Unit)? = null,
    val onClickChat2Desk: (() -> Unit)? = null,
    val onClickWhatsApp: (() -> Unit)? = null,
)
