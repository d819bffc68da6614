package com.valvonix.feature.premiumanalytics.presentation.digest.card

import com.valvonix.domain.base.presentation.UiAction

/**
 * Sealed and internal, so `when` over actions is exhaustive within this module.
 */
internal sealed class DigestCardItemUiAction : UiAction {
    data object OnClick : DigestCardItemUiAction()
}
