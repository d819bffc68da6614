/*
 * Turns the update app view model into one of four no-argument click handlers for that screen,
 * chosen by kind, and returns whatever the handler returns.
 */
package app.updateapp;

import com.valvonix.feature.tab_more_universal.presentation.updateapp.UpdateAppScreenKt;
import com.valvonix.feature.tab_more_universal.presentation.updateapp.UpdateAppViewVm;

import kotlin.jvm.functions.Function0;

public final class UpdateAppAction implements Function0 {

    public final int kind;
    public final UpdateAppViewVm vm;

    public UpdateAppAction(UpdateAppViewVm vm, int kind) {
        this.kind = kind;
        this.vm = vm;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 are the screen and content back clicks, and kind 2 starts the update; kind
        // 3 and any other value take the not-available back click.
        switch (this.kind) {
            case 0:
                return UpdateAppScreenKt.onUpdateAppScreenBackClick(this.vm);
            case 1:
                return UpdateAppScreenKt.onContentBackClick(this.vm);
            case 2:
                return UpdateAppScreenKt.onUpdateAppClick(this.vm);
            default:
                return UpdateAppScreenKt.onNotAvailableBackClick(this.vm);
        }
    }
}
