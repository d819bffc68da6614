// Stands in for the Centrifugo client library (io.github.bratara.centrifuge, not served).
package io.github.bratara.centrifuge;

public class SubscriptionErrorEvent {
    private final String message;

    public SubscriptionErrorEvent(String message) { this.message = message; }

    public String getMessage() { return message; }
}
