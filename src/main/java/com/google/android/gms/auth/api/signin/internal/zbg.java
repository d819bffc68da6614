/*
 * Starts a sign-in call on the remote service. b casts the connected client to zbe, takes its
 * service as zbs, and calls zbc with a new zbf callback and the stored options. The answer then
 * comes back through that zbf, which sets this request's result. createFailedResult supplies a
 * GoogleSignInResult with no account for the failure path.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class zbg extends zbl {
    public final Context d;
    public final GoogleSignInOptions e;

    public zbg(GoogleApiClient googleApiClient, Context context, GoogleSignInOptions googleSignInOptions) {
        super(googleApiClient);
        this.d = context;
        this.e = googleSignInOptions;
    }

    @Override
    public final void b(Api.AnyClient anyClient) {
        try {
            ((zbs) ((zbe) anyClient).getService()).zbc(new zbf(this, this.d, this.e), this.e);
        } catch (Throwable thrown) {
            // Any throwable, including a checked RemoteException from the remote call, leaves
            // unchanged through rethrow. The returned RuntimeException is never actually thrown
            // here, because rethrow always throws first.
            throw rethrow(thrown);
        }
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new GoogleSignInResult(null, status);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
