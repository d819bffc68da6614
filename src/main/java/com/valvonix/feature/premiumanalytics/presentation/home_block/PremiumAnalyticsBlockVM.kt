/*
 * Holds the state of the premium analytics home block and handles its one click. On construction
 * it launches a coroutine in the given scope that pairs the latest first idea preview with the
 * latest first digest preview and writes both into the UI state. Until each source has emitted
 * once, the state keeps its default content. Clicking the block records an audit event and then
 * asks the coordinator to open the premium analytics main screen.
 */
package com.valvonix.feature.premiumanalytics.presentation.home_block

import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.premiumanalytics.domain.entity.DigestPreview
import com.valvonix.feature.premiumanalytics.domain.entity.IdeaPreview
import com.valvonix.feature.premiumanalytics.domain.interactor.AuditForPremiumAnalyticsInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.DigestPreviewListInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.IdeaPreviewListInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PremiumAnalyticsBlockVM(
    private val coroutineScope: CoroutineScope,
) {
    // interactors
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()

    private val ideaPreviewListInteractor = IdeaPreviewListInteractor()
    private val digestPreviewListInteractor = DigestPreviewListInteractor()

    private val coordinator = CoordinatorInteractor()
    private val audit = AuditForPremiumAnalyticsInteractor()

    // ui state
    private val _uiState = MutableStateFlow(defaultPremiumAnalyticsBlockUiState)
    /**
     * Read-only view for the UI, so only this class writes through the mutable backing flow.
     */
    val uiState: StateFlow<PremiumAnalyticsBlockUiState> = _uiState.asStateFlow()

    init {
        // Collection starts in the constructor and lives as long as the passed scope, so
        // cancelling that scope stops all updates.
        subscribeRelatedData()
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            // combine waits until both flows have emitted, then emits a new pair whenever either
            // one changes. The digest title is shown as its description.
            combine<IdeaPreview, DigestPreview, Pair<IdeaPreview, DigestPreview>>(ideaPreviewListInteractor.getFirstIdeaPreviewFlow(), digestPreviewListInteractor.getFirstDigestPreviewFlow()) { idea, digest ->
                idea to digest
            }.collectLatest { pair ->
                _uiState.update {
                    // lastTime is always empty here.
                    it.copy(
                        tradingIdea = TradingIdea(
                            id = pair.first.id,
                            title = pair.first.title,
                            imageUrl = pair.first.imageUrl,
                            lastTime = ""
                        ),
                        digest = Digest(
                            id = pair.second.id,
                            imageUrl = pair.second.imageUrl,
                            description = pair.second.title,
                        )
                    )
                }
            }
        }
    }

    fun clickAll() {
        audit.premiumAnalyticsHomeBlockOnClick()
        coordinator.setNavigateObject(ComposeScreen.PremiumAnalyticsMainScreen)
    }
}
