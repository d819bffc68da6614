/*
 * Routes two composable calls over one captured InputUiState through a single Function2: selector
 * 0 calls InputKt.invokeInput and any other value calls InputKt.invokeSupportingText. Both get the
 * captured state, the captured $changed, and the Composer and Int that invoke receives.
 */
package com.valvonix.uikit.design_system.view.input;

import androidx.compose.runtime.Composer;

import com.valvonix.uikit.design_system.view.input.state.InputUiState;

import kotlin.jvm.functions.Function2;

/* Shared (Composer, Int) lambda for the input composables; switching_field selects the body. */
public final class InputComposableLambda implements Function2 {
    public final int switching_field;
    public final InputUiState $data;
    public final int $changed;

    /**
     * Argument order differs from field order: i becomes $changed and i2 becomes the selector.
     */
    public InputComposableLambda(InputUiState inputUiState, int i, int i2) {
        this.switching_field = i2;
        this.$data = inputUiState;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts run before the switch, so a non-Composer first argument or a null second
        // argument throws whichever body the selector picks.
        int i = this.switching_field;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return InputKt.invokeInput(this.$data, this.$changed, composer, intValue);
            // Any selector other than 0, including negatives, lands here and runs the
            // supporting-text call.
            default:
                return InputKt.invokeSupportingText(this.$data, this.$changed, composer, intValue);
        }
    }
}
