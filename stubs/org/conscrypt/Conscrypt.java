/*
 * Stand-in for org.conscrypt.Conscrypt (conscrypt-android). The served AAR's TLS provider is native code built
 * for Android devices only; on the host JVM (Robolectric) it cannot load. This provider adds no services, so
 * the JVM's own TLS stays in use; App.onCreate installs it as before.
 */
package org.conscrypt;

import java.security.Provider;

public final class Conscrypt {
    private Conscrypt() {
    }

    /** OkHttp asks before using Conscrypt's TLS; the native provider is not here, so it keeps the JVM's. */
    public static boolean isAvailable() {
        return false;
    }

    public static Provider newProvider() {
        return new Provider("Conscrypt", "2.5", "stand-in: the platform's TLS") {
        };
    }
}
