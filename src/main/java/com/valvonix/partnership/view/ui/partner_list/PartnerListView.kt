/*
 * Shows the partner application list from the state that PartnerListVM exposes. PartnerListView
 * keeps one view model per composition and collects its state. While the state is loading or not
 * started, it shows a centered spinner. On an error, or on a successful empty list, it shows only
 * a 32dp blank gap. Otherwise ShowData draws a caption and one card with a cell per partner,
 * separated by thin dividers. Tapping a cell passes that partner to vm.showBottomSheetInfo.
 */
package com.valvonix.partnership.view.ui.partner_list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.partnership.R
import com.valvonix.partnership.data.model.PartnerData
import com.valvonix.partnership.data.model.PartnerStatus
import com.valvonix.partnership.data.repository.Result
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.active_cell.state.ChangeValueUiState
import com.valvonix.uikit.design_system.view.active_cell.state.PriceValueColor
import com.valvonix.uikit.design_system.view.active_cell.state.PriceValueUiState
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.spinner.Spinner
import com.valvonix.uikit.design_system.view.spinner.SpinnerSize
import com.valvonix.uikit.design_system.view.spinner.SpinnerStateUI
import com.valvonix.uikit.design_system.view.spinner.SpinnerType

@Composable
internal fun Loading() {
    // The box fills the available width, so the spinner is centered horizontally, whatever width
    // its parent gives.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Spinner(SpinnerStateUI(SpinnerSize.XXL, SpinnerType.BUTTON_FILL))
    }
}

@Composable
fun PartnerListView() {
    // An unkeyed remember keeps this same view model instance across recompositions, but only
    // while PartnerListView stays in the composition. If it leaves and comes back, a new one is
    // created.
    val vm = remember { PartnerListVM() }
    // collectAsState subscribes to vm.state, and each emitted value triggers a recomposition that
    // picks a branch again. Result.Start is matched by equality, not with is, so it must be a
    // single instance.
    when (val t = vm.state.collectAsState().value) {
        is Result.Loading, Result.Start -> {
            Loading()
        }

        is Result.Error -> {
            // An error shows the same 32dp gap as an empty list, so the user sees no text or retry
            // control in this case.
            Spacer(modifier = Modifier.height(32.dp))
        }

        is Result.Success -> {
            val data = t.data
            // An empty success collapses to the gap instead of drawing a caption over an empty
            // card.
            if (data.isEmpty()){
                Spacer(modifier = Modifier.height(32.dp))
            } else {
                ShowData(vm, data)
            }
        }

    }
}

@Composable
fun ShowData(
    vm: PartnerListVM,
    data: List<PartnerData>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.partner_application_title),
            modifier = Modifier.padding(vertical = 6.dp),
            style = AppThemeParam.typography.callout,
            color = AppThemeParam.colors.textSecondary
        )
        Spacer(modifier = Modifier.size(4.dp))
        Card(
            CardUiState(
                backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                content = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Cells follow the list order. The index is used only to decide whether a
                        // divider follows.
                        data.forEachIndexed { index, item ->
                            ActiveCell(
                                ActiveCellUiState(
                                    startImage = CellStartImageUiState.Icon(
                                        enabled = true,
                                        iconResId = R.drawable.ic_ds_affiliate_group,
                                        iconTint = AppThemeParam.colors.iconsTertiary,
                                    ),
                                    text = CellTextUiState(
                                        topText = stringResource(R.string.partner_application_number),
                                        title = item.id
                                    ),
                                    // ACCEPTED is the only positive status; every other status shows
                                    // its text plain.
                                    cellEnd = CellEndUiState.PriceOperationStatus(
                                        price = PriceValueUiState(
                                            text = stringResource(R.string.partner_status_header),
                                            color = PriceValueColor.BLACK,
                                            isPositivePrice = item.attributes.status == PartnerStatus.ACCEPTED
                                        ),
                                        status = stringResource(item.attributes.status.text),
                                    ),
                                    onClick = remember(vm, item) {
                                        {
                                            // This runs on tap. The enclosing remember is keyed on
                                            // vm and item, so the same lambda instance is reused
                                            // while both stay equal. A changed item gives a fresh
                                            // lambda that captures the new value.
                                            vm.showBottomSheetInfo(item)
                                        }
                                    }
                                )
                            )
                            // Dividers go only between cells. For three items, dividers follow
                            // index 0 and 1 but not index 2. A single item gets none.
                            if (index != data.size-1) {
                                // The 0.5dp divider is inset 16dp from the start edge and drawn in
                                // the primary stroke color.
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 16.dp)
                                        .height(0.5.dp)
                                        .background(AppThemeParam.colors.strokePrimary)
                                )
                            }
                        }
                    }
                }
            )
        )
    }
}
