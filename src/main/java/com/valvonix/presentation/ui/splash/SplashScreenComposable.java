/*
 * Adapts a static composable into a Kotlin (Composer, Integer) function, unboxing the Integer and
 * passing it on as the composable's int argument.
 */
package com.valvonix.presentation.ui.splash;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SplashScreenComposable implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ComposableSingletons$SplashViewScreenKt.drawPlaceholderBar((Composer) obj, ((Integer) obj2).intValue());
    }
}
