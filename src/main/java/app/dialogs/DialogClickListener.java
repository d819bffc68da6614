/*
 * Adapts a Kotlin callback to an Android dialog button listener. On click it hands the callback,
 * the dialog and the pressed button code to the alert dialog screen's positive or negative
 * handler, as chosen by kind.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.valvonix.domain.coordinator.entity.AlertDialogScreen;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Function0 callback;

    public DialogClickListener(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 always takes the positive handler and any other value the negative one, whichever
        // button code arrives in which.
        switch (this.kind) {
            case 0:
                ((AlertDialogScreen.Companion) null).onPositiveButtonClick(
                    this.callback, dialog, which);
                return;
            default:
                ((AlertDialogScreen.Companion) null).onNegativeButtonClick(
                    this.callback, dialog, which);
                return;
        }
    }
}
