/*
 * Bundles the values a pin text field callback needs, so one class serves two callbacks. Kind 0
 * sends a state map, one of its entries, the view ui state and the focus manager, with the new
 * string, to PinViewKt$PinView$3. Any other kind sends an item ui state and three mutable states,
 * with the new TextFieldValue, to PinItemKt. The four captured fields are untyped and mean
 * different things per kind, so constructor arguments must match the casts of the chosen branch.
 */
package com.valvonix.uikit.design_system.view.pin_view;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.text.input.TextFieldValue;

import com.valvonix.uikit.design_system.view.pin_view.state.PinItemUiState;
import com.valvonix.uikit.design_system.view.pin_view.state.PinViewUiState;

import java.util.Map;

import kotlin.jvm.functions.Function1;

// Value-change callback with four captured values; kind selects which body
// the captures and the new value are passed to.
public final class PinViewCallback implements Function1 {
    public final int kind;
    /**
     * Holds a SnapshotStateMap for kind 0 and a PinItemUiState for any other kind.
     */
    public final Object state;
    public final Object item;
    public final Object uiState;
    /**
     * For any kind other than 0 this holds a MutableState, not a FocusManager.
     */
    public final Object focusManager;

    public PinViewCallback(int kind, Object state, Object item, Object uiState, Object focusManager) {
        this.kind = kind;
        this.state = state;
        this.item = item;
        this.uiState = uiState;
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return PinViewKt$PinView$3.onPinCodeChanged(
                        (SnapshotStateMap) state,
                        (Map.Entry) item,
                        (PinViewUiState) uiState,
                        (FocusManager) focusManager,
                        (String) p1
                );
            default:
                return PinItemKt.onPinValueChanged(
                        (PinItemUiState) state,
                        (MutableState) item,
                        (MutableState) uiState,
                        (MutableState) focusManager,
                        (TextFieldValue) p1
                );
        }
    }
}
