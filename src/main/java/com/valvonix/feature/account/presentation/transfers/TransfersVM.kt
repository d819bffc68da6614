/*
 * View model for the transfers screen whose only behavior is setting the analytics screen property
 * to TRANSFER_VIEW when it is constructed.
 */
package com.valvonix.feature.account.presentation.transfers

import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams

class TransfersVM constructor(
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {

    init {
        // Set screen property for firebase
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.TRANSFER_VIEW)
    }
}
