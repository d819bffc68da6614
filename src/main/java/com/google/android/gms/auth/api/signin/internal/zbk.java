/*
 * Sends a remote call whose only answer is a status. b passes a zbj wrapping this request, plus
 * the value of zbe's zba, to the service's zbe method. zbj then completes the request with the
 * returned status.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class zbk extends zbl {
    public zbk(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final void b(Api.AnyClient anyClient) {
        try {
            zbe signInClient = (zbe) anyClient;
            ((zbs) signInClient.getService()).zbe(new zbj(this), signInClient.zba());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Status is itself a Result, so a failure is returned as is with no wrapper.
        return status;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
