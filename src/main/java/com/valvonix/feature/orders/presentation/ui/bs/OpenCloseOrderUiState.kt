/*
 * Holds the looked-up order, which may be null, and the trade tap callback.
 */
package com.valvonix.feature.orders.presentation.ui.bs

import com.valvonix.domain.agora.entity.Order

data class OpenCloseOrderUiState(
    val order: Order?,
    val onClickTrade: () -> Unit,
)
