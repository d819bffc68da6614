/*
 * Adds no logic beyond the base view model: it exposes preferenceStorage publicly and, at
 * construction, sets the analytics screen property once through setFirebaseEventPropertyScreen.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.promoApplesInSnow

import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams

class PromoDetailsApplesInSnowVm(
    val preferenceStorage: PreferenceStorage,
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.PROMO_PROMO_APPLES_IN_SNOW)
    }
}
