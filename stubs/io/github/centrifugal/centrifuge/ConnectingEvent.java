// Stands in for the Centrifugo client library centrifuge-java at a version newer than 0.4.1, the only one served.
package io.github.centrifugal.centrifuge;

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
