/*
 * View model for the promo rally details screen. It holds a preference storage and sets its
 * analytics screen once at construction, before the fragment can report any click through it.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.rally

import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams

class PromoRallyDetailsViewVm(
    val preferenceStorage: PreferenceStorage,
    baseViewModelParams: BaseViewModelParams,
) : BaseViewModel(baseViewModelParams) {

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.PROMO_RALLY_DETAILS_VIEW)
    }

}
