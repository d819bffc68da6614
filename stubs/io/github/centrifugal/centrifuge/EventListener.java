// Stands in for the Centrifugo client library centrifuge-java at a version newer than 0.4.1, the only one served.
// Client events; every method does nothing unless overridden.
package io.github.centrifugal.centrifuge;

public class EventListener {
    public void onConnected(Client client, ConnectedEvent event) {}

    public void onConnecting(Client client, ConnectingEvent event) {}

    public void onDisconnected(Client client, DisconnectedEvent event) {}

    public void onError(Client client, ErrorEvent event) {}

    public void onMessage(Client client, MessageEvent event) {}
}
