package com.valvonix.feature.home.presentation.ui.bs

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Sends an open-screen analytics event on construction and handles both button clicks. Full access
 * logs a click and then asks the coordinator to close the bottom sheet and open full registration.
 * Later only logs a click and leaves closing to the composable. The single state object is created
 * once and never replaced.
 */
class UserRestrictedBottomSheetVM {

    private val coordinatorInteractor = CoordinatorInteractor()

    private val _uiStateFlow = MutableStateFlow(
        UserRestrictedBottomSheetUiState(
            onClickGetFullAccess = ::onClickGetFullAccess
        )
    )
    val uiStateFlow = _uiStateFlow.asStateFlow()

    init {
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.OPEN_SCREEN,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "Full Access",
                AnalyticsFields.FROM.value to "Full Access"
            )
        )
    }

    private fun onClickGetFullAccess() {
        AnalyticsInteractor.sendEventClicked(
            name = "get_full_access",
            from = "Full Access"
        )
        // The list puts closing the sheet before the full registration screen.
        coordinatorInteractor.setNavigateObjects(
            listOf(
                ComposeBottomSheet.CloseBS,
                ComposeScreen.FullRegistrationScreen,
            )
        )
    }


    fun onLaterClickEvent() {
        AnalyticsInteractor.sendEventClicked(
            name = "later_full_access",
            from = "Full Access"
        )
    }
}
