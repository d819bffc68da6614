// Stands in for the Centrifugo client library centrifuge-java at a version newer than 0.4.1, the only one served.
package io.github.centrifugal.centrifuge;

public enum SubscriptionState { UNSUBSCRIBED, SUBSCRIBING, SUBSCRIBED }
