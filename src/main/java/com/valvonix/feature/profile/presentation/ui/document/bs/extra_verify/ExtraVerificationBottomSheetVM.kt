/*
 * Handles the two button actions of the extra verification sheet. Each action first records an
 * audit event and then hands navigation targets to the coordinator. Close only asks for the sheet
 * to be closed. Verification pushes the profile screen, then the document verification screen,
 * then a sheet close, in that list order.
 */
package com.valvonix.feature.profile.presentation.ui.document.bs.extra_verify

import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.valvonix.feature.profile.domain.interactor.AuditVerificationInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ExtraVerificationBottomSheetVM: KoinComponent {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val auditVerificationInteractor = AuditVerificationInteractor()
    /**
     * Only this dependency comes from Koin injection; the other two are constructed directly.
     */
    private val identifyProfileInteractor: ProfileInteractor by inject()

    fun close() {
        auditVerificationInteractor.extraVerificationBSOnClickClose()

        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
    }

    fun openDocumentVerification() {
        auditVerificationInteractor.extraVerificationBSOnClickVerification()

        // With no loaded profile the method returns after the audit call, so nothing is navigated
        // and the sheet stays open.
        identifyProfileInteractor.profile ?: return

        val profileScreen1 = ComposeScreen.ProfileScreen()
        val profileScreen2 = ComposeScreen.DocumentVerifyScreen()
        val bottomSheet = ComposeBottomSheet.CloseBS
        coordinatorInteractor.setNavigateObjects(listOf(profileScreen1, profileScreen2, bottomSheet))
    }

}
