/*
 * Holds the snapshot the sheet renders. partnerData stays null until the partnership flow first
 * emits.
 */
package com.valvonix.partnership.view.ui.bs

import com.valvonix.partnership.data.model.PartnerData
import com.valvonix.uikit.design_system.view.button.ButtonState

data class UiState(
    val partnerData: PartnerData? = null,
    val buttonState: ButtonState = ButtonState.DEFAULT,

    val onClickCancelRequest: () -> Unit,
    val onClickClose: () -> Unit,
)
