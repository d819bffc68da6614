/*
 * Triggers one lifecycle step for the stored target. Kinds 0 to 5 run subscribe, subscribe
 * timeout, unsubscribe, refresh timer, resubscribe timer or resubscribe on a Subscription, and
 * every other kind calls Client$1.handleClosed.
 */
package io.github.centrifugal.centrifuge;

public final class SubscriptionActionTask implements Runnable {
    // Selects which action this task runs and how the target is cast.
    public final int kind;

    public final Object target;

    public SubscriptionActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (kind) {
            case 0:
                ((Subscription) target).doSubscribe();
                break;
            case 1:
                Subscription.onSubscribeTimeout((Subscription) target);
                break;
            case 2:
                ((Subscription) target).doUnsubscribe();
                break;
            case 3:
                Subscription.onRefreshTimer((Subscription) target);
                break;
            case 4:
                Subscription.onResubscribeTimer((Subscription) target);
                break;
            case 5:
                ((Subscription) target).doResubscribe();
                break;
            // Only this default casts target to Client$1. A Subscription stored with an unlisted
            // kind therefore fails here with ClassCastException.
            default:
                Client$1.handleClosed((Client$1) target);
        }
    }
}
