/*
 * Routes a captured enabled flag and changed value, plus the Composer and Integer passed to
 * invoke, to one of three composables chosen by id. Those composables live in the open trade,
 * common error block and contact-us packages.
 */
package com.valvonix.feature.orders.presentation.ui.open_trade;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.common.presentation.ui.view.UnknownErrorBlockKt;
import com.valvonix.feature.contactus.presentation.contactus.ContactusScreenKt;

import kotlin.jvm.functions.Function2;

public final class OpenTradeBlockLambda implements Function2 {
    public final int lambdaId;
    public final boolean enabled;
    public final int changed;

    /**
     * Parameter order differs from field order: changed comes first and id second, so callers
     * passing two ints positionally must not swap them.
     */
    public OpenTradeBlockLambda(int changed, int id, boolean enabled) {
        this.lambdaId = id;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int id = this.lambdaId;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        // Id 0 restarts the open trade block, id 1 the unknown error block, and any other id the
        // contact-us screen. Each receives the same four arguments in the same order.
        switch (id) {
            case 0:
                return OpenTradeBlockKt.OpenTradeBlockRestart(this.enabled, this.changed, composer, intValue);
            case 1:
                return UnknownErrorBlockKt.recomposeUnknownErrorBlock(this.enabled, this.changed, composer, intValue);
            default:
                return ContactusScreenKt.recomposeContactusScreen(this.enabled, this.changed, composer, intValue);
        }
    }
}
