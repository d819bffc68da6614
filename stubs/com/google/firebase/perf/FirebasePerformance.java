// Stands in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served):
// keeps the collection switch; no traces leave the device.
package com.google.firebase.perf;

import com.google.firebase.FirebaseApp;

public class FirebasePerformance {
    private static FirebasePerformance instance;
    private volatile boolean performanceCollectionEnabled = true;

    public static synchronized FirebasePerformance getInstance() {
        FirebaseApp.getInstance(); // throws as the library does when Firebase is not initialised
        if (instance == null) instance = new FirebasePerformance();
        return instance;
    }

    public boolean isPerformanceCollectionEnabled() {
        return performanceCollectionEnabled;
    }

    public void setPerformanceCollectionEnabled(boolean enable) {
        performanceCollectionEnabled = enable;
    }
}
