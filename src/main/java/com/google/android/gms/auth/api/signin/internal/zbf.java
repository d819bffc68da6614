/*
 * Completes a sign-in request once the remote side answers. zbb stores a non-null account with the
 * request's options through zbn. It then finishes the owning zbg request with a GoogleSignInResult
 * built from the account and the status.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

final class zbf extends zba {
    public final Context a;
    public final GoogleSignInOptions b;
    public final zbg c;

    public zbf(zbg request, Context context, GoogleSignInOptions googleSignInOptions) {
        this.c = request;
        this.a = context;
        this.b = googleSignInOptions;
    }

    @Override
    public final void zbb(GoogleSignInAccount googleSignInAccount, Status status) throws RemoteException {
        // With a null account nothing is stored, but the request is still given a result that
        // holds the null account and the status.
        if (googleSignInAccount != null) {
            zbn.zba(this.a).zbc(this.b, googleSignInAccount);
        }
        this.c.setResult(new GoogleSignInResult(googleSignInAccount, status));
    }
}
