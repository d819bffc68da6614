/*
 * Backs the promo details fragment: it sets the analytics screen property once at construction,
 * before any click event the fragment sends through onFirebaseEvent, and exposes the injected
 * preference storage.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.years15

import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams

class Promo15YearsDetailsViewVm(val preferenceStorage: PreferenceStorage, baseViewModelParams: BaseViewModelParams) : BaseViewModel(baseViewModelParams) {
    init { setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.PROMO_15_YEARS_DETAILS_VIEW) }
}
