/*
 * Pairs one captured callback with one MutableState and forwards a single event to a handler
 * chosen by id: a focus change, a text change, or an image load success or error. Each handler
 * receives the callback, state and event in that order, so the id fixes which event type the
 * caller must pass.
 */
package com.valvonix.feature.payment_methods.view.components.old;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;

import coil.compose.AsyncImagePainter;

import com.valvonix.feature.common.presentation.ui.old.StyledTextField2Kt;
import com.valvonix.feature.common.presentation.ui.view.AsyncImageCustomKt;

import kotlin.jvm.functions.Function1;

public final class TextFieldDropHintLambda implements Function1 {
    public final int lambdaId;
    public final Function1 callback;
    public final MutableState state;

    /**
     * Argument order is id, state, callback, which differs from the callback-then-state order used
     * for every handler call.
     */
    public TextFieldDropHintLambda(int id, MutableState mutableState, Function1 callback) {
        this.lambdaId = id;
        this.callback = callback;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Id 0 expects a FocusState, 1 a String, 2 an AsyncImagePainter success state, and any
        // other id an error state. Passing a different type throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return TextFieldWithDropHintKt.handleFocusChange(this.callback, this.state, (FocusState) p1);
            case 1:
                return StyledTextField2Kt.onTextChanged(this.callback, this.state, (String) p1);
            case 2:
                return AsyncImageCustomKt.onAsyncImageSuccess(this.callback, this.state, (AsyncImagePainter.State.Success) p1);
            default:
                return AsyncImageCustomKt.onAsyncImageError(this.callback, this.state, (AsyncImagePainter.State.Error) p1);
        }
    }
}
