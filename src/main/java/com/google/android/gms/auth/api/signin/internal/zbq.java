/*
 * Decodes incoming transactions for the sign-in callbacks interface and forwards them to the zbr
 * methods. Code 101 carries an account and a status for zbb. Codes 102 and 103 each carry only a
 * status, for zbc and zbd. A handled code gets a no-exception reply; any other code returns false
 * and leaves the reply untouched.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class zbq extends com.google.android.gms.internal.auth_api.zbb implements zbr {
    public zbq() {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean a(int i, Parcel parcel, Parcel parcel2) {
        try {
            if (i == 101) {
                // The account is read before the status, so the sender must write them in that
                // same order.
                GoogleSignInAccount account = (GoogleSignInAccount) com.google.android.gms.internal.auth_api.zbc.zba(parcel, GoogleSignInAccount.CREATOR);
                Status status = (Status) com.google.android.gms.internal.auth_api.zbc.zba(parcel, Status.CREATOR);
                com.google.android.gms.internal.auth_api.zbc.zbd(parcel);
                zbb(account, status);
            } else if (i == 102) {
                Status status = (Status) com.google.android.gms.internal.auth_api.zbc.zba(parcel, Status.CREATOR);
                com.google.android.gms.internal.auth_api.zbc.zbd(parcel);
                zbc(status);
            } else if (i != 103) {
                return false;
            } else {
                Status status = (Status) com.google.android.gms.internal.auth_api.zbc.zba(parcel, Status.CREATOR);
                com.google.android.gms.internal.auth_api.zbc.zbd(parcel);
                zbd(status);
            }
            // Written only after a handler returns normally. If a handler throws, the throwable
            // leaves through rethrow and this is skipped.
            parcel2.writeNoException();
            return true;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
