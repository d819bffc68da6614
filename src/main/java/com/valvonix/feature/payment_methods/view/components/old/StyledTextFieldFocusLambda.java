/*
 * Turns a focus change into a call to one of two bringIntoViewOnFocus functions: StyledTextFieldKt
 * for id 0 and StyledTextFieldNewKt for any other id. Each receives the same captured enabled
 * flag, coroutine scope and bring-into-view requester, plus the FocusState passed to invoke.
 */
package com.valvonix.feature.payment_methods.view.components.old;

import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.ui.focus.FocusState;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class StyledTextFieldFocusLambda implements Function1 {
    public final int lambdaId;
    public final boolean enabled;
    public final BringIntoViewRequester bringIntoViewRequester;
    public final CoroutineScope coroutineScope;

    /**
     * Id is the last parameter here. The scope and requester instances stored here are reused on
     * every focus change this lambda receives.
     */
    public StyledTextFieldFocusLambda(boolean enabled, CoroutineScope coroutineScope, BringIntoViewRequester bringIntoViewRequester, int id) {
        this.lambdaId = id;
        this.enabled = enabled;
        this.coroutineScope = coroutineScope;
        this.bringIntoViewRequester = bringIntoViewRequester;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // The two branches pass identical arguments in identical order and differ only in the
        // target class.
        switch (this.lambdaId) {
            case 0:
                return StyledTextFieldKt.bringIntoViewOnFocus(this.enabled, this.coroutineScope, this.bringIntoViewRequester, (FocusState) p1);
            default:
                return StyledTextFieldNewKt.bringIntoViewOnFocus(this.enabled, this.coroutineScope, this.bringIntoViewRequester, (FocusState) p1);
        }
    }
}
