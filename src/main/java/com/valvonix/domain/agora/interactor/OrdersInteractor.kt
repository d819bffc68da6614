package com.valvonix.domain.agora.interactor

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import com.valvonix.core.ext.formatAmount
import com.valvonix.domain.R
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.account.domain.model.currencyConverterToSign
import com.valvonix.domain.account.domain.model.mapPlatformName
import com.valvonix.domain.agora.entity.Order
import com.valvonix.domain.agora.entity.OrderType
import com.valvonix.domain.agora.entity.OrdersListItem
import com.valvonix.domain.agora.repository.AgoraRemoteRepository
import com.valvonix.domain.agora.repository.OrdersRepository
import com.valvonix.domain.agora.repository.model.OrdersResponseData
import com.valvonix.domain.agora.repository.model.OrdersResponseDataAttribute
import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.valvonix.domain.util.interactor.CountryIsoByGsmInteractor.getGroupingDate
import com.valvonix.domain.util.interactor.DateTimeInteractor.toHeaderDateFormatted
import com.valvonix.domain.util.interactor.DateTimeInteractor.toLocalDateOnly
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class OrdersInteractor : KoinComponent {

    private val ordersRemoteRepository = AgoraRemoteRepository()

    private val ordersRepository = OrdersRepository()
    private val currentAccountInteractor = CurrentAccountInteractor()

    private val profileInteractor by inject<ProfileInteractor>()

    private fun calculatePnlText(attributes: OrdersResponseDataAttribute): String {
        return attributes.profit.toString().formatAmount(getCurrency())
    }

    private fun convertDate(input: Date): String {
        return try {
            // Times are shown in Kyiv time with its current offset, so the suffix changes with
            // daylight saving. A formatting failure yields an empty string instead of an
            // exception.
            SimpleDateFormat("dd.MM.yyyy, HH:mm:ss 'UTC'X", Locale.ENGLISH)
                .apply {
                    timeZone = TimeZone.getTimeZone("Europe/Kiev")
                }.format(input)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Always requests page 1; a missing profile id is sent as an empty string.
     */
    private fun fetchCloseOrders(login: Int, platform: String, pageSize: Int) =
        ordersRemoteRepository.getOrderFlow(login, platform, OrderType.CLOSED.value, profileInteractor.profile?.data?.id ?: "", 1, pageSize)

    private fun fetchOpenOrders(login: Int, platform: String, pageSize: Int) =
        ordersRemoteRepository.getOrderFlow(login, platform, OrderType.OPEN.value, profileInteractor.profile?.data?.id ?: "", 1, pageSize)

    private fun getArrowPosition(attributes: OrdersResponseDataAttribute): Int {
        // Only "sell" gets the down arrow; any other command gets the up arrow.
        return if (attributes.operationCmd == "sell") R.drawable.ic_ds_arrow_big_down else R.drawable.ic_ds_arrow_big_up
    }

    private fun getCurrency() = currentAccountInteractor.getCurrentAccount()?.balance?.currency?.name.currencyConverterToSign()

    fun getOrderDate(item: OrdersListItem.Item?, orderType: OrderType): String? {
        return item?.order?.getGroupingDate(orderType)
            ?.toLocalDateOnly()
    }

    private fun getVolumeText(attributes: OrdersResponseDataAttribute): String {
        var text = "${attributes.operationCmd} ${attributes.volume / 100} lots"
        // Only open orders show their open price after the volume.
        if (attributes.status == OrderType.OPEN.value) {
            text += " at ${attributes.openPrice}"
        }
        return text
    }

    private fun getVolumeTextBs(attributes: OrdersResponseDataAttribute): String {
        return "${attributes.operationCmd} ${attributes.volume / 100} lots"
    }
    suspend fun appendOrders(orders: List<OrdersResponseData>) {
        ordersRepository.appendOrders(orders.map { mapOrder(it) })
    }
    fun getAllOrderList() = ordersRepository.allOrderList

    fun getAllOrderListFlow() = ordersRepository.allOrderListFlow

    /**
     * Without a current account this asks for login 0 and an empty platform name.
     */
    fun getAllOrdersPagingByCurrentAccount(orderType: OrderType) =
        ordersRepository.getOrdersPagingByCurrentAccount(
            currentAccountInteractor.getCurrentAccount()?.login?.toInt() ?: 0,
            currentAccountInteractor.getCurrentAccount()?.platform?.name?.mapPlatformName() ?: "",
            orderType.value,
            profileInteractor.profile?.data?.id ?: "",
        )

    /**
     * flatMapLatest drops the paging stream of the previous order type as soon as the selected
     * type changes.
     */
    fun getGroupedOrdersPaging(): Flow<PagingData<OrdersListItem>> =
        getSelectedOrderType().flatMapLatest { orderType ->
            getAllOrdersPagingByCurrentAccount(orderType)
                .map { pagingData ->
                    pagingData.map { order -> OrdersListItem.Item(order) }
                        // A date header goes before the first item and wherever the grouping date changes
                        .insertSeparators { before, after ->
                            val orderType = orderType
                            // Dates are compared by day only, so orders from the same day stay
                            // under one header even when their times differ.
                            val beforeDate = getOrderDate(before, orderType)
                            val afterDate = getOrderDate(after, orderType)
                            when {
                                // An empty page gets no header.
                                before == null && after == null -> null
                                // Start of the data: the first order always gets a header for its
                                // own day.
                                before == null && after != null -> {
                                    OrdersListItem.Header(
                                        headerDate = after.order.getGroupingDate(orderType).toHeaderDateFormatted(),
                                        isFirstHeader = false
                                    )
                                }

                                // Reached when the day changes between two neighbouring orders.
                                // When after is null (the end of the data) no header is added, so
                                // none ever trails the list.
                                beforeDate != afterDate && after != null -> {
                                    OrdersListItem.Header(
                                        headerDate = after.order.getGroupingDate(orderType).toHeaderDateFormatted(),
                                        isFirstHeader = true
                                    )
                                }

                                else -> null
                            }
                        }
                }
        }

    fun getLastPage() = ordersRepository.lastPage

    /**
     * Returns null when no list is stored or no order has this ticket.
     */
    fun getOrderByTicketNew(ticket: Int): Order? {
        val order = ordersRepository.allOrderList?.firstOrNull {
            it.ticket == ticket
        }

        return order
    }

    /**
     * filterNotNull holds back emissions while the ticket is absent, so collectors wait instead of
     * receiving null.
     */
    fun getOrderByTicketNewFlow(ticket: Int) = ordersRepository.allOrderListFlow.map { list -> list?.firstOrNull { it.ticket == ticket  } }.filterNotNull()

    fun getSelectedOrderType() = ordersRepository.selectedOrderType

    fun loadOrders(): Flow<Unit> {
        // Without a current account nothing is fetched and the stored list is left unchanged.
        val currentAccount = currentAccountInteractor.getCurrentAccount() ?: return flowOf(Unit)
        // The reload asks for page 1 sized to cover every page loaded so far, so a last page of 3
        // gives one request of 30 orders of each type.
        val pageSize = getLastPage() * 10

        return combine(
            fetchOpenOrders(
                currentAccount.login.toInt(),
                currentAccount.platform.name.mapPlatformName(),
                pageSize
            ),
            fetchCloseOrders(
                currentAccount.login.toInt(),
                currentAccount.platform.name.mapPlatformName(),
                pageSize
            )
        ) { openOrdersResponse, closeOrdersResponse ->
            val ordersAll = openOrdersResponse.data + closeOrdersResponse.data
            // combine runs again whenever either response flow emits, and each run replaces the
            // whole stored list with open orders followed by closed ones.
            setNewOrderList(ordersAll)
        }
    }

    fun mapOrder (it: OrdersResponseData): Order {
        return Order(
            uid = it.attributes.uid,
            ticket = it.attributes.ticket,
            logo = it.attributes.logo,
            symbol = it.attributes.symbol,
            volumeText = getVolumeText(it.attributes),
            volumeTextBs = getVolumeTextBs(it.attributes),
            isSl = it.attributes.sl?.toDoubleOrNull()?.let { it != 0.0 } == true,
            isTp = it.attributes.tp?.toDoubleOrNull()?.let { it != 0.0 } == true,
            openPrice = it.attributes.openPrice,
            tp = it.attributes.tp,
            sl = it.attributes.sl,
            closePrice = it.attributes.closePrice,
            commission = it.attributes.commission.toString().formatAmount(getCurrency()),
            swaps = it.attributes.swaps.toString().formatAmount(getCurrency()),
            openDate = convertDate(it.attributes.openTime),
            closeDate = convertDate(it.attributes.closeTime),
            pnlText = calculatePnlText(it.attributes),
            pnl = it.attributes.profit,
            arrowPosition = getArrowPosition(it.attributes),
            orderType = if (it.attributes.status == OrderType.OPEN.value) OrderType.OPEN else OrderType.CLOSED,
        )
    }

    suspend fun setNewOrderList(ordersAll: List<OrdersResponseData>) {
        ordersRepository.setNewOrderList(ordersAll.map { mapOrder(it) })
    }

    fun setSelectedOrderType(orderType: OrderType) {
        ordersRepository.setSelectedOrderType(orderType)
    }

    fun updateLastPage(page: Int) {
        ordersRepository.updateLastPage(page)
    }

}
