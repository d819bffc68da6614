/*
 * A suspending MainView extension that ties the cleanup of the update listener to the view's
 * lifecycle.
 */
package com.valvonix.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.awaitCancellation

/**
 * Отписывает листенер обновления приложения от AppUpdateManager.
 */
internal suspend fun MainView.unregisterUpdateListenerWhenDestroyed() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        try {
            // Suspends until the lifecycle drops below CREATED, which cancels the block so that
            // the finally clause runs.
            awaitCancellation()
        } finally {
            // Skipped when either the listener or the manager is null.
            updateAppListener?.let { appUpdateManager?.unregisterListener(it) }
        }
    }
}
