/*
 * Carries the refresh event that keys the container's bar recoloring.
 */
package com.valvonix.feature.common.presentation.ui.screen_container

data class ScreenContainerUiState(
    val needRefreshEvent: NeedRefreshEvent
)
