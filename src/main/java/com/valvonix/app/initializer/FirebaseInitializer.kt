/*
 * Startup initializer that brings up the default Firebase app and then turns off Firebase
 * Performance collection; it depends on no other initializer.
 */
package com.valvonix.app.initializer

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance

class FirebaseInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        FirebaseApp.initializeApp(context)
        FirebasePerformance.getInstance().isPerformanceCollectionEnabled = false
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf()
    }
}
