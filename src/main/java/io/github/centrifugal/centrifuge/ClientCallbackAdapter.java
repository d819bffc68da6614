/*
 * Adapts a Client to four callback interfaces by forwarding each callback to a static Client
 * handler: token delivery, result completion, byte-data delivery and OkHttp proxy authentication.
 * A single kind value steers every method of an instance. The handler reached therefore depends
 * both on which method the caller invokes and on the kind the adapter was built with.
 */
package io.github.centrifugal.centrifuge;

import io.github.centrifugal.centrifuge.internal.protocol.Protocol;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class ClientCallbackAdapter implements TokenCallback, ResultCallback, Authenticator, DataCallback {
    // Selects which Client handler each callback dispatches to.
    public final int kind;

    public final Client client;

    public ClientCallbackAdapter(Client client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public void Done(Throwable e, byte[] data) {
        // Only kind 3 reaches onConnectData; every other kind, 0 and 1 included, goes to
        // onRefreshData.
        switch (kind) {
            case 3:
                Client.onConnectData(client, e, data);
                break;
            default:
                Client.onRefreshData(client, e, data);
        }
    }

    @Override
    public void Done(Throwable e, String token) {
        // Only kind 0 reaches onConnectToken. For example, an instance built with kind 3 would
        // send a token arriving here to onRefreshToken.
        switch (kind) {
            case 0:
                Client.onConnectToken(client, e, token);
                break;
            default:
                Client.onRefreshToken(client, e, token);
        }
    }

    @Override
    public Request authenticate(Route route, Response response) {
        // Ignores kind and passes the route and the challenge response straight to Client. Under
        // OkHttp's Authenticator contract, a null return gives up on authenticating.
        return Client.authenticateProxy(client, route, response);
    }

    @Override
    public void onDone(Throwable error, Object refreshResult) {
        // Kind 1 reaches onRefreshDone and any other kind reaches onRefreshRetryDone. The cast
        // throws ClassCastException if the result is not a Protocol.RefreshResult, while null
        // passes through.
        switch (kind) {
            case 1:
                Client.onRefreshDone(client, error, (Protocol.RefreshResult) refreshResult);
                break;
            default:
                Client.onRefreshRetryDone(client, error, (Protocol.RefreshResult) refreshResult);
        }
    }
}
