/*
 * Drives the phone verification screen through one state flow that starts as a skeleton and fills
 * in when the phone interactor emits a non-null phone. Construction launches a data refresh and a
 * collector in the given scope. Each phone is mapped to UI state with click callbacks, and clicks
 * and back presses become navigation targets handed to the coordinator interactor.
 */
package com.valvonix.feature.profile.presentation.ui.phone.verify

import androidx.navigation.NavOptions

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.mfa.entity.MfaWorkflowType
import com.valvonix.domain.util.interactor.StringInteractor
import com.valvonix.feature.profile.domain.entity.Phone
import com.valvonix.feature.profile.domain.entity.PhoneVerifyState
import com.valvonix.feature.profile.domain.interactor.AuditVerificationInteractor
import com.valvonix.feature.profile.domain.interactor.VerificationInteractor
import com.valvonix.feature.profile.domain.interactor.VerificationPhoneInteractor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PhoneVerifyScreenVM(
    private val coroutineScope: CoroutineScope
) {
    private val verificationPhoneInteractor = VerificationPhoneInteractor()
    private val verificationInteractor = VerificationInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val stringInteractor = StringInteractor()
    private val audit = AuditVerificationInteractor()

    /**
     * Starts as a skeleton with no phone; only subscribeRelatedData replaces this, so the skeleton
     * stays until a non-null phone arrives.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow = _uiStateFlow.asStateFlow()


    /**
     * Both calls only launch coroutines, so the refresh and the subscription run concurrently and
     * neither waits for the other.
     */
    init {
        checkAndUpdateData()
        subscribeRelatedData()
    }

    private fun checkAndUpdateData() {
        coroutineScope.launch {
            verificationInteractor.checkAndUpdateData()
        }
    }

    private fun clickChange() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.PhoneNewScreen())
    }

    /**
     * The audit event is logged on every click, but navigation happens only when phoneOrder is
     * non-empty; a null phone state or an empty string makes the click do nothing else.
     */
    private fun clickVerify() {
        audit.phoneVerifyOnClickVerify()
        if (uiStateFlow.value.phoneUiState?.phoneOrder?.takeIf { it.isNotEmpty() } != null) {
            // When isPhoneVerify returns true the confirm screen opens directly; otherwise the MFA
            // screen starts with the VERIFY_PHONE workflow.
            if (verificationPhoneInteractor.isPhoneVerify()) {
                coordinatorInteractor.setNavigateObject(ComposeScreen.PhoneConfirmScreen())
            } else {
                coordinatorInteractor.setNavigateObject(ComposeScreen.MfaScreen(MfaWorkflowType.VERIFY_PHONE))
            }
        }
    }

    private fun initUiState(): PhoneVerifyScreenUiState {
        return PhoneVerifyScreenUiState(
            isSkeleton = true,
            phoneUiState = null,
            onBack = ::onBack
        )
    }

    /**
     * Both the raw and the transformToNoRtl values are kept; clickVerify checks the raw
     * phoneOrder.
     */
    private fun mapPhoneToUiPhone(phone: Phone): PhoneUiState {
        return PhoneUiState(
            phoneIdentity = phone.phoneIdentity,
            phoneIdentityFormatted = stringInteractor.transformToNoRtl(phone.phoneIdentity),
            phoneOrder = phone.phoneOrder,
            phoneOrderFormatted = stringInteractor.transformToNoRtl(phone.phoneOrder),
            phoneVerifyState = phone.phoneVerifyState,
            onClickChange = ::clickChange,
            onClickVerify = ::clickVerify
        )
    }

    private fun onBack() {
        coroutineScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            verificationPhoneInteractor.getData()
                .filterNotNull()
                .map(::mapPhoneToUiPhone)
                .collectLatest { uiPhone ->
                    _uiStateFlow.update {
                        // copy keeps the onBack callback from the initial state and swaps in the
                        // newest phone.
                        it.copy(
                            isSkeleton = false,
                            phoneUiState = uiPhone
                        )
                    }

                    // No phone to verify: replace this screen with the new-phone screen
                    if (uiPhone.phoneVerifyState == PhoneVerifyState.NONE)
                        // popUpTo with inclusive true removes the verify screen itself from the
                        // back stack, so going back from the new-phone screen skips it.
                        coordinatorInteractor.setNavigateObject(
                            ComposeScreen.PhoneNewScreen(
                                NavOptions.Builder().setPopUpTo(
                                    ComposeScreen.PhoneVerifyScreen().routeTemplate,
                                    true
                                ).build()
                            )
                        )
                }
        }
    }
}
