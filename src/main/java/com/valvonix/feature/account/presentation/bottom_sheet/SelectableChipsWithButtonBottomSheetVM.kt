/*
 * Holds the items for a selectable bottom sheet and whether its confirm button is enabled,
 * exposing both as state flows. setInitialData records the preselected item as the baseline.
 * selectItem marks only items with the tapped id as selected and enables the button only when that
 * id differs from the baseline. Both run as coroutines launched in the given scope, so updates
 * arrive asynchronously.
 */
package com.valvonix.feature.account.presentation.bottom_sheet

import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SelectableChipsWithButtonBottomSheetVM(
    val scope: CoroutineScope,
) {
    /**
     * Stays null until a list with a selected item arrives, and later lists without a selection
     * keep the old baseline.
     */
    private var initialLeverage: SelectableItem? = null
    private val _items = MutableStateFlow<List<SelectableItem>>(emptyList())
    val items = _items.asStateFlow()
    val selectedLeverage get() = _items.value.firstOrNull { it.isSelected }

    private val _isEnabledButton = MutableStateFlow(false)
    val isEnabledButton: StateFlow<Boolean> = _isEnabledButton

    fun setInitialData(items: List<SelectableItem>) = scope.launch {
        val selectedLeverage = items.firstOrNull { it.isSelected }
        if (selectedLeverage != null) {
            initialLeverage = selectedLeverage
        }
        _items.emit(items)
    }

    fun selectItem(
        item: SelectableItem,
    ) = scope.launch {
        // Compares ids only, so tapping the initial item again disables the button.
        _isEnabledButton.emit(item.id != initialLeverage?.id)
        _items.emit(
            _items.value.map {
                it.copy(
                    isSelected = it.id == item.id,
                )
            }
        )
    }
}
