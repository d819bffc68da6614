/*
 * Bundles the callbacks the blocked-user screen invokes on user actions.
 */
package com.valvonix.feature.blocked_user.presentation.ui

data class BlockerUserScreenUiState(
  val onBack: () -> Unit,
  val onClose: () -> Unit,
  val onClickSupport: () -> Unit,
  val onClickLinkDocument: () -> Unit
)
