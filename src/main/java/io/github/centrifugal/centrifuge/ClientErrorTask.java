/*
 * Hands the outcome of a token fetch, an error and a token string, to Client. Kind 0 processes a
 * connect token and every other kind processes a refresh token.
 */
package io.github.centrifugal.centrifuge;

public final class ClientErrorTask implements Runnable {
    // Selects which Client handler this task runs.
    public final int kind;

    public final Client client;
    public final Throwable error;
    public final String message;

    public ClientErrorTask(Client client, Throwable error, String message, int kind) {
        this.kind = kind;
        this.client = client;
        this.error = error;
        this.message = message;
    }

    public final void run() {
        switch (kind) {
            case 0:
                Client.processConnectToken(client, error, message);
                break;
            // The message field carries the token string. It is passed after the error to match
            // the parameter order of both Client handlers.
            default:
                Client.processRefreshToken(client, error, message);
        }
    }
}
