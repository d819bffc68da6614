/*
 * A fixed sample state, built with its own refresh event instance.
 */
package com.valvonix.feature.common.presentation.ui.screen_container

val testScreenContainerUiState = ScreenContainerUiState(NeedRefreshEvent())
