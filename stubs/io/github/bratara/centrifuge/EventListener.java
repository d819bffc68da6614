// Stands in for the Centrifugo client library (io.github.bratara.centrifuge, not served).
// Client events; every method does nothing unless overridden.
package io.github.bratara.centrifuge;

public class EventListener {
    public void onConnected(Client client, ConnectedEvent event) {}

    public void onConnecting(Client client, ConnectingEvent event) {}

    public void onDisconnected(Client client, DisconnectedEvent event) {}

    public void onError(Client client, ErrorEvent event) {}

    public void onMessage(Client client, MessageEvent event) {}
}
