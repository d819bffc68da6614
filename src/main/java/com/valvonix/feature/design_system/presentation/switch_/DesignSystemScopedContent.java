/*
 * Captures a two-argument Compose content function and exposes a three-argument Kotlin function.
 * invoke() passes that content, plus the cast scope, Composer and flags, to a card list item, a
 * padded container or a top app bar end-actions lambda, and returns its result.
 */
package com.valvonix.feature.design_system.presentation.switch_;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainerKt;
import com.valvonix.feature.payment_methods.view.components.old.ViewTopAppBarKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DesignSystemScopedContent implements Function3 {
    public final Function2 content;
    // Selects which scoped content lambda invoke() runs.
    public final int variant;

    public DesignSystemScopedContent(int i, Function2 function2) {
        this.variant = i;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The expected type of the first argument depends on the variant: 0 needs a LazyItemScope,
        // 1 a PaddingValues, and 2 or any other value a RowScope. A mismatch throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                return DesignSystemCardScreenKt.testBlockListItems$lambda6$lambda5$lambda3(this.content, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return DesignSystemScreenContainerKt.PaddedBox$lambda2(this.content, (PaddingValues) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ViewTopAppBarKt.forwardTopAppBarEndActions$lambda2(this.content, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
