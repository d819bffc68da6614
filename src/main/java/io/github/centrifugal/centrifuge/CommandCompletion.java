/*
 * Joins the success and failure paths of one sub-refresh command. A reply goes to
 * onSubRefreshReply and a throwable goes to onSubRefreshError, each together with the original
 * command and the DelegatingCallback that started it.
 */
package io.github.centrifugal.centrifuge;

import io.github.centrifugal.centrifuge.internal.protocol.Protocol;

import java8.util.function.Consumer;
import java8.util.function.Function;

public final class CommandCompletion implements Consumer<Protocol.Reply>, Function<Throwable, Void> {
    public final Client client;
    public final Protocol.Command command;
    public final DelegatingCallback handler;

    public CommandCompletion(Client client, Protocol.Command command, DelegatingCallback handler) {
        this.client = client;
        this.command = command;
        this.handler = handler;
    }

    @Override
    public void accept(Protocol.Reply reply) {
        Client.onSubRefreshReply(client, command, handler, reply);
    }

    @Override
    public Void apply(Throwable throwable) {
        // Void can hold only null, so this returns null unless the Client handler throws.
        return Client.onSubRefreshError(client, command, handler, throwable);
    }
}
