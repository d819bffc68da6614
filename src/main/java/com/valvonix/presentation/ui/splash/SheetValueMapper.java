/*
 * Adapts a static sheet-value check to a one-argument Kotlin function, casting the argument to
 * SheetValue before delegating.
 */
package com.valvonix.presentation.ui.splash;

import androidx.compose.material3.SheetValue;

import kotlin.jvm.functions.Function1;

public final class SheetValueMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return SplashViewScreenKt.rejectSheetValueChange((SheetValue) obj);
    }
}
