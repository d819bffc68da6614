/*
 * Runs a publish or an RPC on the stored client, passing the string argument, the payload bytes
 * and the result callback through unchanged.
 */
package io.github.centrifugal.centrifuge;

public final class ClientDataTask implements Runnable {
    // Selects which Client action this task runs.
    public final int kind;

    public final Client client;
    public final String argument;
    public final byte[] data;
    public final ResultCallback callback;

    public ClientDataTask(Client client, String argument, byte[] data, ResultCallback callback, int kind) {
        this.kind = kind;
        this.client = client;
        this.argument = argument;
        this.data = data;
        this.callback = callback;
    }

    public final void run() {
        switch (kind) {
            case 0:
                Client.doPublish(client, argument, data, callback);
                break;
            // Only kind 0 publishes; every other value runs doRpc. The constructor stores the byte
            // array reference as given, so the caller shares that array with the task.
            default:
                Client.doRpc(client, argument, data, callback);
        }
    }
}
