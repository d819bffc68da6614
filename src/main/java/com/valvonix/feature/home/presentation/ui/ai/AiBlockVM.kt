/*
 * Decides whether the AI block is visible and handles its tap. Visibility is computed once, when
 * the flow is created, and is exposed as a read-only StateFlow that nothing here updates later.
 */
package com.valvonix.feature.home.presentation.ui.ai

import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.home.domain.interactor.AuditHomeInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AiBlockVM : BaseViewModel() {

  private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
  private val allowedFeaturesInteractor: AllowedFeaturesInteractor = AllowedFeaturesInteractor()
  private val audit: AuditHomeInteractor = AuditHomeInteractor()

  /**
   * initUiState reads allowedFeaturesInteractor, so that field must stay declared above this one
   * or it is still null during initialization.
   */
  private val _uiStateFlow = MutableStateFlow(initUiState())
  val uiStateFlow: StateFlow<AiBlockUiState> = _uiStateFlow.asStateFlow()

  /**
   * Visible only when STORE_REVIEW is not allowed and AI_ANALYTICS_MAIN_PAGE is; with both
   * allowed, the block is hidden.
   */
  private fun initUiState() = AiBlockUiState(
    isVisible = !allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.STORE_REVIEW) &&
      allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.AI_ANALYTICS_MAIN_PAGE),
    onClick = ::onClick,
  )

  private fun onClick() {
    // The audit event is recorded on every tap, before and regardless of the restriction check.
    audit.homeOnClickAiAnalytic()
    if (checkUserNotRestricted()) {
      coordinatorInteractor.setNavigateObject(ComposeScreen.AiAnalyticsScreen)
    }
  }
}
