/*
 * Keeps the selected order type, the cached order list and the last loaded page number in
 * companion state shared by every instance, and builds a Pager over OrdersPagingSource. Both flows
 * replay one value with DROP_OLDEST, so tryEmit never fails and new collectors get the latest
 * value at once.
 */
package com.valvonix.domain.agora.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.valvonix.domain.agora.entity.Order
import com.valvonix.domain.agora.entity.OrderType
import com.valvonix.domain.agora.paging.OrdersPagingSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class OrdersRepository {

    val selectedOrderType: SharedFlow<OrderType>
        get() = _selectedOrderType

    val allOrderListFlow: SharedFlow<List<Order>?>
        get() = _orderList

    /**
     * Reads the single replayed value, which is null until a list is set.
     */
    val allOrderList
        get() = _orderList.replayCache.getOrNull(0)


    val lastPage: Int
        get() = Companion.lastPage

    suspend fun appendOrders(newItems: List<Order>) {
        // If no list is cached yet, list is null, so null is emitted again and newItems are not
        // kept.
        val list = _orderList.replayCache.getOrNull(0)?.toMutableList()
        list?.addAll(newItems)
        _orderList.emit(list)
    }

    suspend fun setNewOrderList(ordersAll: List<Order>) {
        _orderList.emit(ordersAll)
    }

    fun setSelectedOrderType(orderType: OrderType) {
        _selectedOrderType.tryEmit(orderType)
    }

    fun updateLastPage(page: Int) {
        Companion.lastPage = page
    }

    fun getOrdersPagingByCurrentAccount(
        login: Int,
        platform: String,
        status: String,
        userUid: String
    ): Flow<PagingData<Order>> {
        // A page size of 10 matches the ten-per-page numbering OrdersPagingSource relies on. The
        // null initial key makes its first load read the cached list, and each refresh builds a
        // new source.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 5,
                initialLoadSize = 10,
            ),
            initialKey = null,
            pagingSourceFactory = {
                OrdersPagingSource(
                    login = login,
                    platform = platform,
                    status = status,
                    userUid = userUid
                )
            }
        ).flow
    }

    companion object {
        // Shared by all instances
        private val _selectedOrderType = MutableSharedFlow<OrderType>(replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST).apply {
            tryEmit(OrderType.OPEN)
        }

        private val _orderList = MutableSharedFlow<List<Order>?>(replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST).apply {
            tryEmit(null)
        }

        private var lastPage: Int = 1
    }
}
