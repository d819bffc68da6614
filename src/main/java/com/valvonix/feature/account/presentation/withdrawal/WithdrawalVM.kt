/*
 * View model for the withdrawal screen; at construction it tags analytics with the withdrawal
 * screen property, and everything else comes from BaseViewModel.
 */
package com.valvonix.feature.account.presentation.withdrawal

import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.service.analytics.IAnalyticsManager
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams

class WithdrawalVM(
    private val analyticsManager: IAnalyticsManager,
    baseViewModelParams: BaseViewModelParams
) :
    BaseViewModel(baseViewModelParams) {

    init {
        // Runs once per instance, before the fragment reports any event.
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.WITHDRAWAL_VIEW)
    }
}
