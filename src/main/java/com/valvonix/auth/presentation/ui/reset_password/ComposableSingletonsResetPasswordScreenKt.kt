/*
 * Keeps reusable composable lambdas that draw the reset password screen with its test state, alone
 * or inside a surface.
 */
package com.valvonix.auth.presentation.ui.reset_password

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsResetPasswordScreenKt {
  @JvmField
  val resetPasswordScreenContent: @Composable () -> Unit = {
      ResetPasswordScreen(
          testResetPasswordScreenUiState,
      )
  }

  /**
   * Passes the field above as the Surface content, so the screen gets a Material3 surface behind
   * it.
   */
  @JvmField
  val resetPasswordScreenInSurface: @Composable () -> Unit = {
      Surface(
          content = resetPasswordScreenContent,
      )
  }
}
