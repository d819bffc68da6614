/*
 * Forwards the outcome of a byte-data fetch, its error and its payload, to Client for processing.
 * Kind 0 handles connect data and every other kind handles refresh data.
 */
package io.github.centrifugal.centrifuge;

public final class ClientErrorDataTask implements Runnable {
    // Selects which Client handler this task runs.
    public final int kind;

    public final Client client;
    public final Throwable error;
    public final byte[] data;

    public ClientErrorDataTask(Client client, Throwable error, byte[] data, int kind) {
        this.kind = kind;
        this.client = client;
        this.error = error;
        this.data = data;
    }

    public final void run() {
        switch (kind) {
            case 0:
                Client.processConnectData(client, error, data);
                break;
            // No check is made here on error or data; both reach the Client handler exactly as the
            // constructor received them.
            default:
                Client.processRefreshData(client, error, data);
        }
    }
}
