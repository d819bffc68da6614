/*
 * Routes a click on a GenericFullScreenError to one of that class's two static handlers, passing
 * the stored action, the error view and the clicked view.
 */
package app.fullscreenerror;

import android.view.View;

import com.sdk.getidlib.ui.common.GenericFullScreenError;

import kotlin.jvm.functions.Function0;

public final class FullScreenErrorClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 action;
    public final GenericFullScreenError errorView;

    public FullScreenErrorClickListener(Function0 action, GenericFullScreenError errorView, int kind) {
        this.kind = kind;
        this.action = action;
        this.errorView = errorView;
    }

    @Override
    public final void onClick(View view) {
        // A kind of 0 selects handler b, and any other kind, including negatives, selects handler
        // a.
        switch (this.kind) {
            case 0:
                GenericFullScreenError.b(this.action, this.errorView, view);
                return;
            default:
                GenericFullScreenError.a(this.action, this.errorView, view);
                return;
        }
    }
}
