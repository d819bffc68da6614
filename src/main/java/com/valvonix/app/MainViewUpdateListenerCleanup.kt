package com.valvonix.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Отписывает листенер обновления приложения от AppUpdateManager.
 */
internal suspend fun MainView.unregisterUpdateListenerWhenDestroyed() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
        // Unregisters only when both the listener and the manager are non-null.
        updateAppListener?.let { appUpdateManager?.unregisterListener(it) }
    }
}
