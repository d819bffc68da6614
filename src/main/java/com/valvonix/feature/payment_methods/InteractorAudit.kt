/*
 * Reports payment-method flow actions to analytics, with one function per action or screen and
 * each making a single call to AnalyticsInteractor. Most functions build an ArrayMap keyed by
 * AnalyticsFields values and send it with an event type of EVENT, OPEN_SCREEN or CLICKED. Three
 * instead call sendEventClicked with a label and a FROM property. The object keeps no state, so
 * its functions may be called in any order.
 */
package com.valvonix.feature.payment_methods

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.feature.payment_methods.domain.model.PaymentType

object InteractorAudit {

    /**
     * STATE is "success" when isSuccess is true and "fail" otherwise; error is passed on
     * unchanged, so it stays null unless the caller supplies one.
     */
    fun eventFileUploaded(isSuccess: Boolean, error: String? = null) {
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "File Uploaded",
                AnalyticsFields.STATE.value to if (isSuccess) "success" else "fail",
                AnalyticsFields.ERROR.value to error
            )
        )
    }

    /**
     * NAME depends on verificationRequired: true gives "PM Sent to Verif", false gives "PM Added",
     * and null skips the let block, so NAME maps to null.
     */
    fun successAddedPm(verificationRequired: Boolean?, isSuccess: Boolean, error: String? = null) {
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to verificationRequired?.let { if (it) "PM Sent to Verif" else "PM Added" },
                AnalyticsFields.STATE.value to if (isSuccess) "success" else "fail",
                AnalyticsFields.ERROR.value to error
            )
        )
    }

    /**
     * PM_NAME takes the type of the selected PaymentType, or null when nothing is selected.
     */
    fun eventAddNewPM(selectedPaymentType: PaymentType?) {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.OPEN_SCREEN,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "Add New PM",
                AnalyticsFields.PM_NAME.value to selectedPaymentType?.type
            )
        )
    }

    fun eventClickedWalletName(walletName: String) {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.CLICKED,
            params = arrayMapOf(AnalyticsFields.NAME.value to walletName)
        )
    }

    fun eventClickedAddNewPMScreen() {
        AnalyticsInteractor.sendEventClicked(
            "Upload file",
            extraProperties = listOf(AnalyticsFields.FROM.value to "Add New PM"),
        )
    }

    /**
     * Shares the "Next Step" label with eventClickedEditPayment, so only the FROM value tells
     * creating apart from editing.
     */
    fun eventClickedCreatePayment() {
        AnalyticsInteractor.sendEventClicked(
            "Next Step",
            extraProperties = listOf(AnalyticsFields.FROM.value to "Add New PM"),
        )
    }

    fun clickedEditPM() {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.CLICKED,
            params = arrayMapOf(AnalyticsFields.NAME.value to "Edit PM")
        )
    }

    fun eventClickedEditPayment() {
        AnalyticsInteractor.sendEventClicked(
            "Next Step",
            extraProperties = listOf(AnalyticsFields.FROM.value to "Edit PM"),
        )
    }

    fun clickedDeletePM() {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.CLICKED,
            params = arrayMapOf(AnalyticsFields.NAME.value to "Delete PM")
        )
    }

    /**
     * Sent as OPEN_SCREEN for the delete alert; the user's answer in that alert is reported
     * separately by cancelClickedDeletePM or confirmClickedDeletePM.
     */
    fun openAlertConfirmDeletePM() {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.OPEN_SCREEN,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "Confirmation Alert",
                AnalyticsFields.FROM.value to "Delete PM"
            )
        )
    }

    fun cancelClickedDeletePM() {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.CLICKED,
            params = arrayMapOf(AnalyticsFields.NAME.value to "Delete PM Cancel")
        )
    }

    fun confirmClickedDeletePM() {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.CLICKED,
            params = arrayMapOf(AnalyticsFields.NAME.value to "Delete PM Confirm")
        )
    }

    /**
     * STATE is "shown" for true and "hidden" for false, and it is sent under the CLICKED event
     * type.
     */
    fun eventShowInstructions(showed: Boolean) {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.CLICKED,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "Show Instructions",
                AnalyticsFields.STATE.value to if (showed) "shown" else "hidden"
            )
        )
    }
}
