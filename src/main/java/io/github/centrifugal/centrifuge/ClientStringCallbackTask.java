/*
 * Runs a presence query or a presence-stats query on the stored client for the string argument and
 * reports through the given callback.
 */
package io.github.centrifugal.centrifuge;

public final class ClientStringCallbackTask implements Runnable {
    // Selects which Client action this task runs.
    public final int kind;

    public final Client client;
    public final String argument;
    public final ResultCallback callback;

    public ClientStringCallbackTask(Client client, String argument, ResultCallback callback, int kind) {
        this.kind = kind;
        this.client = client;
        this.argument = argument;
        this.callback = callback;
    }

    public final void run() {
        switch (kind) {
            case 0:
                Client.doPresence(client, argument, callback);
                break;
            // Kind 0 selects doPresence and any other value selects doPresenceStats. Both branches
            // receive the same client, argument and callback.
            default:
                Client.doPresenceStats(client, argument, callback);
        }
    }
}
