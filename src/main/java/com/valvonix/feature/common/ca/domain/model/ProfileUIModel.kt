/*
 * Carries one profile's identity, contact details and verification flags for display.
 */
package com.valvonix.feature.common.ca.domain.model

import com.valvonix.domain.user.domain.entity.AttributesModel
import com.valvonix.domain.user.domain.entity.DocumentConformState
import com.valvonix.domain.user.domain.entity.Helper

/**
 * A caller that omits them gets null document state, null attributes and a PROCRASTINATION
 * payment-system state.
 */
data class ProfileUIModel(
  val id: String,
  val type: Verification.Type,
  val number: String?,
  val email: String?,
  val forceChangeEnabled: Boolean,
  val isEmailVerify: Boolean,
  val isPhoneVerify: Boolean,
  val isDocumentVerify: DocumentConformState? = null,
  val attribute: AttributesModel? = null,
  val isPaymentSystemState: Helper.StateProfileItem = Helper.StateProfileItem.PROCRASTINATION
)
