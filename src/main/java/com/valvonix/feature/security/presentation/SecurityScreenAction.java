/*
 * Binds a `SecurityScreenVM` to one of six screen callbacks as a no-argument Kotlin function.
 * `$arity` decides which `SecurityScreenKt` or `SecurityScreenVM` helper `invoke()` calls, and the
 * view model is passed to it as the only argument.
 */
package com.valvonix.feature.security.presentation;

import kotlin.jvm.functions.Function0;

public final class SecurityScreenAction implements Function0 {
    // Selects which call invoke() makes.
    public final int $arity;
    /**
     * The view model handed to every branch of `invoke()`; it is fixed at construction.
     */
    public final SecurityScreenVM function;
    
    public SecurityScreenAction(final SecurityScreenVM securityScreenVM, final int n) {
        this.$arity = n;
        this.function = securityScreenVM;
    }
    
    @Override
    public final Object invoke() {
        switch ($arity) {
            case 0:
                return SecurityScreenKt.SecurityScreen$lambda$5(this.function);
            case 1:
                return SecurityScreenKt.SecurityScreen$lambda$3(this.function);
            case 2:
                return SecurityScreenKt.SecurityScreen$lambda$7(this.function);
            case 3:
                return SecurityScreenKt.SecurityScreen$lambda$11(this.function);
            // Case 4 and the default go through `SecurityScreenVM`'s `access$` helpers rather than
            // `SecurityScreenKt`. Any value outside 0 to 4 reaches the default, `lambda$10`.
            case 4:
                return SecurityScreenVM.access$SecurityScreen$lambda$11(this.function);
            default:
                return SecurityScreenVM.access$SecurityScreen$lambda$10(this.function);
        }
    }
}
