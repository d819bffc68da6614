// Stands in for firebase-perf's FirstDrawDoneListener (not served): runs a callback on a view's
// first draw. a(..) is the global-layout step the app's ViewLayoutListener calls by its R8 name.
package com.google.firebase.perf.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

public final class FirstDrawDoneListener implements ViewTreeObserver.OnDrawListener {
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private final View view;
    private Runnable callback;
    private boolean added;

    public FirstDrawDoneListener(View view, Runnable callback) {
        this.view = view;
        this.callback = callback;
    }

    /** Adds the draw listener once the view has a live tree observer. */
    public static void a(FirstDrawDoneListener listener, View view) {
        if (listener.added || !view.getViewTreeObserver().isAlive()) return;
        listener.added = true;
        view.getViewTreeObserver().addOnDrawListener(listener);
    }

    @Override
    public void onDraw() {
        Runnable run = callback;
        if (run == null) return;
        callback = null;
        mainThreadHandler.postAtFrontOfQueue(run);
        mainThreadHandler.post(() -> {
            if (view.getViewTreeObserver().isAlive()) view.getViewTreeObserver().removeOnDrawListener(this);
        });
    }
}
