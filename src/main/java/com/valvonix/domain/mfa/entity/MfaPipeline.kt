/*
 * Groups a pipeline's status, current WorkFlow, fallbacks and nullable send and verify URLs.
 */
package com.valvonix.domain.mfa.entity

data class MfaPipeline(
    val workflowId: String,
    val status: MfaPipelineStatus,
    val workFlow: WorkFlow,
    val fallbacks: List<Fallback>,
    val sendUrl: String?,
    val verifyUrl: String?
)
