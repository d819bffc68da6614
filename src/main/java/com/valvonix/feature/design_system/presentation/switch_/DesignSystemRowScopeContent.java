/*
 * Holds a MutableState and exposes a three-argument Kotlin function for row content. invoke()
 * casts the RowScope, Composer and flags and passes them, after the stored state, to one of four
 * avatar-block lambdas in DesignSystemAvatarScreenKt.
 */
package com.valvonix.feature.design_system.presentation.switch_;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function3;

public final class DesignSystemRowScopeContent implements Function3 {
    // Selects which avatar block lambda invoke() runs.
    public final int variant;
    public final MutableState state;

    public DesignSystemRowScopeContent(MutableState mutableState, int i) {
        variant = i;
        state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Variant 0 selects the available block, 1 the inactive block, 2 the unavailable block,
        // and 3 or any other value the skeleton block.
        switch (variant) {
            case 0:
                return DesignSystemAvatarScreenKt.availableAvatarBlock$lambda8(state, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return DesignSystemAvatarScreenKt.inactiveAvatarBlock$lambda11(state, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return DesignSystemAvatarScreenKt.unavailableAvatarBlock$lambda9(state, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return DesignSystemAvatarScreenKt.skeletonAvatarBlock$lambda14(state, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
