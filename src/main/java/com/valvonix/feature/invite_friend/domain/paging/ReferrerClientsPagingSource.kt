/*
 * Feeds the Paging library with referrer clients, fetched from the injected API in pages of 13.
 * Each response is mapped through the interactor's mapTo, and the neighbouring page keys come from
 * the response's total page count. Any exception during fetch or mapping becomes an error result,
 * and a refresh restarts near the page the user was viewing.
 */
package com.valvonix.feature.invite_friend.domain.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valvonix.feature.invite_friend.domain.entity.ReferrerClient
import com.valvonix.feature.invite_friend.domain.interactor.InviteFriendInteractor
import com.valvonix.feature.invite_friend.domain.repository.remote.InviteFriendApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ReferrerClientsPagingSource : PagingSource<Int, ReferrerClient>(), KoinComponent {

    private val api: InviteFriendApi by inject()
    private val inviteFriendInteractor = InviteFriendInteractor()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReferrerClient> {
        return try {
            // Pages are 1-based, and the first load has no key, so it starts at page 1.
            val page = params.key ?: 1
            val response =
                api.getClients(
                    page = page,
                    limit = 13,
                )

            val newData: List<ReferrerClient> = inviteFriendInteractor.mapTo(response)

            // With totalPages 3, page 1 gives prevKey null and nextKey 2, and page 3 gives prevKey
            // 2 and nextKey null.
            LoadResult.Page(
                data = newData,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (page >= response.meta.totalPages) null else page + 1,
            )
        } catch (exception: Exception) {
            // Both network and date-parsing failures are handed to Paging as an error load state.
            LoadResult.Error(exception)
        }
    }

    /**
     * The anchor page's own key is recovered as prevKey + 1, or as nextKey − 1 when there is no
     * prevKey. On page 1, a nextKey of 2 gives 1. When both keys are null, the result is null, and
     * the load starts from page 1 again.
     */
    override fun getRefreshKey(state: PagingState<Int, ReferrerClient>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition)
        if (page != null) {
            page.prevKey?.let { return it + 1 }
        }
        val page2 = state.closestPageToPosition(anchorPosition)
        if (page2 != null) {
            page2.nextKey?.let { return it - 1 }
        }
        return null
    }
}
