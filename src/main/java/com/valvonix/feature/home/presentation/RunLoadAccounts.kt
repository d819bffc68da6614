/*
 * Requests accounts from accountListInteractor, wrapping the call in the accounts trace start and
 * finish only when withTrace is true.
 */
package com.valvonix.feature.home.presentation

import com.valvonix.domain.analytics.trackers.Trace

internal suspend fun HomeScreenVM.runLoadAccounts(withTrace: Boolean) {
    if (withTrace) Trace.REQUEST_HOME_SCREEN_ACCOUNTS.start()

    accountListInteractor.getAccounts()

    if (withTrace) Trace.REQUEST_HOME_SCREEN_ACCOUNTS.finish()
}
