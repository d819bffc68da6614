/*
 * Turns the blocked-user screen's actions into navigation requests sent to a coordinator. The
 * exposed state only holds callbacks bound to private handlers and is never replaced after
 * creation. Back and close end the auth session and return to the main view. Support does the
 * same, then opens the contact screen. The document link opens a URI read from string resources.
 */
package com.valvonix.feature.blocked_user.presentation.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.auth.interactor.AuthFinishInteractor
import com.valvonix.domain.coordinator.entity.ActivityScreen
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.UriScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.blocked_user.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BlockerUserScreenVM : ViewModel() {

  private val authFinishInteractor = AuthFinishInteractor()
  private val coordinatorInteractor = CoordinatorInteractor()
  private val resourceInteractor = ResourceInteractor()

  /**
   * Built once; the method references stay bound to this instance for the view model's lifetime.
   */
  private val _uiStateFlow = MutableStateFlow(initUiState())
  val uiStateFlow: StateFlow<BlockerUserScreenUiState> = _uiStateFlow.asStateFlow()

  private fun initUiState() = BlockerUserScreenUiState(
    onBack = ::onBack,
    onClose = ::onClose,
    onClickSupport = ::onClickSupport,
    onClickLinkDocument = ::onClickLinkDocument
  )

  private fun onBack() = close()

  private fun onClose() = close()

  /**
   * The session is finished before any navigation, and the contact screen is requested only after
   * the main view.
   */
  private fun onClickSupport() {
    viewModelScope.launch {
      authFinishInteractor.finishSessionAuth()
      coordinatorInteractor.setNavigateObject(ActivityScreen.MainView(true))
      // Let the main screen open before showing the contact screen on top of it
      delay(300)
      coordinatorInteractor.setNavigateObject(ComposeScreen.ContactusScreen(false))
    }
  }

  /**
   * Runs without a coroutine and leaves the session untouched, unlike the other handlers.
   */
  private fun onClickLinkDocument() {
    coordinatorInteractor.setNavigateObject(
      UriScreen(
        Uri.parse(resourceInteractor.getStringResource(R.string.block_user_document_link))
      )
    )
  }

  /**
   * Shared by back and close; the work is cancelled if the view model is cleared first.
   */
  private fun close() {
    viewModelScope.launch {
      authFinishInteractor.finishSessionAuth()
      coordinatorInteractor.setNavigateObject(ActivityScreen.MainView(true))
    }
  }
}
