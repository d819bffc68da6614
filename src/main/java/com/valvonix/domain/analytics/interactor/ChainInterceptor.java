/*
 * Lets one OkHttp Interceptor class stand for two handlers: the kind fixed at construction
 * decides, on each call, whether the chain goes to AnalyticsInteractor.logHttpCall (kind 0) or to
 * RetrofitFactory.a (any other value), and that Response is returned unchanged.
 */
package com.valvonix.domain.analytics.interactor;

import com.sdk.getidlib.model.data.network.RetrofitFactory;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ChainInterceptor implements Interceptor {
    // Selects which interceptor body runs for this instance.
    public final int kind;

    public ChainInterceptor(int i) {
        this.kind = i;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (this.kind) {
            case 0:
                return AnalyticsInteractor.logHttpCall(chain);
            default:
                return RetrofitFactory.a(chain);
        }
    }
}
