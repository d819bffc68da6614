// Stands in for the Centrifugo client library centrifuge-java at a version newer than 0.4.1, the only one served.
// Subscription events; every method does nothing unless overridden.
package io.github.centrifugal.centrifuge;

public class SubscriptionEventListener {
    public void onError(Subscription sub, SubscriptionErrorEvent event) {}

    public void onJoin(Subscription sub, JoinEvent event) {}

    public void onPublication(Subscription sub, PublicationEvent event) {}

    public void onSubscribed(Subscription sub, SubscribedEvent event) {}

    public void onSubscribing(Subscription sub, SubscribingEvent event) {}
}
