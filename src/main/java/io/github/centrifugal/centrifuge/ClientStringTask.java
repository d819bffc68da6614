/*
 * Applies one string-keyed change to the client. Kind 0 removes a subscription and every other
 * kind handles a server unsubscribe.
 */
package io.github.centrifugal.centrifuge;

public final class ClientStringTask implements Runnable {
    // Selects which Client action this task runs.
    public final int kind;

    public final Client client;
    public final String argument;

    public ClientStringTask(Client client, String argument, int kind) {
        this.kind = kind;
        this.client = client;
        this.argument = argument;
    }

    public final void run() {
        switch (kind) {
            case 0:
                Client.doRemoveSubscription(client, argument);
                break;
            // The string reaches either handler unchanged; no lookup or validation happens in this
            // task.
            default:
                Client.doServerUnsubscribe(client, argument);
        }
    }
}
