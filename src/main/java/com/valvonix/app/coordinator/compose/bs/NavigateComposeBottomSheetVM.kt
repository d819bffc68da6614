/*
 * Turns bottom sheet clicks into coordinator navigation objects, and every handler ends by posting
 * ComposeBottomSheet.CloseBS. Verification clicks log an analytics event and go to the verify step
 * before closing. The success-sheet close first clears the verification flag inside a coroutine.
 */
package com.valvonix.app.coordinator.compose.bs

import android.net.Uri
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.coordinator.ComposeBottomSheet
import com.valvonix.domain.coordinator.CoordinatorInteractor
import com.valvonix.domain.coordinator.UriScreen
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.user.domain.interactor.NeedVerifyInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The scope passed in owns the coroutine that closeSuccessVerificationUserBottomSheet launches.
 */
class NavigateComposeBottomSheetVM(
    private val coroutineScope: CoroutineScope
) {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val needVerifyInteractor = NeedVerifyInteractor()
    private val analyticsInteractor = AnalyticsInteractor
    private val userDataStoreInteractor = UserDataStoreInteractor()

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

    /**
     * closeBS runs only after setVerificationUser returns, because both calls run one after the
     * other in the same coroutine.
     */
    fun closeSuccessVerificationUserBottomSheet() {
        coroutineScope.launch {
            userDataStoreInteractor.setVerificationUser(false)
            closeBS()
        }
    }

    fun clickCloseOnNotificationBottomSheet(bottomSheet: ComposeBottomSheet.NotificationBottomSheet) {
        // With a non-empty action URL, close the sheet and open the URL; otherwise just close it
        val navigateObjects = bottomSheet.actionUrl?.let { url ->
            val uri = url.takeIf(String::isNotEmpty)?.let(Uri::parse) ?: return@let null
            val uriBs = UriScreen(uri, bottomSheet.title)
            // The list puts CloseBS before the UriScreen.
            coordinatorInteractor.setNavigateObjects(listOf(ComposeBottomSheet.CloseBS, uriBs))
        }
        // This branch closes the sheet when actionUrl is null or empty, because the let block then
        // yields null.
        if (navigateObjects == null) closeBS()
    }

}
