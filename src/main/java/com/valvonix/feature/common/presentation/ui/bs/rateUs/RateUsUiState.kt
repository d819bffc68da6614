/*
 * Bundles the sheet's click callbacks; onSubmitClick receives the entered feedback text.
 */
package com.valvonix.feature.common.presentation.ui.bs.rateUs

data class RateUsUiState(
    val onDislikeClick: () -> Unit,
    val onLikeClick: () -> Unit,
    val onOkClick: () -> Unit,
    val onSubmitClick: (String) -> Unit,
)
