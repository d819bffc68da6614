/*
 * View model for the onboarding screen; when created, it only tags analytics with the
 * ONBOARDING_VIEW screen property, and its other behaviour is inherited from BaseViewModel.
 */
package com.valvonix.app.onboarding

import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams

class OnboardingVM(
    baseViewModelParams: BaseViewModelParams,
) : BaseViewModel(baseViewModelParams) {

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.ONBOARDING_VIEW)
    }
}
