/*
 * Builds tab pages from a Quadruple of symbol groups and writes them into the view model's UI
 * state, along with the selected tab and its symbol ids. Pages come in favourite, trending, extra
 * order.
 */
package com.valvonix.quotes.presentation.main

import com.valvonix.core.data.model.Quadruple
import com.valvonix.quotes.domain.entity.SymbolGroup
import kotlinx.coroutines.flow.update

internal class RelatedDataStateUpdater(
    private val vm: QuotesMainScreenVM
) {
    suspend fun update(dataQuadruple: Quadruple<SymbolGroup?, SymbolGroup?, List<SymbolGroup>?, Boolean>) {
        // A true skeleton flag skips the whole update, so the previous state stays in place.
        if (dataQuadruple.fourth) return

        val pages = mutableListOf<SymbolGroupPage>()
        dataQuadruple.first?.let { vm.mapToFavouritePage(it)?.let { pages.add(it) } }
        dataQuadruple.second?.let { vm.mapToTrendingSymbolPage(it)?.let { pages.add(it) } }
        dataQuadruple.third?.let {
            pages.addAll(it.map(vm::mapToSymbolGroupPage))
        }

        // Placeholder pages while no groups are available
        if (pages.size == 0) {
            pages.addAll(listOf(initialSymbolGroupPage, initialSymbolGroupPage, initialSymbolGroupPage, initialSymbolGroupPage, initialSymbolGroupPage))
        }

        // The current tab is kept while it is still in range. Otherwise the last page is chosen,
        // so tab 7 with 5 pages gives 4.
        val selectedTab = when {
            (vm.uiStateFlow.value.selectedTab < pages.size && vm.uiStateFlow.value.selectedTab >= 0) -> vm.uiStateFlow.value.selectedTab
            (pages.size == 0) -> 0
            else -> pages.lastIndex
        }
        val symbolIdsAll = when(val p = pages[selectedTab].page){
            is TrendingSymbolPage -> {p.symbolIds}
            is CommonSymbolPage -> {p.symbolIds}
            is FavouritePage -> {p.symbolIds}
        }.distinct()

        vm._uiStateFlow.update {
            it.copy(
                symbolGroupPages = pages,
                symbolIds = symbolIdsAll,
                selectedSymbolIds = dataQuadruple.first?.symbolIds ?: listOf(),
                isSkeleton = dataQuadruple.third == null,
                selectedTab = selectedTab
            )
        }

    }
}
