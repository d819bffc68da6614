/*
 * Exposes soft-keyboard visibility to Compose as state that starts as Closed. A DisposableEffect
 * keyed on the current view adds a global-layout listener, which re-measures the visible window
 * frame after every layout pass and sets Opened or Closed. The listener is removed when the effect
 * is disposed, which happens when the composable leaves or the view changes.
 */
package com.valvonix.uikit.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

@Composable
fun keyboardAsMutableState(): MutableState<Keyboard> {
    val keyboardState = remember { mutableStateOf(Keyboard.Closed) }
    val view = LocalView.current

    DisposableEffect(view) {
        registerKeyboardListener(view, keyboardState, this)
    }

    return keyboardState
}

// The keyboard counts as open when it hides more than 15% of the root view's height.
private fun updateKeyboardState(view: View, keyboardState: MutableState<Keyboard>) {
    // With a root height of 2000 and a visible bottom of 1400, the hidden strip is 600. That
    // exceeds 300, so the state becomes Opened.
    val visibleBounds = Rect().also { view.getWindowVisibleDisplayFrame(it) }
    val viewHeight = view.rootView.height
    keyboardState.value =
        if (viewHeight - visibleBounds.bottom > viewHeight * 0.15) Keyboard.Opened else Keyboard.Closed
}

private fun registerKeyboardListener(
    view: View,
    keyboardState: MutableState<Keyboard>,
    disposableValue: DisposableEffectScope,
): DisposableEffectResult {
    val listener = ViewTreeObserver.OnGlobalLayoutListener { updateKeyboardState(view, keyboardState) }
    view.viewTreeObserver.addOnGlobalLayoutListener(listener)

    return disposableValue.onDispose {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
