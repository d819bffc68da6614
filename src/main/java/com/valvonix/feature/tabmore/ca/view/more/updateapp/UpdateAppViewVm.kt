/*
 * Creates the view model for the update-app screen, which exposes preference storage.
 */
package com.valvonix.feature.tabmore.ca.view.more.updateapp

import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams

class UpdateAppViewVm (
    val preferenceStorage: PreferenceStorage,
    baseViewModelParams: BaseViewModelParams
): BaseViewModel(baseViewModelParams) {
    /**
     * Tags analytics with this screen once, when the view model is created.
     */
    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.UPDATE_APP_VIEW2)
    }

}
