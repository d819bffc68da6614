// Stands in for the Centrifugo client library (io.github.bratara.centrifuge, not served).
package io.github.bratara.centrifuge;

public class ErrorEvent {
    private final Throwable error;
    private final int httpResponseCode;

    public ErrorEvent(Throwable error, int httpResponseCode) {
        this.error = error;
        this.httpResponseCode = httpResponseCode;
    }

    public Throwable getError() { return error; }

    public int getHttpResponseCode() { return httpResponseCode; }
}
