/*
 * Runnable that carries a RolloutsStateSubscriber and a RolloutsState and, when run, passes both
 * to one of two static RolloutsStateSubscriptionsHandler calls chosen by a kind code. Packing the
 * pair into a Runnable lets the delivery be scheduled wherever a Runnable is accepted.
 */
package app.rollouts;

import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

/**
 * Passes a {@link RolloutsState} to a {@link RolloutsStateSubscriber}
 * through {@link RolloutsStateSubscriptionsHandler}.
 */
public final class RolloutsStateNotifier implements Runnable {
    public final RolloutsStateSubscriber subscriber;
    public final RolloutsState rolloutsState;
    // Selects which handler call is made.
    public final int kind;

    public RolloutsStateNotifier(
            RolloutsStateSubscriber subscriber, RolloutsState rolloutsState, int kind) {
        this.kind = kind;
        this.subscriber = subscriber;
        this.rolloutsState = rolloutsState;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RolloutsStateSubscriptionsHandler.b(subscriber, rolloutsState);
                break;
            // Any kind other than 0 takes this branch, and both values are passed exactly as
            // stored at construction.
            default:
                RolloutsStateSubscriptionsHandler.c(subscriber, rolloutsState);
        }
    }
}
