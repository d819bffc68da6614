/*
 * Turns order-related user actions into analytics calls: each method passes a fixed event label
 * and a screen name to the analytics interactor. Most events are tagged with the orders list
 * screen name, while onClickAllOrders uses the home view's screen name. The class keeps only
 * constants, so its methods can be called in any order.
 */
package com.valvonix.feature.orders.presentation.domain

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor

class AuditOrdersInteractor {
    /**
     * Refers to AnalyticsInteractor directly without constructing it, so every instance of this
     * class sends through that same object.
     */
    private val analyticsInteractor = AnalyticsInteractor
    private val ordersListScreen = "Orders List Screen"

    fun onClickOrder() = analyticsInteractor.sendEventClicked(
        AnalyticsFields.ORDER.value,
        ordersListScreen,
    )

    /**
     * Tagged with the home view screen rather than the orders list, unlike the other click events
     * here.
     */
    fun onClickAllOrders() = analyticsInteractor.sendEventClicked(
        "all_orders",
        AnalyticsPropertyScreen.HOME_VIEW.screenNameUniversal
    )

    fun onClickOrderTrade() = analyticsInteractor.sendEventClicked(
        "order_trade",
        ordersListScreen
    )

    fun onClickClosedOrders() = analyticsInteractor.sendEventClicked(
        "tab_closed_orders",
        ordersListScreen
    )

    fun onClickOpenOpenedOrders() = analyticsInteractor.sendEventClicked(
        "tab_open_orders",
        ordersListScreen
    )

    fun onClickTrade() = analyticsInteractor.sendEventClicked(
        "trade",
        ordersListScreen
    )

    /**
     * Sent as an OPEN_SCREEN event rather than a click, with parameters naming the order screen
     * and the orders list it was opened from.
     */
    fun onOpenCloseOrderEvent() {
        analyticsInteractor.sendEvent(
            AnalyticsEvent.OPEN_SCREEN, params = arrayMapOf(
                AnalyticsFields.NAME.value to AnalyticsFields.ORDER.value,
                AnalyticsFields.FROM.value to ordersListScreen
        ))
    }
}
