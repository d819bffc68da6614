// Stands in for the Centrifugo client library (io.github.bratara.centrifuge, not served).
package io.github.bratara.centrifuge;

public class MessageEvent {
    private final String data;

    public MessageEvent(String data) { this.data = data; }

    public String getData() { return data; }
}
