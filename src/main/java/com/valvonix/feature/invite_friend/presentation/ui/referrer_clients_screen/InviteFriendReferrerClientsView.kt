/*
 * Shows a paged list of referrer clients inside a card by collecting the state's PagingData flow
 * as lazy paging items and handing each loaded client to RefererClientItem. While a next page
 * loads, a spinner is added as the last row of the list. While the first load runs and nothing has
 * arrived yet, a spinner is centred in the space below the card. The preview wraps a fixed list in
 * a MutableStateFlow so the view can render without a real pager.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.valvonix.feature.invite_friend.domain.entity.ReferrerClient
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.spinner.Spinner
import com.valvonix.uikit.design_system.view.spinner.SpinnerSize
import com.valvonix.uikit.design_system.view.spinner.SpinnerStateUI
import com.valvonix.uikit.design_system.view.spinner.SpinnerType
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun InviteFriendReferrerClientsView(
    modifier: Modifier = Modifier,
    uiState: InviteFriendReferrerClientsScreenUiState,
) {
    // Reading items[index] inside the lazy list is what tells Paging which positions are visible.
    // That is how scrolling near the end triggers the append load that the trailing spinner
    // reflects.
    val items = uiState.referrerClientsPagerDataFlow.collectAsLazyPagingItems()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(
            CardUiState(
                contentPadding = PaddingValues(16.dp),
                backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                content = {
                    LazyColumn(
                        Modifier.fillMaxWidth(),
                    ) {
                        items(
                            count = items.itemCount,
                        ) { index ->
                            val refererClient = items[index]
                            // Indexing returns null for a position whose data has not loaded yet.
                            // Such a row draws nothing, so it takes no height until its client
                            // arrives.
                            if (refererClient != null) {
                                RefererClientItem(refererClient)
                            }
                        }
                        // Show a loading indicator while the next page is being appended
                        if (items.loadState.append == LoadState.Loading) {
                            // The append spinner is a list item rather than a sibling of the card.
                            // This way it scrolls with the list and only appears after the last
                            // loaded client.
                            item {
                                Spinner(
                                    SpinnerStateUI(
                                        size = SpinnerSize.XXXL,
                                        type = SpinnerType.BUTTON_TRANSLUCENT_GHOST
                                    )
                                )
                            }
                        }
                    }
                }
            )
        )
        // This spinner shows while the first page is loading and the list holds no items yet.
        if (items.itemCount == 0 && items.loadState.refresh == LoadState.Loading) {
            // The two equal weights split the column's leftover height, which places the spinner
            // midway in the space under the card. Once any item exists or the refresh stops
            // loading, this block is skipped and the card alone fills the top.
            Spacer(modifier = Modifier.weight(1f))
            Spinner(
                SpinnerStateUI(
                    size = SpinnerSize.XXXL,
                    type = SpinnerType.BUTTON_TRANSLUCENT_GHOST
                )
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Preview
@Composable
private fun InviteFriendReferrerClientsViewPreview() {
    val items = listOf(
        ReferrerClient(
            id = "1",
            email = "TODO",
            createdAt = "TODO",
            rewardPaid = true,
            rewardReject = true,
            depositMade = true,
            rewardAmount = 100,
            lots = "12",
        ),
        ReferrerClient(
            id = "2",
            email = "TODO",
            createdAt = "TODO",
            rewardPaid = true,
            rewardReject = false,
            depositMade = true,
            rewardAmount = 100,
            lots = "12.1",
        ),
        ReferrerClient(
            id = "3",
            email = "TODO",
            createdAt = "TODO",
            rewardPaid = false,
            rewardReject = false,
            depositMade = true,
            rewardAmount = 100,
            lots = "12.1",
        ),
        ReferrerClient(
            id = "4",
            email = "email@gmail.com",
            createdAt = "04.06.2027",
            rewardPaid = false,
            rewardReject = false,
            depositMade = false,
            rewardAmount = 100,
            lots = "12.1",
        ),
    ).mapIndexed { index, it ->
        val status = when (index % 4 + 1) {
            // The preview chooses the status from the position, not from the client's reward
            // flags. Index 0 gives 0 % 4 + 1 = 1, which is Paid; index 1 gives Rejected; indices 2
            // and 3 give 3 and 4, which fall to Pending.
            1 -> InviteFriendReferrerClientsScreenUiState.ReferrerStatus.Paid
            2 -> InviteFriendReferrerClientsScreenUiState.ReferrerStatus.Rejected
            else -> InviteFriendReferrerClientsScreenUiState.ReferrerStatus.Pending
        }
        InviteFriendReferrerClientsScreenUiState.ReferrerClientUi(
            referrerClient = it,
            status = status,
        )
    }
    // remember keeps the same flow across recompositions, so collection is not restarted with a
    // fresh flow each time. PagingData.from holds only this fixed list with no further pages, so
    // the spinner rows do not appear here.
    val mockPagingSource = remember { MutableStateFlow(PagingData.from(items)) }
    // onBack is an empty lambda because the preview has no navigation to return to.
    InviteFriendReferrerClientsView(
        uiState = InviteFriendReferrerClientsScreenUiState(
            referrerClientsPagerDataFlow = mockPagingSource,
            onBack = {},
        ),
    )
}
