/*
 * Exposes the partner list as a StateFlow and lets the screen open a request-info bottom sheet for
 * a chosen partner.
 */
package com.valvonix.partnership.view.ui.partner_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.partnership.data.model.PartnerData
import com.valvonix.partnership.data.repository.Result
import com.valvonix.partnership.domain.interactor.PartnerInteractor
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PartnerListVM : ViewModel() {
  private val partnerInteractor = PartnerInteractor()
  private val coordinatorInteractor = CoordinatorInteractor()

  /**
   * The flow starts as Loading and, being shared Eagerly in viewModelScope, collects
   * partnerChanges from construction on. It keeps the latest Result for any later subscriber.
   */
  val state: StateFlow<Result<List<PartnerData>>> = partnerInteractor.partnerChanges
    .stateIn(
      scope = viewModelScope,
      started = SharingStarted.Eagerly,
      initialValue = Result.Loading
    )

  init {
    // Loading runs in viewModelScope, so it is cancelled when the view model is cleared. The state
    // property above is initialized before this block runs.
    viewModelScope.launch {
      partnerInteractor.loadPartnerChanges()
    }
  }

  fun showBottomSheetInfo(partnerData: PartnerData) {
    // The chosen partner is stored on the interactor before navigation is requested.
    partnerInteractor.partnership = partnerData
    coordinatorInteractor.navigateObject = ComposeBottomSheet.PartnershipRequestInfoBottomSheet
  }
}
