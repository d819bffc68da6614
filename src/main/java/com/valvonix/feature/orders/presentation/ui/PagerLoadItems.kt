/*
 * Builds lazy-list rows for a paged list of orders that are grouped under date headers.
 * loadingItems renders nothing while the first load is running or has failed; otherwise it draws
 * each header as text and each order in a surface whose shape comes from getRoundedShapeFor.
 * getRoundedShapeFor compares an order's grouping date with its neighbours' dates so that each
 * same-date run forms one card, with rounded corners only at its outer ends. pagingLoading adds a
 * spinner row below the list while the next page is loading.
 */
package com.valvonix.feature.orders.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.LoadState.Loading
import androidx.paging.compose.LazyPagingItems
import com.valvonix.domain.agora.entity.OrderType
import com.valvonix.domain.agora.entity.OrdersListItem
import com.valvonix.domain.agora.entity.OrdersListItem.Header
import com.valvonix.domain.agora.entity.OrdersListItem.Item
import com.valvonix.domain.util.interactor.CountryIsoByGsmInteractor
import com.valvonix.domain.util.interactor.DateTimeInteractor
import com.valvonix.feature.orders.presentation.ui.item_list.OrderView
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.spinner.Spinner
import com.valvonix.uikit.design_system.view.spinner.SpinnerSize
import com.valvonix.uikit.design_system.view.spinner.SpinnerStateUI
import com.valvonix.uikit.design_system.view.spinner.SpinnerType

/**
 * Reads rows index-1, index and index+1 through the pager's indexing, which counts as an access to
 * those positions. For example, with rows [Header, Item(d1), Item(d1), Header, Item(d2)], index 1
 * gets rounded top corners and flat bottom corners. Index 2 gets flat top corners and rounded
 * bottom corners, with isNeedDivider set to true.
 */
internal fun LazyPagingItems<OrdersListItem>.getRoundedShapeFor(index: Int, orderType: OrderType): RoundedItemShape {
    val radius = 16.dp
    val item = this[index]
    // Headers and unloaded (null) rows get a square shape and no divider.
    if (item !is Item) {
        return RoundedItemShape(shape = RoundedCornerShape(0.dp), isNeedDivider = false)
    }
    // This is null at the end of the list, and also when the next row is a Header or not yet
    // loaded, so both cases close the card.
    val nextItem = if (index < itemCount - 1) this[index + 1] as? Item else null
    val dateOnly = DateTimeInteractor.toLocalDateOnly(CountryIsoByGsmInteractor.getGroupingDate(item.order, orderType))
    val nextDateOnly = nextItem?.order?.let {
        DateTimeInteractor.toLocalDateOnly(CountryIsoByGsmInteractor.getGroupingDate(it, orderType))
    }
    // The top is rounded for the first row, after a Header or an unloaded row, or when the
    // previous order falls on another grouping date.
    val isNeedTopRounded =
        index == 0 || this[index - 1] !is Item || (this[index - 1] as? Item)?.order?.let { order ->
            DateTimeInteractor.toLocalDateOnly(CountryIsoByGsmInteractor.getGroupingDate(order, orderType))
        } != dateOnly
    val isNeedBottomDivider = nextItem == null || nextDateOnly != dateOnly
    // The bottom corners round exactly where a date run ends.
    val isNeedBottomRounded = isNeedBottomDivider
    return RoundedItemShape(
        shape = RoundedCornerShape(
            topStart = if (isNeedTopRounded) radius else 0.dp,
            topEnd = if (isNeedTopRounded) radius else 0.dp,
            bottomEnd = if (isNeedBottomRounded) radius else 0.dp,
            bottomStart = if (isNeedBottomRounded) radius else 0.dp
        ),
        isNeedDivider = isNeedBottomDivider
    )
}

/**
 * Each row takes the shape from getRoundedShapeFor, so consecutive orders with the same date
 * visually join into one card.
 */
fun LazyListScope.loadingItems(ordersPaging: LazyPagingItems<OrdersListItem>, orderType: OrderType) {
    // Nothing is shown while refreshing or after a refresh error
    when (ordersPaging.loadState.refresh) {
        is LoadState.Error -> {}
        is Loading -> {}
        else -> {
            // itemCount includes placeholder positions; those resolve to null and render nothing.
            items(count = ordersPaging.itemCount) { index ->
                when (val item = ordersPaging[index]) {
                    is Header ->
                        Text(
                            modifier = Modifier.padding(
                                top = if (item.isNeedTopPadding) 16.dp else 0.dp,
                                bottom = 8.dp
                            ),
                            text = item.createdFormatted,
                            style = AppThemeParam.typography.callout.copy(color = AppThemeParam.colors.textSecondary)
                        )
                    is Item ->
                        Surface(
                            shape = ordersPaging.getRoundedShapeFor(index, orderType).shape,
                            color = AppThemeParam.colors.backgroundPrimaryElevated,
                            tonalElevation = 0.dp,
                            shadowElevation = 0.dp,
                            modifier = Modifier.fillMaxWidth(),
                            onClick = {},
                            enabled = false,
                        ) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.TopStart
                            ) {
                                OrderView(item.order.ticket)
                                // The divider depends only on whether this is the final row in the
                                // list, not on the isNeedDivider value computed for the shape.
                                if (index != ordersPaging.itemCount - 1) {
                                    Divider()
                                }
                            }
                        }
                    null -> {}
                }
            }
        }
    }
}

/**
 * Works with any item type, because it only inspects the append load state.
 */
fun LazyListScope.pagingLoading(ideas: LazyPagingItems<*>) {
    // Adds a single trailing row only while more pages are being fetched; it is removed once
    // append is no longer Loading.
    if (ideas.loadState.append is Loading) {
        item {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                Spinner(SpinnerStateUI(size = SpinnerSize.XL, type = SpinnerType.BUTTON_TRANSLUCENT_GHOST))
            }
        }
    }
}
