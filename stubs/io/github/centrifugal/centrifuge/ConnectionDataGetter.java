// Stands in for the Centrifugo client library centrifuge-java at a version newer than 0.4.1, the only one served.
// Asked for fresh connect data (the token object) before a reconnect; answers through the callback.
package io.github.centrifugal.centrifuge;

public interface ConnectionDataGetter {
    void getConnectionData(Event event, Callback cb);

    final class Event {}

    interface Callback {
        void Done(Throwable error, byte[] data);
    }
}
