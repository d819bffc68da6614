/*
 * Receives the outcome of a sent command and forwards it, together with the command, to a Client
 * handler: a reply arrives through accept and a throwable through apply. The two methods read kind
 * differently, so the success and failure paths of one instance can land on handlers for different
 * command types.
 */
package io.github.centrifugal.centrifuge;

import io.github.centrifugal.centrifuge.internal.protocol.Protocol;

import java8.util.function.Consumer;
import java8.util.function.Function;

public final class CommandHandler implements Consumer<Protocol.Reply>, Function<Throwable, Void> {
    // Selects which Client handler this instance dispatches to.
    public final int kind;

    public final Client client;
    public final Protocol.Command command;

    public CommandHandler(Client client, Protocol.Command command, int kind) {
        this.kind = kind;
        this.client = client;
        this.command = command;
    }

    @Override
    public void accept(Protocol.Reply reply) {
        // Kind 0 treats the reply as a connect reply; every other kind, 1 and 2 included, treats
        // it as a subscribe reply.
        switch (kind) {
            case 0:
                Client.onConnectReply(client, command, reply);
                break;
            default:
                Client.onSubscribeReply(client, command, reply);
                break;
        }
    }

    @Override
    public Void apply(Throwable throwable) {
        // Here kind 1 is a connect error and kind 2 a send error, while kind 0 falls to
        // onSubscribeError. For example, a kind 0 instance reaches onConnectReply on success but
        // onSubscribeError on failure.
        switch (kind) {
            case 1:
                return Client.onConnectError(client, command, throwable);
            case 2:
                return Client.onSendError(client, command, throwable);
            default:
                return Client.onSubscribeError(client, command, throwable);
        }
    }
}
