/*
 * Keeps two shared RowScope content lambdas, one drawing AcceptCodeLabel and one WrongCodeLabel,
 * so callers reuse the same instances.
 */
package com.valvonix.auth.presentation.auth.twoFA

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAuthTwoFAView {

  internal val lambda1: @Composable RowScope.() -> Unit = { AcceptCodeLabel() }

  internal val lambda2: @Composable RowScope.() -> Unit = { WrongCodeLabel() }
}
