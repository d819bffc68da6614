/*
 * Provides a single app-wide paging stream of digest ids. The stream is backed by one Pager that
 * builds a fresh DigestListPagingSource whenever paging needs a new source.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.valvonix.feature.premiumanalytics.domain.repository.remote.paging.DigestListPagingSource
import kotlinx.coroutines.flow.Flow

@StabilityInferred(parameters = 0)
object DigestListRepository {

    private const val PAGE_SIZE = 15

    /**
     * The first load asks for 10 ids and later pages ask for 15. A prefetch distance of 1 requests
     * the next page only when the list is within one item of its loaded end.
     */
    private val digestListPagerData = Pager(
        config = PagingConfig(
            pageSize = PAGE_SIZE,
            prefetchDistance = 1,
            initialLoadSize = 10
        ),
        pagingSourceFactory = { DigestListPagingSource() }
    )

    fun getDigestIdsPagingDataFlow(): Flow<PagingData<String>> = digestListPagerData.flow

}
