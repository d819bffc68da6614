/*
 * Holds an add-favourite UI state and a callback function, and acts as a composable lambda that
 * takes a Composer and an int. Kind 0 emits the toolbar content with them and any other kind emits
 * the whole scaffold.
 */
package com.valvonix.quotes.presentation.favourite.add;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddFavouriteScreenBlock implements Function2 {
    public final int kind;
    public final AddFavouriteScreenUiState state;
    public final Function1 function;

    public AddFavouriteScreenBlock(AddFavouriteScreenUiState addFavouriteScreenUiState, Function1 function1, int i) {
        this.kind = i;
        this.state = addFavouriteScreenUiState;
        this.function = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments arrive as Objects through the generic Function2 interface, so they are cast
        // and unboxed before being handed to the composable.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                return AddFavouriteScreenKt.toolbarContent(this.state, this.function, composer, intValue);
            default:
                return AddFavouriteScreenKt.addFavouriteScaffold(this.state, this.function, composer, intValue);
        }
    }
}
