// Stands in for the Centrifugo client library centrifuge-java at a version newer than 0.4.1, the only one served.
package io.github.centrifugal.centrifuge;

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
