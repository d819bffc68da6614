/*
 * Carries a Subscription, a ResultCallback and a channel string so a failure can be reported
 * later. It can act as a Function returning Void or as a Consumer of the throwable. apply checks
 * kinds 0, 2 and 4, and accept checks kind 1, each with a default for all other values.
 */
package io.github.centrifugal.centrifuge;

import java8.util.function.Consumer;
import java8.util.function.Function;

public final class SubscriptionCallbackTask implements Function<Throwable, Void>, Consumer<Throwable> {
    // Selects which Subscription handler this instance dispatches to.
    public final int kind;

    public final Subscription subscription;
    public final ResultCallback callback;
    public final String channel;

    public SubscriptionCallbackTask(Subscription subscription, ResultCallback callback, String channel, int kind) {
        this.kind = kind;
        this.subscription = subscription;
        this.callback = callback;
        this.channel = channel;
    }

    /**
     * Differs from the other constructor only in the order of the channel and callback parameters;
     * the stored fields end up the same.
     */
    public SubscriptionCallbackTask(Subscription subscription, String channel, ResultCallback callback, int kind) {
        this.kind = kind;
        this.subscription = subscription;
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public Void apply(Throwable throwable) {
        // Kind 0 is a publish failure, 2 a history failure and 4 a presence failure. Kinds 1, 3
        // and any other value fall to the presence-stats handler. Each handler takes the callback
        // before the subscription.
        switch (kind) {
            case 0:
                return Subscription.onPublishFailure(callback, subscription, channel, throwable);
            case 2:
                return Subscription.onHistoryFailure(callback, subscription, channel, throwable);
            case 4:
                return Subscription.onPresenceFailure(callback, subscription, channel, throwable);
            default:
                return Subscription.onPresenceStatsFailure(callback, subscription, channel, throwable);
        }
    }

    @Override
    public void accept(Throwable throwable) {
        // Only kind 1 goes to completeWithError; every other kind, 0 and 2 included, goes to
        // completeWithErrorLater.
        switch (kind) {
            case 1:
                Subscription.completeWithError(callback, subscription, channel, throwable);
                break;
            default:
                Subscription.completeWithErrorLater(callback, subscription, channel, throwable);
        }
    }
}
