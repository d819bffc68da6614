/*
 * Passes tooltip show and close requests to two shared repositories and exposes their non-null
 * values as flows. Showing stores the tooltip and clears the close event, while closing stores
 * Unit.
 */
package com.valvonix.tooltip.domain.interactor

import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.tooltip.domain.entity.Tooltip
import com.valvonix.tooltip.domain.repository.TooltipCloseEventRepository
import com.valvonix.tooltip.domain.repository.TooltipRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class TooltipInteractor {

    /**
     * Both repositories are Kotlin objects, so every interactor instance reads and writes the same
     * state.
     */
    private val tooltipRepository = TooltipRepository
    private val tooltipCloseEventRepository = TooltipCloseEventRepository
    private val coordinatorInteractor = CoordinatorInteractor()

    fun closeTooltip() {
        tooltipCloseEventRepository.setData(Unit)
    }

    val tooltipCloseEventFlow: Flow<Unit>
        get() = tooltipCloseEventRepository.dataFlow.filterNotNull()

    val tooltipFlow: Flow<Tooltip>
        get() = tooltipRepository.dataFlow.filterNotNull()

    fun showTooltip(tooltip: Tooltip) {
        tooltipRepository.setData(tooltip)
        // Clears the close event after the new tooltip is stored. tooltipCloseEventFlow filters
        // out the null, so its collectors never receive it.
        tooltipCloseEventRepository.setData(null)
    }
}
