/*
 * Runs one Client action that takes no arguments, chosen by the integer kind fixed at
 * construction. Each run calls a single static Client method with the stored client. The task
 * holds only the client and the kind, both final.
 */
package io.github.centrifugal.centrifuge;

public final class ClientActionTask implements Runnable {
    // Selects which Client action this task runs.
    public final int kind;
    public final Client client;

    public ClientActionTask(Client client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Client.doConnect(client);
                break;
            case 1:
                Client.doDisconnect(client);
                break;
            case 2:
                Client.doReconnect(client);
                break;
            case 3:
                Client.doSendPing(client);
                break;
            case 4:
                Client.doRefreshToken(client);
                break;
            case 5:
                Client.doClose(client);
                break;
            case 6:
                Client.doHandleOpen(client);
                break;
            case 7:
                Client.doHandlePingTimeout(client);
                break;
            // Kinds 0 through 7 each have their own branch. Any other value falls through to
            // doShutdown, including negatives and 8 or above, so a kind outside that range shuts
            // the client down instead of being rejected.
            default:
                Client.doShutdown(client);
        }
    }
}
