/*
 * Drives the payment-methods list screen and passes most of its getters straight through to the
 * interactor's state. On construction it starts a refresh of the stored methods and a fetch of
 * payment types. Deletion takes two steps: onClickDeletePM shows a question bottom sheet through
 * CoordinatorInteractor, and only that sheet's positive button starts deletePaymentMethod. Every
 * navigation, including back, goes through setNavigateObject. The class is not a ViewModel, so its
 * coroutines live only as long as the scope passed in.
 */
package com.valvonix.feature.payment_methods.view.screens.payment_method

import android.content.Context

import androidx.collection.arrayMapOf

import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.common.core.util.Utils.launchIO
import com.valvonix.feature.payment_methods.InteractorAudit
import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.domain.PaymentMethodsInteractor
import com.valvonix.feature.payment_methods.domain.PmImageInteractor
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every coroutine started here, including the two from init, runs in this scope, so cancelling it
 * also cancels pending refreshes and deletions.
 */
class PaymentMethodVM(val scope: CoroutineScope) {

    private val interactor: PaymentMethodsInteractor = PaymentMethodsInteractor()
    private val pmImageInteractor: PmImageInteractor = PmImageInteractor()
    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()

    /**
     * The two loads start as separate coroutines, so neither waits for the other to finish.
     */
    init {
        updatePaymentMethods()
        scope.launchIO { interactor.getTypes() }
    }

    /**
     * Private, so it can only be reached through the confirm button built in onClickDeletePM.
     */
    private fun deletePaymentMethod(paymentMethod: PaymentMethod) = scope.launchIO {
        interactor.deletePaymentMethod(paymentMethod)
    }

    fun updatePaymentMethods() = scope.launchIO {
        interactor.updatePaymentMethods()
    }

    fun getSelectedPaymentType() = this.interactor.paymentType

    fun statePaymentMethods() = this.interactor.statePaymentMethods

    fun isLoadingPaymentMethodsScreen() = this.interactor.isLoadingPaymentMethodsScreen()

    fun stateDeletePaymentMethods() = this.interactor.stateDeletePaymentMethods

    fun setSelectedPaymentMethod(selectedPaymentMethod: PaymentMethod) =
        this.interactor.setSelectedPaymentMethod(selectedPaymentMethod)

    fun setSelectedPaymentTypeByType(selectedPaymentMethod: PaymentMethod) =
        this.interactor.setSelectedPaymentTypeByType(selectedPaymentMethod)

    fun getTitle() = this.interactor.title

    fun navigateTo(iNavigateObjectScreen: INavigateObjectScreen) =
        coordinatorInteractor.setNavigateObject(iNavigateObjectScreen)

    fun getPaymentMethodData(paymentMethodId: String) = this.interactor.getPaymentMethod(paymentMethodId)

    fun dropPaymentCard() = this.interactor.dropPaymentCard()
    fun dropAllImages() = pmImageInteractor.dropAllImages()

    /**
     * Sends only the analytics event and does not navigate.
     */
    fun onClickAddPaymentType() {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.CLICKED,
            params = arrayMapOf(AnalyticsFields.NAME.value to "Create New PM")
        )
    }

    /**
     * Uses plain launch instead of launchIO, so the sheet is posted on the scope's own dispatcher.
     * The context is read for strings only while the sheet is being built.
     */
    fun onClickDeletePM(paymentMethod: PaymentMethod, context: Context) = scope.launch {
        InteractorAudit.clickedDeletePM()
        navigateTo(
            ComposeBottomSheet.QuestionBottomSheet(
                title = context.getString(R.string.pm_is_delete_payment_method),
                btnTextNegative = context.getString(R.string.pm_dont_delete),
                onClickNegative = {
                    InteractorAudit.cancelClickedDeletePM()
                },
                btnTextPositive = context.getString(R.string.pm_delete),
                onClickPositive = {
                    InteractorAudit.confirmClickedDeletePM()
                    deletePaymentMethod(paymentMethod)
                }
            )
        )
        // Logged as soon as the sheet is handed to the coordinator, before the user taps either
        // button.
        InteractorAudit.openAlertConfirmDeletePM()
    }

    fun clickBack() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

    fun clearStateOfPaymentFlow() = interactor.clearStateOfPaymentFlow()
}
