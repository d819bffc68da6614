/*
 * Holds, in one immutable value, what Login2FASmsScreen receives: display flags, texts and button
 * states, plus the callbacks for back, code entry, confirm and help.
 */
package com.valvonix.auth.presentation.ui.login_2fa_sms

import com.valvonix.uikit.design_system.view.button.ButtonState

data class Login2FASmsScreenUiState(
  val isLoading: Boolean,
  val isRefresh: Boolean,
  val isSkeleton: Boolean,
  val isError: Boolean,
  val enabled: Boolean,
  val phoneSubtitle: String,
  val verifyCode: String,
  val verifyCodeDescription: String,
  val verifyCodeIsError: Boolean,
  val confirmBtnState: ButtonState,
  val helpBtnState: ButtonState,
  val onBack: () -> Unit,
  val onChangeVerifyCode: (String) -> Unit,
  val onClickConfirmBtn: () -> Unit,
  val onClickHelpBtn: () -> Unit,
)
