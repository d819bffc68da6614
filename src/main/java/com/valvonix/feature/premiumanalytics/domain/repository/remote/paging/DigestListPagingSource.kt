/*
 * Loads digest previews from the remote API four per page, keyed by 1-based page number. Each
 * page's previews are mapped and stored through the interactor, and only their ids are emitted to
 * the pager.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.valvonix.feature.premiumanalytics.domain.entity.DigestPreview
import com.valvonix.feature.premiumanalytics.domain.interactor.DigestPreviewInteractor
import com.valvonix.feature.premiumanalytics.domain.repository.remote.ApiPremiumAnalytics

import java.util.Date

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DigestListPagingSource : PagingSource<Int, String>(), KoinComponent {

    private val api: ApiPremiumAnalytics by inject()

    private val digestPreviewInteractor = DigestPreviewInteractor()

    override fun getRefreshKey(state: PagingState<Int, String>): Int? {
        return state.anchorPosition?.let {
            // The anchor's closest page gives the refresh key as prevKey + 1, or failing that
            // nextKey - 1. For example, prevKey 2 gives key 3.
            state.closestPageToPosition(it)?.prevKey?.plus(1) ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, String> {
        return try {
            // A null key on the first load starts at page 1.
            val position = params.key ?: 1
            // A null response becomes an exception, which the catch below returns as
            // LoadResult.Error.
            val response = api.getPagingDigestPreviewList(position.toLong(), 4)
                ?: error("Empty digest page")
            val responseIds = response.data.data.map {
                // Date expects milliseconds, so the timestamp is scaled by 1000. For example, 5
                // becomes 5000 ms.
                DigestPreview(
                    id = it.id,
                    title = it.attributes.title,
                    imageUrl = it.attributes.image,
                    created = Date(it.attributes.timestamp * 1000)
                )
            }

            // Previews are stored before the page is returned, so a failure here also turns the
            // whole page into an Error.
            digestPreviewInteractor.addDigestPreviewList(responseIds)

            val newsIds = response.data.data.map {
                it.id
            }

            // There is no next key once the position equals lastPage. For example, with lastPage
            // 3, position 2 gives nextKey 3 and position 3 gives null.
            val nextPage = if (response.data.meta.page.lastPage == position) null else position + 1
            val prevPage = if (position == 1) null else position - 1

            LoadResult.Page(
                data = newsIds,
                prevKey = prevPage,
                nextKey = nextPage
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
