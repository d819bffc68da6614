/*
 * Binds the extra verification bottom sheet's view model to either its verify or its close click
 * handler, so the sheet can take the result as a no-argument callback.
 */
package app.solbeno;

import com.valvonix.feature.profile.presentation.ui.document.bs.extra_verify.ExtraVerificationBottomSheetKt;
import com.valvonix.feature.profile.presentation.ui.document.bs.extra_verify.ExtraVerificationBottomSheetVM;

import kotlin.jvm.functions.Function0;

public final class ExtraVerificationAction implements Function0 {

    public final int kind;
    public final ExtraVerificationBottomSheetVM vm;

    public ExtraVerificationAction(ExtraVerificationBottomSheetVM vm, int kind) {
        this.kind = kind;
        this.vm = vm;
    }

    @Override
    public final Object invoke() {
        // Kind 0 verifies, and any other value closes the sheet.
        switch (this.kind) {
            case 0:
                return ExtraVerificationBottomSheetKt.onVerifyClick(this.vm);
            default:
                return ExtraVerificationBottomSheetKt.onCloseClick(this.vm);
        }
    }
}
