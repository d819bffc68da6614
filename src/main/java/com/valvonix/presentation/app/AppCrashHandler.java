/*
 * Forwards an uncaught thread exception, with its thread, to one of two static handlers chosen by
 * the kind passed at construction.
 */
package com.valvonix.presentation.app;

import io.sentry.ILogger;
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector;

public final class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    public final int kind;
    public final Object target;

    public AppCrashHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        switch (this.kind) {
            case 0:
                App.handleUncaughtException((Thread.UncaughtExceptionHandler) this.target, t, e);
                return;
            // Any kind other than 0 lands here, so target must then be an ILogger or the cast
            // throws.
            default:
                SentryFrameMetricsCollector.d((ILogger) this.target, t, e);
                return;
        }
    }
}
