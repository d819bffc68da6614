/*
 * Holds the state of a bottom sheet where the user picks one date filter for the economic
 * calendar. It builds one unchecked row per EventCalendarFilterDate entry, then collects the
 * interactor's filter-date flow and checks the row that matches each emitted value. Tapping a row
 * logs an audit event and checks that row. Tapping save logs the checked value and stores it
 * through the interactor. All work runs as coroutines in the injected scope.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date

import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterDate
import com.valvonix.feature.premiumanalytics.domain.interactor.AuditForEconomicCalendarInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.EventCalendarInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class EventCalendarFilterDateBottomSheetVM(
  private val viewModelScope: CoroutineScope,
) {

  /**
   * This must be declared before the state flow, because building the initial rows calls it for
   * their labels.
   */
  private val eventCalendarInteractor = EventCalendarInteractor()
  private val audit = AuditForEconomicCalendarInteractor()

  /**
   * This is declared before the init block, so the flow exists when the subscription starts
   * writing to it.
   */
  private val _uiStateFlow = MutableStateFlow(initUiState())
  val uiStateFlow = _uiStateFlow.asStateFlow()

  init {
    subscribeRelatedData()
  }

  private fun initItems(): List<FilterDateItemUiState> {
    return EventCalendarFilterDate.entries.map { date ->
      FilterDateItemUiState(
        filterDate = date,
        name = eventCalendarInteractor.mapEventCalendarFilterDateToName(date),
        isChecked = false,
        onClick = { onClickFilterDateItem(date) },
      )
    }
  }

  private fun initUiState(): EventCalendarFilterDateBottomSheetUiState {
    return EventCalendarFilterDateBottomSheetUiState(
      items = initItems(),
      enabledSaveBtn = false,
      onClickSave = ::onClickSave,
      onOpenBS = ::onOpenBS,
    )
  }

  private fun onClickFilterDateItem(date: EventCalendarFilterDate) {
    // The audit call runs first, so the row is checked only after that call returns.
    viewModelScope.launch {
      audit.eventCalendarFilterDateBottomSheetApply(date)
      setFilterDate(date)
    }
  }

  private fun onClickSave() {
    viewModelScope.launch {
      // If no row is checked yet, for example before the flow has emitted, save does nothing.
      val selected = uiStateFlow.value.items.find { it.isChecked } ?: return@launch
      audit.eventCalendarFilterDateBottomSheetSave(selected.filterDate)

      eventCalendarInteractor.setEventCalendarFilterDate(selected.filterDate)
    }
  }

  private fun onOpenBS() {
    viewModelScope.launch {
      audit.eventCalendarFilterDateBottomSheetOnOpen()
    }
  }

  private suspend fun setFilterDate(filterDate: EventCalendarFilterDate) {
    // Save is compared with the stored value, not with the last selection. If A is stored, tapping
    // B enables save, and tapping A again disables it.
    val storedFilterDate = eventCalendarInteractor.getEventCalendarFilterDate()
    _uiStateFlow.update { state ->
      state.copy(
        items = state.items.map { it.copy(isChecked = it.filterDate == filterDate) },
        // changed when the selection differs from the stored filter date
        enabledSaveBtn = storedFilterDate != filterDate
      )
    }
  }

  private fun subscribeRelatedData() {
    viewModelScope.launch {
      // If a new value arrives before the previous update finishes, collectLatest cancels that
      // unfinished update.
      eventCalendarInteractor.eventCalendarFilterDateFlow.collectLatest { date ->
        setFilterDate(date)
      }
    }
  }
}
