/*
 * Runs a presence or presence-stats query for the stored subscription and reports through the
 * given callback. Kind 0 selects presence and any other kind selects stats.
 */
package io.github.centrifugal.centrifuge;

public final class SubscriptionResultTask implements Runnable {
    // Selects which Subscription action this task runs.
    public final int kind;

    public final Subscription subscription;
    public final ResultCallback callback;

    public SubscriptionResultTask(Subscription subscription, ResultCallback callback, int kind) {
        this.kind = kind;
        this.subscription = subscription;
        this.callback = callback;
    }

    public final void run() {
        switch (kind) {
            case 0:
                Subscription.doPresence(subscription, callback);
                break;
            // No extra argument is passed; the subscription and the callback are all that either
            // handler receives.
            default:
                Subscription.doPresenceStats(subscription, callback);
        }
    }
}
