/*
 * Adapts a three-argument Compose content callback to a static content function. The visibility
 * scope and composer are cast, the boxed flags are unboxed, and all three are passed on unchanged.
 */
package com.valvonix.feature.payment_methods.view.screens.add_image;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class AddImageAnimatedContent implements Function3 {
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ComposableSingletons$AddImageScreenKt.invokeLambda((AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
