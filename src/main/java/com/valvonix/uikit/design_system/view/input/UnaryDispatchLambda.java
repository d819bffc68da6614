/*
 * Collects thirty one-argument callbacks into one Function1 class whose only state is a selector
 * fixed at construction. invoke casts its argument to the type the chosen case needs (semantics
 * receiver, Integer, Boolean, String, HttpRequestBuilder or URLBuilder) and returns whatever the
 * target static function returns. With no captured data, two instances built with the same
 * selector behave identically.
 */
package com.valvonix.uikit.design_system.view.input;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.valvonix.feature.account.presentation.new_account.view.AccountInfoRowKt;
import com.valvonix.uikit.design_system.view.input.state.InputUiState;
import com.valvonix.uikit.design_system.view.segmented_control.state.SegmentedControlUiState;
import com.valvonix.uikit.design_system.view.switch_.SwitchUiStateTestKt;
import com.valvonix.uikit.design_system.view.text_area.TextAreaUiStateKt;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.HttpRequestKt;
import io.ktor.http.URLBuilder;

import kotlin.jvm.functions.Function1;

/* Shared one-argument lambda; switching_field selects which body runs. */
public final class UnaryDispatchLambda implements Function1 {
    /**
     * Values 0 to 28 pick their own case; every other value, such as 29 or -1, runs the default
     * InputPassword.ignoreFocusChange call.
     */
    public final int switching_field;

    public UnaryDispatchLambda(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Argument casts happen inside each case, so an argument of the wrong type throws
        // ClassCastException. A null argument throws NullPointerException only in the unboxing
        // cases (2 to 6, 28 and default); the reference casts in the other cases let null through.
        switch (this.switching_field) {
            case 0:
                // Cases 0, 1 and 9 take a SemanticsPropertyReceiver and pass it straight to the
                // target function.
                return InputKt.setPasswordContentType((SemanticsPropertyReceiver) obj);
            case 1:
                return InputKt.setNewPasswordContentType((SemanticsPropertyReceiver) obj);
            case 2:
                // Case 2 unboxes an Integer before the call, so its argument must be a boxed int.
                return SegmentedControlUiState.noOpTabSelected(((Integer) obj).intValue());
            case 3:
                // Cases 3 to 6 each unbox a Boolean; their selectors do not follow the order of
                // the called functions (4 runs the third, 6 runs the second).
                return SwitchUiStateTestKt.onFirstTestSwitchChanged(((Boolean) obj).booleanValue());
            case 4:
                return SwitchUiStateTestKt.onThirdTestSwitchChanged(((Boolean) obj).booleanValue());
            case 5:
                return SwitchUiStateTestKt.onFourthTestSwitchChanged(((Boolean) obj).booleanValue());
            case 6:
                return SwitchUiStateTestKt.onSecondTestSwitchChanged(((Boolean) obj).booleanValue());
            case 7:
                // Cases 7 and 8 take a String, and a null String reaches the target function
                // unchanged.
                return TextAreaUiStateKt.onTestTextAreaWithMaxChanged((String) obj);
            case 8:
                return TextAreaUiStateKt.onTestTextAreaChanged((String) obj);
            case 9:
                return AccountInfoRowKt.noOpSemantics((SemanticsPropertyReceiver) obj);
            case 10:
                // Cases 10 to 25 each hand the HttpRequestBuilder to a different BuildersJvmKt
                // function and return its result.
                return BuildersJvmKt.n((HttpRequestBuilder) obj);
            case 11:
                return BuildersJvmKt.m((HttpRequestBuilder) obj);
            case 12:
                return BuildersJvmKt.d((HttpRequestBuilder) obj);
            case 13:
                return BuildersJvmKt.a((HttpRequestBuilder) obj);
            case 14:
                return BuildersJvmKt.p((HttpRequestBuilder) obj);
            case 15:
                return BuildersJvmKt.g((HttpRequestBuilder) obj);
            case 16:
                return BuildersJvmKt.i((HttpRequestBuilder) obj);
            case 17:
                return BuildersJvmKt.o((HttpRequestBuilder) obj);
            case 18:
                return BuildersJvmKt.l((HttpRequestBuilder) obj);
            case 19:
                return BuildersJvmKt.h((HttpRequestBuilder) obj);
            case 20:
                return BuildersJvmKt.f((HttpRequestBuilder) obj);
            case 21:
                return BuildersJvmKt.k((HttpRequestBuilder) obj);
            case 22:
                return BuildersJvmKt.c((HttpRequestBuilder) obj);
            case 23:
                return BuildersJvmKt.e((HttpRequestBuilder) obj);
            case 24:
                return BuildersJvmKt.j((HttpRequestBuilder) obj);
            case 25:
                return BuildersJvmKt.b((HttpRequestBuilder) obj);
            case 26:
                // Cases 26 and 27 take a URLBuilder rather than a request builder.
                return HttpRequestKt.b((URLBuilder) obj);
            case 27:
                return HttpRequestKt.a((URLBuilder) obj);
            case 28:
                // Case 28 and the default both unbox a Boolean for InputUiState.InputPassword.
                return InputUiState.InputPassword.ignoreVisiblePasswordChange(((Boolean) obj).booleanValue());
            default:
                return InputUiState.InputPassword.ignoreFocusChange(((Boolean) obj).booleanValue());
        }
    }
}
