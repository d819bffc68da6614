/*
 * Turns a Lottie animation state into a no-argument progress supplier. Index 0 asks
 * AiAnalyticsScreenKt.magicLoadingProgress and any other index asks
 * BonusBanner48WithTimerKt.animationProgress.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main;

import com.airbnb.lottie.compose.LottieAnimationState;
import com.valvonix.feature.home.presentation.ui.banner48.BonusBanner48WithTimerKt;

import kotlin.jvm.functions.Function0;

// Shared lambda class; index selects which body runs.
public final class LottieAnimationStateFunction0 implements Function0 {
    public final int index;
    public final LottieAnimationState animationState;

    public LottieAnimationStateFunction0(LottieAnimationState lottieAnimationState, int index) {
        this.index = index;
        this.animationState = lottieAnimationState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Function0.invoke must return an Object, so the result is boxed with
                // Float.valueOf and callers receive a Float.
                return Float.valueOf(AiAnalyticsScreenKt.magicLoadingProgress(this.animationState));
            default:
                // Any index other than 0 reads progress through the banner helper, even though
                // this class sits in the AI analytics package.
                return Float.valueOf(BonusBanner48WithTimerKt.animationProgress(this.animationState));
        }
    }
}
