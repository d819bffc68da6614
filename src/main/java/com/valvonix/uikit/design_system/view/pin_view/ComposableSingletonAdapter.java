/*
 * Lets one class stand in for five single-argument callbacks used by the pin input and pin view
 * composables. The kind fixed at construction picks the body, and invoke casts the argument to the
 * type that body expects before calling it.
 */
package com.valvonix.uikit.design_system.view.pin_view;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.Map;

import kotlin.jvm.functions.Function1;

// Single-argument callback that runs the lambda body selected by kind.
public final class ComposableSingletonAdapter implements Function1 {
    public final int kind;

    public ComposableSingletonAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return ComposableSingletons$InputForPinKt$1.onValueChange((TextFieldValue) p1);
            case 1:
                return ComposableSingletons$InputForPinKt$1.onDoneAction((KeyboardActionScope) p1);
            case 2:
                return ComposableSingletons$InputForPinKt$1.onNextAction((KeyboardActionScope) p1);
            case 3:
                return ComposableSingletons$PinViewKt$1.onPinChange((String) p1);
            // Every kind outside 0 to 3, including negative values, ends here, so the argument
            // must then be a Map.
            default:
                return ComposableSingletons$PinViewKt$1.onKeysChange((Map) p1);
        }
    }
}
