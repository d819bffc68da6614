// Stands in for the Centrifugo client library (io.github.bratara.centrifuge, not served).
package io.github.bratara.centrifuge;

public class PublicationEvent {
    private final byte[] data;

    public PublicationEvent(byte[] data) { this.data = data; }

    public byte[] getData() { return data; }
}
