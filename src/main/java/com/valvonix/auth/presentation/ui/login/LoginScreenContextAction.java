/*
 * Pairs an Android Context with a one-argument function whose argument type depends on classId.
 * Cases 0 and 1 expect a DisposableEffectScope for the login and registration screens, cases 2 and
 * 3 a String for two bank-data input bodies, and the default a KoinApplication for the Koin
 * start-up body. What the caller passes must match the cast in the selected branch.
 */
package com.valvonix.auth.presentation.ui.login;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;

import com.valvonix.auth.presentation.ui.registration.RegistrationScreenKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.bank_props.InputBankDataKt;
import com.valvonix.presentation.app.initializer.KoinInitializer;

import kotlin.jvm.functions.Function1;

import org.koin.core.KoinApplication;

public final class LoginScreenContextAction implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int classId;
    public final Context context;

    public LoginScreenContextAction(Context context, int i) {
        this.classId = i;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // Cases 0 and 1 cast the argument to DisposableEffectScope, so these instances fit
                // only where such a scope is supplied.
                return LoginScreenKt.invokeLoginScreenWithFlags$lambda$23(this.context, (DisposableEffectScope) obj);
            case 1:
                return RegistrationScreenKt.RegistrationScreen$lambda$9(this.context, (DisposableEffectScope) obj);
            case 2:
                // Cases 2 and 3 receive the argument as a String; any other type throws
                // ClassCastException.
                return InputBankDataKt.InputBankData$lambda$69$lambda$36$lambda$33$lambda$31(this.context, (String) obj);
            case 3:
                return InputBankDataKt.InputBankData$lambda$69$lambda$36$lambda$33$lambda$32(this.context, (String) obj);
            default:
                // The default expects a KoinApplication, so any number above 3 may only be used
                // where a KoinApplication is passed.
                return KoinInitializer.initKoin$lambda$0(this.context, (KoinApplication) obj);
        }
    }
}
