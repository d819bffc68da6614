/*
 * Wraps one target stored as Object so it can serve as a token callback, a result callback or an
 * OkHttp Dns resolver. Each method casts the target to the type it needs. Only the token path
 * reads kind; onDone and lookup ignore it. A target of the wrong type fails with
 * ClassCastException when the method is called, not at construction.
 */
package io.github.centrifugal.centrifuge;

import io.github.centrifugal.centrifuge.internal.protocol.Protocol;

import java.net.UnknownHostException;
import java.util.List;

public final class DelegatingCallback implements TokenCallback, ResultCallback, okhttp3.Dns {
    // Selects which Subscription handler the token callback dispatches to.
    public final int kind;

    /**
     * Must be a Subscription for the callback methods and the library's Dns for lookup; nothing
     * checks which at construction.
     */
    public final Object target;

    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Adapts the library's own Dns resolver to OkHttp's Dns interface.
    @Override
    public List lookup(String hostname) throws UnknownHostException {
        // The raw List from resolve is returned unchecked, so its elements must be InetAddress
        // values for OkHttp to use them.
        return ((Dns) target).resolve(hostname);
    }

    @Override
    public void onDone(Throwable error, Object refreshResult) {
        // The cast throws ClassCastException unless refreshResult is a Protocol.SubRefreshResult
        // or null.
        Subscription.onSubRefreshDone((Subscription) target, error, (Protocol.SubRefreshResult) refreshResult);
    }

    @Override
    public void Done(Throwable e, String token) {
        // Kind 0 sends the token to onSubscriptionToken and any other value sends it to
        // onRefreshToken.
        switch (kind) {
            case 0:
                Subscription.onSubscriptionToken((Subscription) target, e, token);
                break;
            default:
                Subscription.onRefreshToken((Subscription) target, e, token);
        }
    }
}
