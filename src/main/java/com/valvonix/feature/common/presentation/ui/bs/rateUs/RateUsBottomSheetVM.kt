/*
 * Drives a rate-us bottom sheet. Its UI state only carries the four click handlers as callbacks,
 * sheet-mode changes go out as one-shot effects, and navigation goes through the coordinator. A
 * dislike switches the sheet to the feedback mode. A like writes false to the local rating flag
 * and queues the Google Play rating screen, then the sheet close. Submit sends the typed feedback
 * on the IO dispatcher, then either switches to the thanks mode or shows an error toast.
 */
package com.valvonix.feature.common.presentation.ui.bs.rateUs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvonix.core.DeviceDataInteractor
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.appratingsystem.interactor.FeedbackInteractor
import com.valvonix.domain.appratingsystem.repository.remote.request.FeedbackDataRequest
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.entity.RateUsGooglePlayScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RateUsBottomSheetVM : ViewModel(), KoinComponent {

    private val preferenceStorage: PreferenceStorage by inject()
    private val feedbackInteractor: FeedbackInteractor by inject()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val coordinator = CoordinatorInteractor()

    /**
     * With no replay, an effect emitted while nothing collects is lost; the one-slot buffer lets
     * tryEmit succeed once for a slow collector, and a second pending value makes it return false.
     */
    private val _effects = MutableSharedFlow<RateUsEffect>(extraBufferCapacity = 1)
    val effects: SharedFlow<RateUsEffect> = _effects.asSharedFlow()

    /**
     * The handlers are method references bound once, and nothing here ever replaces this state.
     */
    private val _uiState = MutableStateFlow(
        RateUsUiState(
            onDislikeClick = ::onDislikeClick,
            onLikeClick = ::onLikeClick,
            onOkClick = ::onOkClick,
            onSubmitClick = ::onSubmitClick
        )
    )
    val uiState: StateFlow<RateUsUiState> = _uiState.asStateFlow()

    /**
     * tryEmit does not suspend, so it works both from click handlers and inside the IO coroutine;
     * its result is ignored.
     */
    private fun emit(next: SheetMode) {
        _effects.tryEmit(RateUsEffect.SwitchMode(next))
    }

    private fun onDislikeClick() {
        emit(SheetMode.DislikeFeedback)
    }

    private fun onLikeClick() {
        val email = preferenceStorage.userEmail
        val deviceId = DeviceDataInteractor.getDeviceId()
        // The flag write runs on IO while navigation is set at once, so the two steps are not
        // ordered.
        viewModelScope.launch(Dispatchers.IO) {
            preferenceStorage.isLocalAvailableEstimateApp = false
        }

        // The rating screen comes first in the list, then the close of the sheet.
        coordinator.setNavigateObjects(
            listOf<INavigateObjectScreen>(
                RateUsGooglePlayScreen(email, deviceId),
                ComposeBottomSheet.CloseBS,
            )
        )
    }

    private fun onOkClick() {
        coordinator.setNavigateObject(ComposeBottomSheet.CloseBS)
    }

    private fun onSubmitClick(valueFromUI: String) {
        val email = preferenceStorage.userEmail
        val deviceId = DeviceDataInteractor.getDeviceId()
        val uid = userDataStoreInteractor.uid

        viewModelScope.launch(Dispatchers.IO) {
            val data = FeedbackDataRequest(email, valueFromUI, uid, false, deviceId)
            val responseServer = feedbackInteractor.sendFeedback(data)
            // The flag takes the send result as is: true after a successful send, false after a
            // failed one.
            preferenceStorage.isLocalAvailableEstimateApp = responseServer
            if (responseServer) {
                emit(SheetMode.LikedThanks)
            } else {
                // On failure the sheet mode stays unchanged, and only the toast reports the error.
                coordinator.setNavigateObject(ComposeScreen.ShowToastFromDS("Err send to server!"))
            }
        }
    }
}
