/*
 * View model for the payment-system verification screen. Its only work is done once at
 * construction, when it sets the analytics screen property through the base class. It keeps no
 * state of its own beyond the public preferenceStorage.
 */
package com.valvonix.feature.profile.ca.view.verification_payment_system

import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams

class VerificationPaymentSystemVM(
    val preferenceStorage: PreferenceStorage,
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {
    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.VERIFICATION_PAYMENT_SYSTEM_VIEW)
    }
}
