/*
 * Keeps onboarding state in a companion object, so every instance shares six tooltip slots, a
 * callback, a scroll event flow and the selected tooltip. scrollTo opens a gate that
 * setScrollFinished completes. setSelectedTooltip waits on a gate that is still open before it
 * publishes, so a tooltip chosen during a pending scroll appears after that scroll ends.
 */
package com.valvonix.domain.onboarding.repository

import com.valvonix.domain.onboarding.entity.Tooltip
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Collections

class OnBoardingRepository {
    var executeBlockAfterOnBoarding: (() -> Unit)?
        get() = executeAfterOnBoarding
        set(value) {
            executeAfterOnBoarding = value
        }

    val scrollEvent: SharedFlow<Int>
        get() = onScrollTo

    val selectedTooltip: StateFlow<Tooltip?>
        get() = _selectedTooltip

    fun getTooltipById(index: Int): Tooltip? {
        // The list has a fixed size of six, so only indices 0 to 5 are valid and any other index
        // throws IndexOutOfBoundsException.
        return arrayTooltips[index]
    }

    fun initializeTooltip(index: Int, tooltip: Tooltip) {
        arrayTooltips[index] = tooltip
    }

    fun scrollTo(value: Int) {
        scope.launch {
            // Cancelling the old gate makes a setSelectedTooltip that is awaiting it throw
            // CancellationException, so that stale update is dropped.
            scrollGate?.cancel()
            scrollGate = CompletableDeferred()
            // The flow has no replay and no buffer, so emit suspends until every current
            // subscriber receives the value, and the value is lost when there are no subscribers.
            onScrollTo.emit(value)
        }
    }

    fun setScrollFinished() {
        scrollGate?.complete(Unit)
        scrollGate = null
    }

    fun setSelectedTooltip(tooltip: Tooltip?, delayMs: Long = 0L) {
        scope.launch {
            // Clearing the selection with null skips the delay.
            if (tooltip != null) {
                delay(delayMs)
            }
            // Wait until a pending scroll has finished before showing the tooltip
            scrollGate?.takeIf { !it.isCompleted }?.await()
            _selectedTooltip.update { tooltip }
        }
    }

    companion object {
        private var executeAfterOnBoarding: (() -> Unit)? = null

        private val arrayTooltips = ArrayList<Tooltip?>(Collections.nCopies(6, null))

        private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
        private var scrollGate: CompletableDeferred<Unit>? = null

        private val onScrollTo: MutableSharedFlow<Int> = MutableSharedFlow()

        private val _selectedTooltip: MutableStateFlow<Tooltip?> = MutableStateFlow(null)
    }
}
