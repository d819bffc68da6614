/*
 * Provides a state whose four callbacks do nothing, so no action has any effect.
 */
@file:JvmName("BlockerUserScreenUiStateKt")

package com.valvonix.feature.blocked_user.presentation.ui

val testBlockerUserScreenUiState: BlockerUserScreenUiState = BlockerUserScreenUiState(
  onBack = {},
  onClose = {},
  onClickSupport = {},
  onClickLinkDocument = {}
)
