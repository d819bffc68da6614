/*
 * Holds an add-favourite UI state, a callback and an extra int index, then acts as a (Composer,
 * Integer) function that calls one of three static composables with all of them. Kind 0 targets
 * the symbol list block, 1 the screen state, and any other value the toolbar block.
 */
package com.valvonix.quotes.presentation.favourite.add;

import androidx.compose.runtime.Composer;

import com.valvonix.quotes.presentation.favourite.add.toolbar.ToolbarBlockKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddFavouriteScreenContent implements Function2 {
    public final int index;
    public final int kind;
    public final Function1 function;
    public final AddFavouriteScreenUiState state;

    /**
     * Parameter order differs from field order: the third argument becomes index and the fourth
     * becomes kind, so swapping them silently selects a different branch.
     */
    public AddFavouriteScreenContent(AddFavouriteScreenUiState addFavouriteScreenUiState, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.state = addFavouriteScreenUiState;
        this.function = function1;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                return AddFavouriteScreenKt.recomposeSymbolListBlock(this.state, this.function, this.index, composer, intValue);
            case 1:
                return AddFavouriteScreenKt.recomposeAddFavouriteScreenState(this.state, this.function, this.index, composer, intValue);
            default:
                return ToolbarBlockKt.renderToolbarBlock(this.state, this.function, this.index, composer, intValue);
        }
    }
}
