// Stands in for the Centrifugo client library (io.github.bratara.centrifuge, not served).
package io.github.bratara.centrifuge;

public class ConnectingEvent {
    private final int code;
    private final String reason;

    public ConnectingEvent(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    public int getCode() { return code; }

    public String getReason() { return reason; }
}
