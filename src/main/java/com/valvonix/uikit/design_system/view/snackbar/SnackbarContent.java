/*
 * Restart callback for the snackbar. It keeps a SnackbarUiState and a changed-flags int, and
 * invoke hands both, with the Composer and Integer argument, to recomposeSnackbar when kind is 0.
 * Any other kind goes to recomposeSnackbarContent.
 */
package com.valvonix.uikit.design_system.view.snackbar;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Recomposition callback capturing a SnackbarUiState and its changed flags;
// kind selects which SnackbarKt body is restarted.
public final class SnackbarContent implements Function2 {
    public final int kind;
    public final SnackbarUiState state;
    public final int changed;

    public SnackbarContent(SnackbarUiState state, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                return SnackbarKt.recomposeSnackbar(state, changed, (Composer) p1, (Integer) p2);
            default:
                return SnackbarKt.recomposeSnackbarContent(state, changed, (Composer) p1, (Integer) p2);
        }
    }
}
