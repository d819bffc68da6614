/*
 * Binds a SplashView to one of two static actions as a no-argument Kotlin function. Kind 0 runs
 * useRemoteConfig2 and every other kind runs useLocalConfig2, and that call's result is returned.
 */
package com.valvonix.presentation.ui.splash;

import kotlin.jvm.functions.Function0;

public final class SplashViewAction implements Function0 {
    public final int kind;
    public final SplashView view;

    public SplashViewAction(SplashView splashView, int i) {
        this.kind = i;
        this.view = splashView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SplashView$onCreate$4$1.useRemoteConfig2(this.view);
            default:
                return SplashView$onCreate$4$1.useLocalConfig2(this.view);
        }
    }
}
