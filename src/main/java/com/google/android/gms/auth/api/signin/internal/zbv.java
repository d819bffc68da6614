/*
 * Loader callbacks for SignInHubActivity. onCreateLoader builds a zbc over all current
 * GoogleApiClient instances. When the load finishes, the activity's result is set from its k and l
 * values and the activity finishes; the loaded value itself is ignored.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

final class zbv implements LoaderManager.LoaderCallbacks {
    public final SignInHubActivity a;

    public zbv(SignInHubActivity signInHubActivity) {
        this.a = signInHubActivity;
    }

    @Override
    public final Loader onCreateLoader(int i, Bundle bundle) {
        return new zbc(this.a, GoogleApiClient.getAllClients());
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        SignInHubActivity signInHubActivity = this.a;
        signInHubActivity.setResult(signInHubActivity.k(), this.a.l());
        this.a.finish();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
