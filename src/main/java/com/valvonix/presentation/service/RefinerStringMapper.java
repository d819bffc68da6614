/*
 * Adapts two static RefinerService callbacks into a one-argument Kotlin function. The kind fixed
 * at construction picks which callback receives the service and the incoming string, and that
 * callback's result is returned unchanged.
 */
package com.valvonix.presentation.service;

import kotlin.jvm.functions.Function1;

public final class RefinerStringMapper implements Function1 {
    public final int kind;
    public final RefinerService service;

    public RefinerStringMapper(RefinerService refinerService, int i) {
        this.kind = i;
        this.service = refinerService;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return RefinerService.onUidReceived(this.service, (String) obj);
            default:
                return RefinerService.onRefinerError(this.service, (String) obj);
        }
    }
}
