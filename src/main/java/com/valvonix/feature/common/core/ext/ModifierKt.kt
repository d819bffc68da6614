/*
 * Adds bottom padding that follows the on-screen keyboard height. On Android R and later it uses
 * Compose's imePadding. Earlier versions measure the keyboard on every global layout of the
 * current view, keep the height in pixels in remembered state, and convert it to dp for the
 * padding. The layout listener is added when the effect enters composition and removed when it is
 * disposed.
 */
package com.valvonix.feature.common.core.ext

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView

fun Modifier.compatibleImePadding() = composed {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Modifier.imePadding()
    } else {
        val view = LocalView.current
        val imeHeight = remember { mutableIntStateOf(0) }

        // Keyed on Unit, so the listener is registered once and is not registered again if the
        // view changes.
        DisposableEffect(Unit) {
            registerImeListener(view, imeHeight, this)
        }

        val density = LocalDensity.current
        val paddingBottom = with(density) { imeHeight.intValue.toDp() }

        Modifier.padding(bottom = paddingBottom)
    }
}

// The keyboard counts as shown only when it covers more than 15% of the root view.
private fun updateImeHeight(view: View, imeHeight: MutableIntState) {
    val rect = Rect()
    view.getWindowVisibleDisplayFrame(rect)
    val screenHeight = view.rootView.height
    // Whatever lies below the visible frame counts as keyboard: a 2000 px root with a visible
    // bottom of 1200 gives 800.
    val keypadHeight = screenHeight - rect.bottom
    val threshold = screenHeight * 0.15

    // With a 2000 px root the threshold is 300, so a 200 px gap gives 0 while an 800 px gap stays
    // 800.
    imeHeight.intValue = if (keypadHeight > threshold) keypadHeight else 0
}

private fun registerImeListener(
    view: View,
    imeHeight: MutableIntState,
    scope: DisposableEffectScope
): DisposableEffectResult {
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        updateImeHeight(view, imeHeight)
    }
    view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    // Removes the same listener instance, so layouts after disposal no longer write to the state.
    return scope.onDispose {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
