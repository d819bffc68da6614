package com.valvonix.feature.home.presentation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Writes the unread-notifications flag into the home screen UI state.
 * @property vm the ViewModel.
 */
internal class NoReadNotificationsCollector(private val vm: HomeScreenVM) :
    FlowCollector<Boolean> {

    /**
     * Only noReadNotification changes; update retries its lambda if another writer changes state
     * concurrently.
     */
    override suspend fun emit(value: Boolean) {
        vm._uiState.update {
            it.copy(isExistUnReadNotifications = value)
        }
    }
}
