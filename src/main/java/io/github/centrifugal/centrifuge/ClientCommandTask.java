/*
 * Runs one of two handlers with two arguments stored as Object and cast only at run time. Kind 0
 * hands a ByteString to Client$1.handleMessage; every other kind sends a Protocol.Command through
 * Client.doSendCommand.
 */
package io.github.centrifugal.centrifuge;

import io.github.centrifugal.centrifuge.internal.protocol.Protocol;

import okio.ByteString;

public final class ClientCommandTask implements Runnable {
    // Selects which handler this task runs and how its arguments are cast.
    public final int kind;

    public final Object first;
    public final Object second;

    public ClientCommandTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final void run() {
        switch (kind) {
            case 0:
                Client$1.handleMessage((Client$1) first, (ByteString) second);
                break;
            // A caller that pairs the wrong objects with a kind gets a ClassCastException on the
            // thread that runs the task, not at construction.
            default:
                Client.doSendCommand((Client) first, (Protocol.Command) second);
        }
    }
}
