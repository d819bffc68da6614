/*
 * Exposes payment instructions to the UI through an interactor this view model creates itself, and
 * reports to InteractorAudit whether the instruction list was shown.
 */
package com.valvonix.feature.payment_methods.view.components.instruction

import androidx.lifecycle.ViewModel

import com.valvonix.feature.payment_methods.InteractorAudit
import com.valvonix.feature.payment_methods.domain.PmInstructionInteractor
import com.valvonix.feature.payment_methods.domain.model.PaymentInstruction

import kotlinx.coroutines.flow.Flow

class PaymentInstructionVM() : ViewModel() {

	private val pmInstructionInteractor = PmInstructionInteractor()

	/**
	 * The getter calls getPaymentInstructions on every read instead of caching the result.
	 */
	val paymentInstructions: Flow<List<PaymentInstruction>?>
		get() = pmInstructionInteractor.getPaymentInstructions()

	fun isExpandedInstruction(showed: Boolean) {
		InteractorAudit.eventShowInstructions(showed)
	}
}
