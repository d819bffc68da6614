/*
 * Holds three arguments stored as Object and casts them according to kind when run. Kind 0 passes
 * a Response and a Throwable to Client$1.handleFailure, 1 sends bytes through Client, 2 publishes
 * on a Subscription, 3 processes a token, and any other kind fetches history.
 */
package io.github.centrifugal.centrifuge;

import okhttp3.Response;

public final class SubscriptionTask implements Runnable {
    // Selects which handler this task runs and how its arguments are cast.
    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;

    public SubscriptionTask(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind at 3 and stores the token in second and the error in third, the slots that the
     * kind 3 branch reads back.
     */
    public SubscriptionTask(Subscription subscription, Throwable e, String token) {
        this.kind = 3;
        this.first = subscription;
        this.second = token;
        this.third = e;
    }

    public final void run() {
        switch (kind) {
            case 0:
                Client$1.handleFailure((Client$1) first, (Response) second, (Throwable) third);
                break;
            case 1:
                Client.doSend((Client) first, (byte[]) second, (CompletionCallback) third);
                break;
            case 2:
                Subscription.doPublish((Subscription) first, (byte[]) second, (ResultCallback) third);
                break;
            case 3:
                // The arguments are reordered so that processToken receives the error before the
                // token.
                Subscription.processToken((Subscription) first, (Throwable) third, (String) second);
                break;
            // Kinds 4 and above, and negatives, cast second to HistoryOptions. A first argument
            // that is not a Subscription fails here at run time.
            default:
                Subscription.doHistory((Subscription) first, (HistoryOptions) second, (ResultCallback) third);
        }
    }
}
