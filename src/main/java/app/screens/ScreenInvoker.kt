/*
 * Bundles five captured values with a selector so that one class serves as the single-argument
 * callback for seven different calls, from effect registration and text-field drawing to web-view
 * creation. invoke casts each capture to the type its branch expects, so the creator must store
 * values in the slots that branch reads. screenType values below 0 or above 5 take the last
 * branch.
 */
package app.screens

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldCursorKt
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl

import com.valvonix.feature.account.presentation.deposit.DepositScreenVM
import com.valvonix.feature.account.presentation.deposit.createWebView as createDepositWebView
import com.valvonix.feature.account.presentation.withdrawal.WithdrawalScreenVM
import com.valvonix.feature.account.presentation.withdrawal.WithdrawalUiState
import com.valvonix.feature.account.presentation.withdrawal.createWebView as createWithdrawalWebView
import com.valvonix.feature.payment_methods.utils.registerEffect
import com.valvonix.webview.presentation.webview.WebViewScreenUiState
import com.valvonix.webview.presentation.webview.WebViewScreenVM
import com.valvonix.webview.presentation.webview.createWebViewScreen

import kotlin.jvm.internal.Ref

// Single-argument function whose body is chosen by screenType; the captured values are passed on to it
@Suppress("UNCHECKED_CAST")
class ScreenInvoker(
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val capture4: Any?,
    @JvmField val capture5: Any?,
    @JvmField val screenType: Int
) : (Any?) -> Any? {

    // The fourth argument is kept as capture5 and the second state as capture4
    constructor(
        capture1: Any?,
        capture2: Any?,
        state: MutableState<*>?,
        capture5: Any?,
        state2: MutableState<*>?,
        screenType: Int
    ) : this(capture1, capture2, state, state2, capture5, screenType)

    /**
     * Branches 0 and 4 read capture5 before capture4, which together with the secondary
     * constructor's swap gives the callee its arguments in the order passed to that constructor.
     * The last branch reads the launcher from capture4, where the secondary constructor would
     * store a MutableState, so that branch needs the primary constructor.
     */
    override fun invoke(p1: Any?): Any? {
        return when (screenType) {
            0 -> registerEffect(
                capture1 as ActivityResultRegistry,
                capture2 as ActivityResultContract<Any?, Any?>,
                capture3 as MutableState<Any?>,
                capture5 as State<Any?>,
                capture4 as MutableState<Any?>,
                p1 as DisposableEffectScope
            )
            // Reads the slots in their stored order, so values passed to the primary constructor
            // arrive unchanged.
            1 -> TextFieldCursorKt.a(
                capture1 as CursorAnimationState,
                capture2 as OffsetMapping,
                capture3 as TextFieldValue,
                capture4 as LegacyTextFieldState,
                capture5 as Brush,
                p1 as ContentDrawScope
            )
            // capture4 and capture5 are both cast to Function1, so swapping them fails no cast and
            // only changes which function the callee gets as which parameter.
            2 -> AndroidLegacyPlatformTextInputServiceAdapter.b(
                capture1 as TextFieldValue,
                capture2 as AndroidLegacyPlatformTextInputServiceAdapter,
                capture3 as ImeOptions,
                capture4 as Function1<*, *>,
                capture5 as Function1<*, *>,
                p1 as LegacyTextInputMethodRequest
            )
            // capture5 is the only nullable cast in this class; every other branch fails if a
            // capture it reads is null.
            3 -> NavControllerImpl.i(
                capture1 as Ref.BooleanRef,
                capture2 as List<*>,
                capture3 as Ref.IntRef,
                capture4 as NavControllerImpl,
                capture5 as Bundle?,
                p1 as NavBackStackEntry
            )
            // The launcher is read from capture5 and the second state from capture4, matching
            // branch 0's layout.
            4 -> createDepositWebView(
                capture1 as Activity,
                capture2 as DepositScreenVM,
                capture3 as MutableState<Any?>,
                capture5 as ManagedActivityResultLauncher<Any?, Any?>,
                capture4 as MutableState<Any?>,
                p1 as Context
            )
            // capture4 and capture5 are both Strings, so nothing at run time checks their order.
            5 -> createWithdrawalWebView(
                capture1 as Activity,
                capture2 as WithdrawalUiState,
                capture3 as WithdrawalScreenVM,
                capture4 as String,
                capture5 as String,
                p1 as Context
            )
            else -> createWebViewScreen(
                capture1 as Activity,
                capture2 as WebViewScreenVM,
                capture3 as MutableState<Any?>,
                capture4 as ManagedActivityResultLauncher<Any?, Any?>,
                capture5 as WebViewScreenUiState,
                p1 as Context
            )
        }
    }
}
