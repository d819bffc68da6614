/*
 * Top-level analytics helpers, exposed to Java as class InteractorAuditKt: one reports screen
 * openings by route, the other reports BACK events with their origin.
 */
@file:JvmName("InteractorAuditKt")

package com.valvonix.feature.payment_methods

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor

fun openScreenEvent(route: String) {
    // When getNameAudit returns null for the route, no event is sent.
    getNameAudit(route)?.let {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.OPEN_SCREEN,
            params = arrayMapOf(AnalyticsFields.NAME.value to it)
        )
    }
}

fun eventOnBack(from: String) {
    AnalyticsInteractor.sendEvent(
        AnalyticsEvent.BACK,
        params = arrayMapOf(AnalyticsFields.FROM.value to from)
    )
}
