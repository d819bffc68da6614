/*
 * Routes the reply or failure of a command that returns a result to the matching Client handler,
 * along with the command and the caller's ResultCallback. The commands covered are publish,
 * history, presence, presence stats, RPC and refresh. accept checks the even kinds 0 to 8 and
 * apply checks the odd kinds 1 to 9, and each method defaults to a refresh handler.
 */
package io.github.centrifugal.centrifuge;

import io.github.centrifugal.centrifuge.internal.protocol.Protocol;

import java8.util.function.Consumer;
import java8.util.function.Function;

public final class CommandResultHandler implements Consumer<Protocol.Reply>, Function<Throwable, Void> {
    // Selects which Client handler this instance dispatches to.
    public final int kind;

    public final Client client;
    public final Protocol.Command command;
    public final ResultCallback callback;

    public CommandResultHandler(Client client, Protocol.Command command, ResultCallback callback, int kind) {
        this.kind = kind;
        this.client = client;
        this.command = command;
        this.callback = callback;
    }

    public void accept(Protocol.Reply reply) {
        // A kind matches on only one of the two paths. For example, kind 4 makes accept call
        // onPresenceReply, but apply has no case for 4 and calls onRefreshError.
        switch (kind) {
            case 0:
                Client.onPublishReply(client, command, callback, reply);
                break;
            case 2:
                Client.onHistoryReply(client, command, callback, reply);
                break;
            case 4:
                Client.onPresenceReply(client, command, callback, reply);
                break;
            case 6:
                Client.onPresenceStatsReply(client, command, callback, reply);
                break;
            case 8:
                Client.onRpcReply(client, command, callback, reply);
                break;
            // Any kind not listed ends here as a refresh reply, odd kinds included.
            default:
                Client.onRefreshReply(client, command, callback, reply);
        }
    }

    public Void apply(Throwable throwable) {
        // The odd kinds here are each one higher than the matching even kind in accept: 1 publish,
        // 3 history, 5 presence, 7 presence stats and 9 RPC.
        switch (kind) {
            case 1:
                return Client.onPublishError(client, command, callback, throwable);
            case 3:
                return Client.onHistoryError(client, command, callback, throwable);
            case 5:
                return Client.onPresenceError(client, command, callback, throwable);
            case 7:
                return Client.onPresenceStatsError(client, command, callback, throwable);
            case 9:
                return Client.onRpcError(client, command, callback, throwable);
            // Every unlisted kind is treated as a refresh error, even kinds included. The returned
            // Void can only be null.
            default:
                return Client.onRefreshError(client, command, callback, throwable);
        }
    }
}
