/*
 * Adapts a keyboard action into a call that passes the held FocusManager and the action scope to
 * one of two radio-button screen handlers. The handler type, fixed at construction, chooses which
 * one.
 */
package design.compose;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.focus.FocusManager;

import com.valvonix.feature.design_system.presentation.radio_button.DesignSystemRadioButtonScreenKt;

import kotlin.jvm.functions.Function1;

// KeyboardActionHandler.java - 合成动作回调容器封装
public final class KeyboardActionHandler implements Function1 {
    public final int handlerType;
    public final FocusManager focusManager;

    public KeyboardActionHandler(FocusManager focusManager, int handlerType) {
        this.handlerType = handlerType;
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke(Object scope) {
        KeyboardActionScope actionScope = (KeyboardActionScope) scope;
        // Only 0 selects the title handler; every other value, negatives included, selects the
        // count handler.
        if (this.handlerType != 0) {
            return DesignSystemRadioButtonScreenKt.clearFocusOnCountDone(this.focusManager, actionScope);
        } else {
            return DesignSystemRadioButtonScreenKt.clearFocusOnTitleDone(this.focusManager, actionScope);
        }
    }
}
