/*
 * Pages the trading idea list through an injected ApiPremiumAnalytics and returns the
 * DataItemResponse items as received, without mapping.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valvonix.domain.base.data.DataItemResponse
import com.valvonix.domain.premium_analytics.data.IdeaAttributes
import com.valvonix.feature.premiumanalytics.domain.repository.remote.ApiPremiumAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Pages are 1-based page numbers; name goes out as filter[tag] and search as filter[post].
 */
class TradingIdeaListPagingSource(
    private val name: String?,
    private val search: String?
) : PagingSource<Int, DataItemResponse<IdeaAttributes>>(), KoinComponent {

    private val api: ApiPremiumAnalytics by inject()

    /**
     * Recovers the page number nearest the anchor: that page's prevKey plus one, or else its
     * nextKey minus one. A prevKey of 2 gives 3; with no anchor the result is null.
     */
    override fun getRefreshKey(state: PagingState<Int, DataItemResponse<IdeaAttributes>>): Int? {
        return state.anchorPosition?.let {
            state.closestPageToPosition(it)?.prevKey?.plus(1) ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DataItemResponse<IdeaAttributes>> {
        return try {
            val position = params.key ?: 1
            // A null response becomes an exception and so a LoadResult.Error.
            val response = api.getPagingIdeaList(position.toLong(), params.loadSize, name, search)
                ?: error("Empty trading idea page")

            // Paging stops only when lastPage equals the requested page exactly: position 3 with
            // lastPage 3 gives a null nextKey, while position 2 gives 3.
            LoadResult.Page(
                data = response.data.data,
                prevKey = if (position == 1) null else position - 1,
                nextKey = if (response.data.meta.page.lastPage == position) null else position + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
