// Stands in for the Centrifugo client library (io.github.bratara.centrifuge, not served).
// Asked for fresh connect data (the token object) before a reconnect; answers through the callback.
package io.github.bratara.centrifuge;

public interface ConnectionDataGetter {
    void getConnectionData(Event event, Callback cb);

    final class Event {}

    interface Callback {
        void Done(Throwable error, byte[] data);
    }
}
