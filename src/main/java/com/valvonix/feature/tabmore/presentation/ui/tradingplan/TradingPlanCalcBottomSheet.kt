/*
 * Shows a bottom sheet with trading plan results as label and value rows in two titled groups,
 * followed by a close button. Every value comes from state as a ready string and is shown
 * unchanged; nothing is calculated or formatted here. TradingPlanCalcBottomSheet sets the layout
 * and row order. showParams draws each row. The close button passes control back through
 * state.onClose, so the sheet never hides itself.
 */
package com.valvonix.feature.tabmore.presentation.ui.tradingplan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.feature.tabmore.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainerUiState
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

/**
 * The spacing between sections adds to the 20dp that each row already ends with, so the Spacer
 * values here are not the full visible gaps.
 */
@Composable
fun TradingPlanCalcBottomSheet(state: ComposeBottomSheet.TradingPlanCalcBottomSheet) {
    // Padding is applied before verticalScroll, so the 16dp side and 12dp bottom insets stay fixed
    // while the rows scroll inside them. Scrolling lets the two groups and the button fit on short
    // screens. The container's own scroll is off: a scroll inside another gets no height bound.
    BottomSheetContainer(uiState = BottomSheetContainerUiState(useParentScroll = false), content = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.trading_plan_question_title),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.title2SemiBold
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The order of these calls is the order of the rows on screen. Each value string is
            // passed to showParams exactly as it is held in state.
            showParams(stringResource(R.string.trading_plan_max_volume_param), state.maxVolume)
            showParams(stringResource(R.string.trading_plan_stop_loss_level_param), state.stopLossLevel)
            showParams(stringResource(R.string.trading_plan_take_profit_level_param), state.takeProfitLevel)
            showParams(stringResource(R.string.trading_plan_max_risk_param), state.maxRiskPerDeal)
            showParams(stringResource(R.string.trading_plan_potential_profit_param), state.potentialProfit)
            // The last row above already ends with a 20dp spacer, so the gap before the second
            // title is 20 + 12 = 32dp.
            Spacer(modifier = Modifier.size(12.dp))
            Text(
                text = stringResource(R.string.trading_plan_extra_params_title),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.title2SemiBold
            )
            Spacer(modifier = Modifier.height(24.dp))
            showParams(stringResource(R.string.trading_plan_avg_price_change_param), state.avgPriceChange)
            showParams(stringResource(R.string.trading_plan_deal_count_param), state.dealsCount)
            // After the last row's own 20dp spacer, this gives 20 + 32 = 52dp above the close
            // button.
            Spacer(modifier = Modifier.height(32.dp))
            val stateUi = ButtonStateUI(
                text = stringResource(R.string.trading_plan_btn_close),
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = ButtonState.DEFAULT
            ) {
                // The trailing lambda given to ButtonStateUI only calls state.onClose. Removing
                // the sheet is left to whoever built state.
                state.onClose()
            }
            Button(stateUi)
        }
    })
}

/**
 * Draws one row: the label in the secondary text colour, 4dp, then the value in headline style.
 * The value is printed verbatim, so an empty string still takes the row's spacing.
 */
@Composable
fun showParams(description: String, value: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = description,
            color = AppThemeParam.colors.textSecondary,
            style = AppThemeParam.typography.subhead
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = value,
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.headline
        )
        // This trailing spacer separates consecutive rows by 20dp. The callers' section gaps are
        // sized on top of it, so changing it shifts every gap in the sheet.
        Spacer(modifier = Modifier.size(20.dp))
    }
}
