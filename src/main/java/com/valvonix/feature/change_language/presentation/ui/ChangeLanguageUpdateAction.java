/*
 * Stateless Function0 whose invoke returns whatever ChangeLanguageScreenVM$updateLanguage$1.unit()
 * returns.
 */
package com.valvonix.feature.change_language.presentation.ui;

import kotlin.jvm.functions.Function0;

public final class ChangeLanguageUpdateAction implements Function0 {
    @Override
    public final Object invoke() {
        return ChangeLanguageScreenVM$updateLanguage$1.unit();
    }
}
