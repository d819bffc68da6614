package com.valvonix.feature.mfa.presentation.ui.main

import com.valvonix.domain.mfa.entity.MfaData
import com.valvonix.domain.mfa.entity.MfaPipelineStatus
import com.valvonix.domain.mfa.entity.MfaWorkflowStatus

/**
 * Stores credentialsUrl and workflowId before branching, so every path below sees them.
 */
private suspend fun MfaScreenVM.handleMfaData(mfaData: MfaData) {
    credentialsUrl = mfaData.credentialsUrl
    workflowId = mfaData.pipeline.workflowId
    // Only a succeeded pipeline navigates away; other statuses redraw from mfaData or follow a
    // fallback.
    when (mfaData.pipeline.status) {
        MfaPipelineStatus.SUCCEEDED -> {
            navigateAfterSuccessMfa()
        }

        MfaPipelineStatus.WIP -> {
            when (mfaData.pipeline.workFlow.status) {
                MfaWorkflowStatus.ACTIVE,
                MfaWorkflowStatus.SUCCEEDED -> updateUi(mfaData)

                MfaWorkflowStatus.DEPLETED -> {
                    // Follow the first fallback if it has a usable url
                    val pendingUrl = mfaData.pipeline.fallbacks.getOrNull(0)?.url
                    // A missing or blank fallback url leaves the screen showing the current state.
                    if (pendingUrl.isNullOrBlank()) {
                        updateUi(mfaData)
                    } else {
                        executeMfaUrl(pendingUrl)
                    }
                }
            }
        }

        MfaPipelineStatus.FAILED -> updateUi(mfaData)
    }
}
