/*
 * Wraps the audit interactor for the success sheet. Creating an instance records confirmed
 * documents right away, so the composable logs it once each time it remembers a new view model.
 */
package com.valvonix.feature.profile.presentation.ui.document.bs.success_verification

import com.valvonix.feature.profile.domain.interactor.AuditVerificationInteractor

internal class SuccessVerificationBottomSheetVM {

    private val audit = AuditVerificationInteractor()

    init {
        audit.verificationDocumentsConfirmed()
    }

    fun auditClickedToDeposit() {
        audit.auditClickedToDepositOnSuccessBS()
    }

    fun auditCloseIDVerificationSuccessScreen() {
        audit.auditCloseIDVerificationSuccessScreen()
    }

    fun auditOpenIdVerificationSuccessScreen() {
        audit.auditOpenIdVerificationSuccessScreen()
    }

}
