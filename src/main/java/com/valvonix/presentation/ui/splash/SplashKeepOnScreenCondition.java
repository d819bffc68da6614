/*
 * Answers the splash screen's keep-on-screen question from one of three static predicates chosen
 * by kind: 0 uses the keepOnScreenOff in SplashView$onCreate$4$1, 1 uses
 * SplashView.keepOnScreenOn, and any other value uses SplashView.keepOnScreenOff.
 */
package com.valvonix.presentation.ui.splash;

import androidx.core.splashscreen.SplashScreen;

public final class SplashKeepOnScreenCondition implements SplashScreen.KeepOnScreenCondition {
    public final int kind;

    public SplashKeepOnScreenCondition(int i) {
        this.kind = i;
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        switch (this.kind) {
            case 0:
                return SplashView$onCreate$4$1.keepOnScreenOff();
            case 1:
                return SplashView.keepOnScreenOn();
            default:
                return SplashView.keepOnScreenOff();
        }
    }
}
