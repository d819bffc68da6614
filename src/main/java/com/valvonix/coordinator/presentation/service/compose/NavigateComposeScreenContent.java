/*
 * Carries the navigation screen, its host activity and the target ComposeScreen into a
 * two-argument composable callback. Index 0 renders the navigation-host content and any other
 * index renders the app-theme content. Both receive all three captured values plus the Composer
 * and the unboxed change flags.
 */
package com.valvonix.coordinator.presentation.service.compose;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;

import com.valvonix.domain.coordinator.entity.ComposeScreen;

import kotlin.jvm.functions.Function2;

public final class NavigateComposeScreenContent implements Function2 {
    // Selects which composable body this instance runs.
    public final int caseIndex;
    public final AppCompatActivity activity;
    public final ComposeScreen composeScreen;
    public final NavigateComposeScreen screen;

    public NavigateComposeScreenContent(NavigateComposeScreen navigateComposeScreen, AppCompatActivity appCompatActivity, ComposeScreen composeScreen, int i) {
        this.caseIndex = i;
        this.screen = navigateComposeScreen;
        this.activity = appCompatActivity;
        this.composeScreen = composeScreen;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // The flags arrive boxed and are unboxed before dispatch, so a null here would throw.
        int intValue = ((Integer) changed).intValue();
        switch (this.caseIndex) {
            case 0:
                return NavigateComposeScreen.composeNavHostContent(this.screen, this.activity, this.composeScreen, composer, intValue);
            default:
                return NavigateComposeScreen.appThemeContent(this.screen, this.activity, this.composeScreen, composer, intValue);
        }
    }
}
