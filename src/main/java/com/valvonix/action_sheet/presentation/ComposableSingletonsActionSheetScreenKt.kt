/*
 * Holds one composable lambda, kept in a JVM static field, that renders ActionSheetScreen with no
 * arguments.
 */
package com.valvonix.action_sheet.presentation

import androidx.compose.runtime.Composable

/**
 * Composable lambda that shows [ActionSheetScreen].
 */
object ComposableSingletonsActionSheetScreenKt {
  @JvmField
  internal val lambda:  @Composable() () -> Unit = @Composable { ->
    ActionSheetScreen()
  }
}
