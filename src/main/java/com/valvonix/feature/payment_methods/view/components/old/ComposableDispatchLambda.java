/*
 * Wraps a captured Function2 and, by id, hands it to one of nine helpers. Most of these take a
 * Composer and boxed Integer for content in app bars, composition locals, activity content and
 * test layouts. Ids 2 and 3 differ: their arguments are a String and a List, passed with the
 * function to UtilsKt.a and StringValuesKt.a. Callers must pair each id with the argument types
 * its branch casts to, or invoke throws ClassCastException.
 */
package com.valvonix.feature.payment_methods.view.components.old;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.common.presentation.ui.app_composition_local.AppCompositionLocalKt;
import com.valvonix.feature.common.presentation.ui.app_composition_local.SetContentViewWithLocalKt;
import com.valvonix.feature.design_system.presentation.view.TestBlockKt;

import io.ktor.client.engine.UtilsKt;
import io.ktor.util.StringValuesKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ComposableDispatchLambda implements Function2 {
    public final int lambdaId;
    public final Function2 function;

    public ComposableDispatchLambda(int id, Function2 function) {
        this.lambdaId = id;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.lambdaId) {
            case 0:
                // The Integer is passed on boxed and is not unboxed here, so a null p2 does not
                // fail in this class.
                return ViewCollapsingTopAppBarKt.invokeContent((Composer) p1, (Integer) p2, this.function);
            case 1:
                return ViewTopAppBarKt.forwardTopAppBarEndContent((Composer) p1, (Integer) p2, this.function);
            case 2:
                // Only ids 2 and 3 treat the arguments as a String and a List rather than a
                // Composer and Integer.
                return UtilsKt.a(this.function, (String) p1, (List) p2);
            case 3:
                return StringValuesKt.a(this.function, (String) p1, (List) p2);
            case 4:
                return AppCompositionLocalKt.invokeContentLambda((Composer) p1, (Integer) p2, this.function);
            case 5:
                return SetContentViewWithLocalKt.activityContent((Composer) p1, (Integer) p2, this.function);
            case 6:
                return SetContentViewWithLocalKt.composeViewContent((Composer) p1, (Integer) p2, this.function);
            case 7:
                return TestBlockKt.invokeLtrContent((Composer) p1, (Integer) p2, this.function);
            // Any id outside 0 to 7 reaches the right-to-left test content, not only 8.
            default:
                return TestBlockKt.invokeRtlContent((Composer) p1, (Integer) p2, this.function);
        }
    }
}
