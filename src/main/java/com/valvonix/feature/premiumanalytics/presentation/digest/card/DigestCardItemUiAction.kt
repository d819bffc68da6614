package com.valvonix.feature.premiumanalytics.presentation.digest.card

import com.valvonix.domain.base.presentation.UiAction

/**
 * Sealed, so `when` over actions is exhaustive.
 */
sealed class DigestCardItemUiAction : UiAction {
    data object OnClick : DigestCardItemUiAction()
}
