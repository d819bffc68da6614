/*
 * Renders an informational bottom sheet about trading plans. It stacks a headline title, a body
 * answer text and a full-width outline button in a column inside the shared bottom sheet
 * container. The only behaviour is the button click, which calls the onClose callback carried by
 * the state. The view model supplies that callback as an audit event.
 */
package com.valvonix.feature.tabmore.presentation.ui.tradingplan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.domain.R
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
fun TradingPlanInformationBottomSheet(
    state: ComposeBottomSheet.TradingPlanInformationBottomSheet
) {
    // The column adds 16dp side padding and 12dp at the bottom but none at the top, so any spacing
    // above the title comes from the container alone.
    BottomSheetContainer {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 12.dp
                )
        ) {
            Text(
                text = stringResource(id = R.string.trading_plan_question_title),
                style = AppThemeParam.typography.title2SemiBold,
                color = AppThemeParam.colors.textHeadline,
            )

            // Equal 24dp gaps separate the title, the answer and the button.
            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(id = R.string.trading_plan_question_answer),
                style = AppThemeParam.typography.body,
                color = AppThemeParam.colors.textHeadline,
            )

            Spacer(modifier = Modifier.height(24.dp))

            Button(
                buttonStateUI = ButtonStateUI(
                    text = stringResource(id = R.string.trading_bottom_sheet_question_btn),
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSize.XL,
                    style = ButtonStyle.OUTLINE,
                    state = ButtonState.DEFAULT
                ) {
                    // The trailing lambda is the click handler; it runs onClose from the state and
                    // does nothing else here.
                    state.onClose.invoke()
                }
            )
        }
    }
}
