/*
 * Builds a Firebase analytics event. The current user uid and the optional value, screen, push
 * flag and click position go into one Bundle. That Bundle is stored under args_bundle_key in an
 * ArrayMap and passed to a sendEvent overload that takes a single provider.
 */
package com.valvonix.domain.analytics.interactor

import androidx.collection.arrayMapOf
import androidx.core.os.bundleOf
import com.valvonix.domain.analytics.data.AnalyticProvider
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsEventProperty
import com.valvonix.domain.analytics.data.AnalyticsPropertyClickPosition
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen

internal fun AnalyticsInteractor.sendFirebaseEvent(
    event: AnalyticsEvent,
    value: String? = null,
    screen: AnalyticsPropertyScreen? = null,
    isFromPush: Boolean? = null,
    clickPosition: AnalyticsPropertyClickPosition? = null
) {
    // A missing uid becomes an empty string, so both uuid keys always hold a non-null String.
    val uuid = userDataStoreInteractor.uid.orEmpty()
    // Null optional arguments are still put into the bundle as null entries rather than left out.
    sendEvent(
        event,
        AnalyticProvider.Firebase,
        arrayMapOf(
            "args_bundle_key" to bundleOf(
                AnalyticsEventProperty.USER_UUID.propertyName to uuid,
                "uuid_key" to uuid,
                AnalyticsEventProperty.VALUE.propertyName to value,
                AnalyticsEventProperty.CLICK_POSITION.propertyName to clickPosition?.value,
                AnalyticsEventProperty.IS_FROM_PUSH.propertyName to isFromPush,
                AnalyticsEventProperty.SCREEN.propertyName to screen?.value
            )
        )
    )
}
