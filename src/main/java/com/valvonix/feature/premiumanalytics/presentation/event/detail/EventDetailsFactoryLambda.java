/*
 * Wraps a one-argument call whose meaning depends on classId. With 0, it calls createViewModel
 * with the stored event id, the stored flag and the CreationExtras passed to invoke. With any
 * other value, it forwards a StringBuilder, the flag and a Byte argument to CodecsKt.c.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.detail;

import androidx.lifecycle.viewmodel.CreationExtras;

import io.ktor.http.CodecsKt;

import kotlin.jvm.functions.Function1;

public final class EventDetailsFactoryLambda implements Function1 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;
    // Event id string in case 0, StringBuilder otherwise.
    public final Object eventId;
    /**
     * Passed as the second argument to either target.
     */
    public final boolean dirty;

    public EventDetailsFactoryLambda(Object obj, boolean z, int i) {
        this.classId = i;
        this.eventId = obj;
        this.dirty = z;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return EventDetailsScreenKt.createViewModel((String) this.eventId, this.dirty, (CreationExtras) obj);
            default:
                StringBuilder sb = (StringBuilder) this.eventId;
                // The cast only succeeds for a Byte, and a null argument throws
                // NullPointerException when unboxed.
                byte byteValue = (Byte) obj;
                return CodecsKt.c(sb, this.dirty, byteValue);
        }
    }
}
