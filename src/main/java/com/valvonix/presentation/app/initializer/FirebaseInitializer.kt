/*
 * An androidx.startup initializer with no dependencies that sets up the default FirebaseApp, then
 * turns off Performance Monitoring collection.
 */
package com.valvonix.presentation.app.initializer

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance

class FirebaseInitializer: Initializer<Unit> {
    override fun create(context: Context) {
        initializeFirebase(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    fun initializeFirebase(context: Context) {
        FirebaseApp.initializeApp(context)
        // This is set after initializeApp because FirebasePerformance.getInstance depends on the
        // default app existing.
        FirebasePerformance.getInstance().isPerformanceCollectionEnabled =
            false
    }
}
