/*
 * Base ViewModel that carries an optional analytics screen property and a shared restriction
 * check.
 */
package com.valvonix.feature.common.presentation.base

import androidx.lifecycle.ViewModel
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor

abstract class BaseViewModel : ViewModel() {
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    var eventPropertyScreen: AnalyticsPropertyScreen? = null

    fun checkUserNotRestricted(): Boolean {
        // When the REGISTRATION_SSO_ADD_REG feature reports allowed, the method asks the
        // coordinator to show the user restricted bottom sheet and returns false. Otherwise it
        // returns true and navigates nowhere.
        return if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG)) {
            coordinatorInteractor.setNavigateObject(
                ComposeBottomSheet.UserRestrictedBottomSheet
            )
            return false
        } else
            return true
    }

}
