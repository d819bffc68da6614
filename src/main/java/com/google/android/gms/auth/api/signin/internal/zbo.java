/*
 * Dispatches incoming binder transactions for the revocation service interface named in the
 * constructor. Code 1 runs zbb, code 2 runs zbc, and any other code returns false, so the
 * transaction is not handled.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;

public abstract class zbo extends com.google.android.gms.internal.auth_api.zbb implements zbp {
    public zbo() {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override
    public final boolean a(int i, Parcel parcel, Parcel parcel2) {
        try {
            if (i != 1) {
                if (i != 2) {
                    return false;
                }
                zbc();
                return true;
            }
            // Neither branch reads the incoming parcel or writes anything to the reply parcel.
            zbb();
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
