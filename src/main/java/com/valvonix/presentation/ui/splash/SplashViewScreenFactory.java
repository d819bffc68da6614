/*
 * Exposes the static onSheetDismiss call as a no-argument Kotlin function that returns its result.
 */
package com.valvonix.presentation.ui.splash;

import kotlin.jvm.functions.Function0;

public final class SplashViewScreenFactory implements Function0 {
    @Override
    public final Object invoke() {
        return SplashViewScreenKt.onSheetDismiss();
    }
}
