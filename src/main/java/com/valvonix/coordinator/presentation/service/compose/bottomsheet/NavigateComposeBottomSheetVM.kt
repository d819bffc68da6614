/*
 * Turns bottom-sheet clicks into navigation objects posted through CoordinatorInteractor, and
 * ComposeBottomSheet.CloseBS is the object that dismisses the sheet. Verification clicks log an
 * analytics event, ask NeedVerifyInteractor for the verify step and then close the sheet. Closing
 * the success-verification sheet first clears the user verification flag inside the supplied
 * coroutine scope.
 */
package com.valvonix.coordinator.presentation.service.compose.bottomsheet

import android.net.Uri
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.UriScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.user.domain.interactor.NeedVerifyInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NavigateComposeBottomSheetVM(private val coroutineScope: CoroutineScope) {

    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val needVerifyInteractor: NeedVerifyInteractor = NeedVerifyInteractor()
    /**
     * Referenced without a constructor call, so it is one shared object, unlike the three
     * interactors created for each instance.
     */
    private val analyticsInteractor: AnalyticsInteractor = AnalyticsInteractor
    private val userDataStoreInteractor: UserDataStoreInteractor = UserDataStoreInteractor()

    // Closes the sheet and opens its action URL if there is one, otherwise just closes it
    fun clickCloseOnNotificationBottomSheet(bottomSheet: ComposeBottomSheet.NotificationBottomSheet) {
        // A null or empty actionUrl only closes the sheet; otherwise one list posts CloseBS ahead
        // of the URI screen, which takes the sheet title.
        bottomSheet.actionUrl?.takeIf { it.isNotEmpty() }?.let {
            coordinatorInteractor.setNavigateObjects(
                listOf(
                    ComposeBottomSheet.CloseBS, UriScreen(Uri.parse(it), bottomSheet.title)
                )
            )
        } ?: run {
            closeBS()
        }
    }

    fun clickVerifyForDepositBottomSheet() {
        analyticsInteractor.sendEventClicked("banner_verification")
        needVerifyInteractor.navigateToVerifyStep()
        closeBS()
    }

    fun clickVerifyForSecurityBottomSheet() {
        analyticsInteractor.sendEventClicked("banner_verification")
        needVerifyInteractor.navigateToVerifyStep()
        closeBS()
    }

    fun closeBS() {
        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
    }

    fun closeSuccessVerificationUserBottomSheet() {
        // closeBS is called only after setVerificationUser returns, within the same launched
        // coroutine.
        coroutineScope.launch {
            userDataStoreInteractor.setVerificationUser(false)
            closeBS()
        }
    }

}
