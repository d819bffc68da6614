/*
 * Delivers a failed command's error to its result callback through a kind-specific Client method.
 * The kinds cover publish, history, presence, presence stats, RPC, refresh and sub-refresh. The
 * task holds the command, callback and error captured when the failure was seen, so delivery
 * happens whenever the task is run.
 */
package io.github.centrifugal.centrifuge;

import io.github.centrifugal.centrifuge.internal.protocol.Protocol;

public final class CommandErrorTask implements Runnable {
    // Selects which Client handler this task runs.
    public final int kind;

    public final Client client;
    public final Protocol.Command command;
    public final ResultCallback callback;
    public final Throwable error;

    public CommandErrorTask(Client client, Protocol.Command command, ResultCallback callback, Throwable error, int kind) {
        this.kind = kind;
        this.client = client;
        this.command = command;
        this.callback = callback;
        this.error = error;
    }

    public final void run() {
        switch (kind) {
            case 0:
                Client.deliverPublishError(client, command, callback, error);
                break;
            case 1:
                Client.deliverHistoryError(client, command, callback, error);
                break;
            case 2:
                Client.deliverPresenceError(client, command, callback, error);
                break;
            case 3:
                Client.deliverPresenceStatsError(client, command, callback, error);
                break;
            case 4:
                Client.deliverRpcError(client, command, callback, error);
                break;
            case 5:
                Client.deliverRefreshError(client, command, callback, error);
                break;
            // Kinds 0 to 5 are matched explicitly. Kind 6 and every other value, negatives
            // included, go to deliverSubRefreshError, so a new kind needs its own case placed
            // before this default.
            default:
                Client.deliverSubRefreshError(client, command, callback, error);
        }
    }
}
