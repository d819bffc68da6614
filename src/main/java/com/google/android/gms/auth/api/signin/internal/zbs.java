/*
 * Client-side proxy for a remote sign-in service. Each of the three calls writes the callback
 * binder and then the sign-in options into a parcel from a. It hands that parcel to b with its own
 * code: 101, 102 or 103. No answer is returned from these methods; results reach the caller later
 * through the zbr callback.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class zbs extends com.google.android.gms.internal.auth_api.zba implements IInterface {
    public zbs(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    public final void zbc(zbr zbr, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = a();
        // The callback goes in first and the options second, so the receiving side must read them
        // in this order.
        com.google.android.gms.internal.auth_api.zbc.zbc(parcel, zbr);
        com.google.android.gms.internal.auth_api.zbc.zbb(parcel, googleSignInOptions);
        b(parcel, 101);
    }

    public final void zbd(zbr zbr, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = a();
        com.google.android.gms.internal.auth_api.zbc.zbc(parcel, zbr);
        com.google.android.gms.internal.auth_api.zbc.zbb(parcel, googleSignInOptions);
        b(parcel, 102);
    }

    public final void zbe(zbr zbr, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = a();
        com.google.android.gms.internal.auth_api.zbc.zbc(parcel, zbr);
        com.google.android.gms.internal.auth_api.zbc.zbb(parcel, googleSignInOptions);
        b(parcel, 103);
    }
}
