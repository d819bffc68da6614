// Stands in for the Centrifugo client library centrifuge-java at a version newer than 0.4.1, the only one served.
// A channel subscription: subscribe() waits (SUBSCRIBING) until the client is connected and the server
// answers the subscribe command; publications on the channel go to its listener.
package io.github.centrifugal.centrifuge;

public class Subscription {
    private final Client client;
    private final String channel;
    private final SubscriptionEventListener listener;
    private volatile SubscriptionState state = SubscriptionState.UNSUBSCRIBED;

    Subscription(Client client, String channel, SubscriptionEventListener listener) {
        this.client = client;
        this.channel = channel;
        this.listener = listener;
    }

    public String getChannel() { return channel; }

    public SubscriptionState getState() { return state; }

    public void subscribe() {
        if (state != SubscriptionState.UNSUBSCRIBED) return;
        toSubscribing();
        client.sendSubscribe(this);
    }

    public void unsubscribe() {
        if (state == SubscriptionState.UNSUBSCRIBED) return;
        state = SubscriptionState.UNSUBSCRIBED;
        client.sendUnsubscribe(this);
    }

    void toSubscribing() {
        state = SubscriptionState.SUBSCRIBING;
        listener.onSubscribing(this, new SubscribingEvent());
    }

    void subscribed() {
        if (state != SubscriptionState.SUBSCRIBING) return;
        state = SubscriptionState.SUBSCRIBED;
        listener.onSubscribed(this, new SubscribedEvent());
    }

    void failed(String message) {
        state = SubscriptionState.UNSUBSCRIBED;
        listener.onError(this, new SubscriptionErrorEvent(message));
    }

    void publication(byte[] data) {
        if (state != SubscriptionState.UNSUBSCRIBED) listener.onPublication(this, new PublicationEvent(data));
    }

    void joined() {
        listener.onJoin(this, new JoinEvent());
    }
}
