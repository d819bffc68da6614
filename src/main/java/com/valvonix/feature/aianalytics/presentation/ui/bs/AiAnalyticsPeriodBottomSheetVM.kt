/*
 * Keeps the period sheet's state in a StateFlow with one item per AiAnalyticsPeriod entry, all
 * unchecked at first. A subscription started in init checks whichever period the interactor's flow
 * emits. A click audits the choice, checks it, stores it in the interactor and closes the sheet
 * through the coordinator, all in one coroutine.
 */
package com.valvonix.feature.aianalytics.presentation.ui.bs

import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsPeriod
import com.valvonix.feature.aianalytics.domain.interactor.AiAnalyticsInteractor
import com.valvonix.feature.aianalytics.domain.interactor.AuditForAiAnalyticsInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AiAnalyticsPeriodBottomSheetVM(private val coroutineScope: CoroutineScope) {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val aiAnalyticsInteractor = AiAnalyticsInteractor()
    private val audit = AuditForAiAnalyticsInteractor()

    /**
     * This must be declared above the init block, because initializers run in order and
     * subscribeRelatedData updates this flow.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    private fun initUiState(): AiAnalyticsPeriodBottomSheetUiState {
        return AiAnalyticsPeriodBottomSheetUiState(
            initItems(),
            ::onOpenBS,
        )
    }

    private fun initItems(): List<PeriodItemUiState> {
        return AiAnalyticsPeriod.entries.map {
            PeriodItemUiState(
                period = it,
                name = aiAnalyticsInteractor.getPeriodName(it),
                isChecked = false,
                onClick = { onClickPeriodItem(it) },
            )
        }
    }

    private fun onClickPeriodItem(period: AiAnalyticsPeriod) {
        coroutineScope.launch {
            audit.aiAnalyticsOnSelectedTimeframe(period)
            // The check moves locally at once; if the interactor's flow then emits this period,
            // setPeriod simply applies the same state again.
            setPeriod(period)
            aiAnalyticsInteractor.setCurrentPeriod(period)
            coordinatorInteractor.navigateObject = ComposeBottomSheet.CloseBS
        }
    }

    private fun onOpenBS() {
        coroutineScope.launch {
        }
    }

    private fun setPeriod(period: AiAnalyticsPeriod) {
        _uiStateFlow.update { old ->
            val bothItems = old.items.map {
                it.copy(
                    isChecked = it.period == period
                )
            }
            old.copy(
                items = bothItems
            )
        }
    }

    // /////////////////////////////////////////////////////////////////////////////////////////
    // / Subscribes
    // /////////////////////////////////////////////////////////////////////////////////////////

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            // collectLatest cancels an unfinished setPeriod when a newer period arrives;
            // collection lasts as long as coroutineScope.
            aiAnalyticsInteractor.getCurrentPeriodFlow().collectLatest {
                setPeriod(it)
            }
        }
    }

}
