/*
 * Holds the state of a bottom sheet where the user ticks economic calendar volatility filters and
 * saves them. Items are built once from every EventCalendarFilterVolatility entry. Each item
 * carries a click callback that toggles its own check in the shared state flow. On creation, one
 * coroutine copies the interactor's stored filter list into the check marks, and another derives
 * whether saving is allowed. Opening, toggling and saving are each reported to the audit
 * interactor.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility

import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterVolatility
import com.valvonix.feature.premiumanalytics.domain.interactor.AuditForEconomicCalendarInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.EventCalendarInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class EventCalendarFilterVolatilityBottomSheetVM(
    private val viewModelScope: CoroutineScope
) {

    private val eventCalendarInteractor = EventCalendarInteractor()
    private val audit = AuditForEconomicCalendarInteractor()

    /**
     * initUiState reads eventCalendarInteractor, so that field must stay declared above this one,
     * or it would still be null during construction.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow = _uiStateFlow.asStateFlow()

    private fun initItems(): List<FilterVolatilityItemUiState> =
        EventCalendarFilterVolatility.entries.map {
            FilterVolatilityItemUiState(
                filterVolatility = it,
                name = eventCalendarInteractor.mapEventCalendarFilterVolatilityToName(filterVolatility = it),
                isChecked = false,
                onClick = {
                    onClickFilterVolatilityItem(filterVolatility = it)
                }
            )
        }

    private fun initUiState(): EventCalendarFilterVolatilityBottomSheetUiState =
        EventCalendarFilterVolatilityBottomSheetUiState(
            items = initItems(),
            enabledSaveBtn = false,
            onClickSave = ::onClickSave,
            onOpenBS = ::onOpenBS
        )

    private fun onClickFilterVolatilityItem(
        filterVolatility: EventCalendarFilterVolatility,
    ) {
        _uiStateFlow.update {
            // The value is the state after the toggle: an unchecked item gives true, while a
            // checked or absent item gives false.
            val isChecked = it.items.find { it.filterVolatility == filterVolatility }?.isChecked == false
            audit.eventCalendarFilterVolatilityBottomSheetApply(
                filterVolatility = filterVolatility,
                isChecked = isChecked
            )

            // Only the matching item flips and every other keeps its check, so the count and order
            // of items never change.
            val newItems = buildList {
                it.items.forEach { item ->
                    add(
                        element = item.copy(
                            isChecked = if (item.filterVolatility == filterVolatility)
                                !item.isChecked
                            else item.isChecked
                        )
                    )
                }
            }

            it.copy(items = newItems)
        }
    }

    private fun onClickSave() {
        viewModelScope.launch {
            // Sorting by order makes the saved list independent of item position; for example,
            // checked items with orders 3 and 1 are saved as 1, 3.
            val filterVolatilityList = uiStateFlow.value.items
                .filter { it.isChecked }
                .map { it.filterVolatility }
                .sortedBy { it.order }
            audit.eventCalendarFilterVolatilityBottomSheetSave(filterVolatilityList = filterVolatilityList)

            eventCalendarInteractor.setEventCalendarFilterVolatility(filterVolatilityList)
        }
    }

    private fun onOpenBS() {
        viewModelScope.launch {
            audit.eventCalendarFilterVolatilityBottomSheetOnOpen()
        }
    }

    private fun subscribeRelatedData() {
        viewModelScope.launch {
            // Each emitted list replaces all check marks, so unsaved toggles are overwritten
            // whenever the interactor emits.
            eventCalendarInteractor.eventCalendarFilterVolatilityFlow.collectLatest { filterVolatilityList ->
                _uiStateFlow.update {
                    it.copy(items = it.items.map { item ->
                        item.copy(isChecked = item.filterVolatility in filterVolatilityList)
                    })
                }
            }
        }
        viewModelScope.launch {
            // The save button is enabled exactly when at least one item is checked; with none
            // checked it turns off.
            uiStateFlow.map { it.items.any { it.isChecked } }.collectLatest { hasEnabledItems ->
                _uiStateFlow.update {
                    it.copy(enabledSaveBtn = hasEnabledItems)
                }
            }
        }
    }

    /**
     * Runs after the property initializers, so the state flow already exists when the collectors
     * start.
     */
    init {
        subscribeRelatedData()
    }
}
