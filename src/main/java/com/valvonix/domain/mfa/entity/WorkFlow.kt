/*
 * Combines a workflow's status, its OTP form type and its Options state.
 */
package com.valvonix.domain.mfa.entity

data class WorkFlow(
    val status: MfaWorkflowStatus,
    val formType: MfaFormType,
    val options: Options,
)
