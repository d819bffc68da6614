/*
 * A view model that passes its params to BaseViewModel and, on construction, sets the analytics
 * screen property to the update-app view.
 */
package com.valvonix.app.update_app_view.fragment

import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams

class UpdateAppVM(
    baseViewModelParams: BaseViewModelParams,
) : BaseViewModel(baseViewModelParams) {

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.UPDATE_APP_VIEW)
    }
}
