/*
 * Builds a paged stream of trading-idea list items whose query follows the selected filter and the
 * search text. Whenever either flow emits, the latest pair starts a fresh Pager, and
 * transformLatest cancels collection of the previous one. Raw responses are then mapped page by
 * page into UI item states, with each timestamp turned into a formatted date.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.valvonix.domain.base.data.DataItemResponse
import com.valvonix.domain.premium_analytics.data.IdeaAttributes
import com.valvonix.domain.util.interactor.DateTimeInteractor.toStringForUiFull
import com.valvonix.feature.premiumanalytics.domain.repository.remote.paging.TradingIdeaListPagingSource
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item.TradingIdeaItemUiState
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.component.KoinComponent

class PremiumAnalyticsRepository : KoinComponent {
    /**
     * Holds the chip and search state: the paging flow observes its two flows and also reads its
     * current selected filter.
     */
    internal val filtersRepository = TradingIdeaChipsRepositoryLocal()

    private fun mapToUi(
        flow: Flow<PagingData<DataItemResponse<IdeaAttributes>>>
    ): Flow<PagingData<TradingIdeaItemUiState>> = flow
        .map { pagingData: PagingData<DataItemResponse<IdeaAttributes>> ->
            pagingData.map { item ->
                val date = item.attributes.timestamp.let { Date(it * 1000L) }

                TradingIdeaItemUiState(
                    isSkeleton = false,
                    id = item.id,
                    title = item.attributes.title,
                    imageUrl = item.attributes.image,
                    customImageUrl = item.attributes.customImage,
                    lastTime = date.toStringForUiFull(),
                    symbolName = item.attributes.symbol,
                    symbolImage = item.attributes.symbolImage,
                    onTradingIdeaClick = { }
                )
            }
        }

    fun getIdeasListPagingFlow(): Flow<PagingData<TradingIdeaItemUiState>> {
        return mapToUi(
            filtersRepository.getSelectedFilterFlow().combine(
                filtersRepository.getSearchFieldFlow()
            ) { filterName, searchQuery ->
                filterName to searchQuery
            }.transformLatest { (selected, searchQuery) ->
                val filterName = filtersRepository.getSelectedFilter()?.attributes?.name

                // The first load fetches 10 items and later loads fetch 15 each. With a prefetch
                // distance of 1, the next page is requested when the list is within one item of
                // the loaded edge.
                emitAll(
                    Pager(
                        PagingConfig(
                            pageSize = 15,
                            prefetchDistance = 1,
                            initialLoadSize = 10,
                        ),
                        pagingSourceFactory = {
                            TradingIdeaListPagingSource(
                                // The filter name applies only while a filter is selected
                                name = if (selected != null) filterName else null,
                                search = searchQuery
                            )
                        }
                    ).flow
                )
            }
        )
    }
}
