/*
 * Callback for a zbk request: the status passed to zbd becomes that request's result, with no
 * account attached.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class zbj extends zba {
    public final zbk a;

    public zbj(zbk request) {
        this.a = request;
    }

    @Override
    public final void zbd(Status status) throws RemoteException {
        this.a.setResult(status);
    }
}
