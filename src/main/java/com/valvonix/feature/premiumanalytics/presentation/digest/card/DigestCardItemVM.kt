/*
 * Backs a single digest card. It first shows a loading state that matches the card style, then
 * replaces it with a loaded state built from the digest preview flow for digestId. The collection
 * is launched on the supplied scope from init, so it runs until that scope is cancelled. A click,
 * whether through the loaded model's onClick or through processAction, logs an audit event and
 * then requests navigation to the digest details screen.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.card

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.premiumanalytics.domain.entity.DigestPreview
import com.valvonix.feature.premiumanalytics.domain.interactor.AuditForPremiumAnalyticsInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.DigestPreviewInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DigestCardItemVM(
    private val coroutineScope: CoroutineScope,
    private val digestId: String,
    private val style: DigestCardItemStyle
) {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val digestPreviewInteractor = DigestPreviewInteractor()
    private val audit = AuditForPremiumAnalyticsInteractor()

    /**
     * The first value depends on style, so the placeholder layout matches the card before any
     * preview arrives.
     */
    private val _digestCardItemStateFlow = MutableStateFlow(
        value = when (style) {
            DigestCardItemStyle.BIG -> loadingBigDigestCardItemUiState
            DigestCardItemStyle.MINIMALISTIC_TWO -> loadingSmallDigestCardItemUiState
        }
    )

    val digestCardItemStateFlow: StateFlow<DigestCardItemUiState> = _digestCardItemStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    /**
     * The symbol fields are always null here. onClick is bound to this instance, so a tap on the
     * rendered card goes through onClickCard.
     */
    private fun DigestPreview.mapToDigestCardItemUiState(): DigestCardItemUiState = DigestCardItemUiState.Loaded(
        model = DigestCardItemLoadedUiState(
            id = id,
            title = title,
            imageUrl = imageUrl,
            createdDt = created,
            symbol = null,
            symbolUrl = null,
            onClick = ::onClickCard
        ),
        style = style
    )

    private fun onClickCard() {
        audit.digestCardOnClick()
        // The details screen gets the constructor's digestId, not the id of the preview.
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.PremiumAnalyticsDigestDetailsScreen(digestId)
        )
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            digestPreviewInteractor.getDigestPreviewFlow(digestId)
                .map { preview ->
                    // Without a preview the card falls back to the big loading placeholder
                    preview?.mapToDigestCardItemUiState() ?: loadingBigDigestCardItemUiState
                }
                .collectLatest { state ->
                    _digestCardItemStateFlow.update { state }
                }
        }
    }

    /**
     * Takes the same path as the model's onClick, for callers that dispatch actions.
     */
    fun processAction(action: DigestCardItemUiAction) {
        when (action) {
            DigestCardItemUiAction.OnClick -> onClickCard()
        }
    }
}
