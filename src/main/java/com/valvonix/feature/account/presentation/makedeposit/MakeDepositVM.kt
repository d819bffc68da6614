/*
 * Keeps the preference storage that the deposit screen reads its link variant from, and on
 * creation passes the make-deposit screen constant to the base class's
 * setFirebaseEventPropertyScreen.
 */
package com.valvonix.feature.account.presentation.makedeposit

import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams

@ExperimentalStdlibApi
class MakeDepositVM(
    val preferenceStorage: PreferenceStorage,
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.MAKE_DEPOSIT_VIEW)
    }

}
