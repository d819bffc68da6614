/*
 * Pages a user's orders for one status. The first page comes from the order list already stored
 * through OrdersInteractor, filtered by status. Later pages are fetched ten at a time from
 * ApiAgora. Each fetched page goes to OrdersInteractor's appendOrders and updateLastPage before it
 * is mapped into Order items.
 */
package com.valvonix.domain.agora.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valvonix.domain.agora.entity.Order
import com.valvonix.domain.agora.interactor.OrdersInteractor
import com.valvonix.domain.agora.repository.ApiAgora
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OrdersPagingSource(
    val login: Int,
    val platform: String,
    val status: String,
    val userUid: String,
) : PagingSource<Int, Order>(), KoinComponent {
    /**
     * Resolved from Koin on first use, so a source built before the Koin module is loaded still
     * works if load runs afterwards.
     */
    private val api: ApiAgora by inject()
    private val ordersInteractor = OrdersInteractor()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Order> {
        return try {
            // A null key, which is what the Pager's null initial key gives, is treated as page 1.
            val page = params.key ?: 1
            if (page == 1) {
                // Only stored orders whose orderType value equals the status string are kept, and
                // a null stored list becomes empty. With 20 kept, nextKey is 20 / 10 + 1 = 3. With
                // 15 or 0 kept, it is null.
                val ordersAll =  ordersInteractor.getAllOrderList()?.asSequence()?.filter {
                    it.orderType.value == status
                }?.toList() ?: emptyList()

                // The stored list holds whole pages of ten, so the API is asked for the page after
                // them; fewer than ten, or a last page that was not full, ends paging.
                LoadResult.Page(
                    ordersAll,
                    null,
                    nextKey = if (ordersAll.size > 9 && ordersAll.size % 10 == 0) ordersAll.size / 10 + 1 else null
                )
            } else {
                val orders = api.getOrders(
                    login = login,
                    status = status,
                    userUid = userUid,
                    platform = platform,
                    pageSize = 10,
                    pageNumber = page
                )

                // The raw data is stored before mapping, so if mapping throws, the page and its
                // number are already recorded when the error result is returned.
                ordersInteractor.appendOrders(orders.data)
                ordersInteractor.updateLastPage(page)

                val result = orders.data.map { ordersInteractor.mapOrder(it) }
                LoadResult.Page(
                    result,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (orders.links.next == null || orders.data.isEmpty()) null else page + 1
                )
            }
        } catch (e: Exception) {
            // Any exception from the request, storing or mapping becomes an error result for
            // Paging to show.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Order>): Int? {
        // After a refresh, loading resumes at the page around the anchor. For example, an anchor
        // page with prevKey 2 gives key 3.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
