/*
 * Sends one analytics event from a ViewModel. The coroutine runs on viewModelScope with the IO
 * dispatcher, so it is cancelled when the ViewModel is cleared. It reads the user uuid from the
 * data store, bundles the optional properties and hands them to the analytics manager.
 */
package com.valvonix.feature.common.util.ext

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsEventProperty
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.service.analytics.IAnalyticsManager
import com.valvonix.datastore.data.DataStoreSetting

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The returned Job can be joined to wait until the event has been handed off.
 */
fun ViewModel.sendFirebaseEvent(
    analyticsManager: IAnalyticsManager,
    dataStore: DataStoreSetting,
    eventName: AnalyticsEvent,
    screen: AnalyticsPropertyScreen? = null,
    value: String? = null,
    clickPosition: AnalyticsPropertyClickPosition? = null,
    isFromPush: Boolean? = null
): Job = viewModelScope.launch(Dispatchers.IO) {
    // Suspends until the uuid flow emits. An empty flow gives null.
    val uuid = dataStore.dataStoreUser().uuid().get().firstOrNull()
    // A null argument is still stored, as a key with a null value.
    val bundle = bundleOf(
        AnalyticsEventProperty.USER_UUID.propertyName to uuid,
        AnalyticsEventProperty.VALUE.propertyName to value,
        AnalyticsEventProperty.CLICK_POSITION.propertyName to clickPosition?.value,
        AnalyticsEventProperty.IS_FROM_PUSH.propertyName to isFromPush
    )
    // The screen key is left out entirely when no screen is given.
    screen?.let {
        bundle.putString(AnalyticsEventProperty.SCREEN.propertyName, it.value)
    }
    analyticsManager.sendFirebaseEventWithBundle(eventName, bundle)
}
