/*
 * Lays out an action sheet from the action_sheet feature's entities. A header and the list of
 * actions share one card, and the bottom action sits in a second card below it. Both cards use one
 * modifier for full width, 14 dp corners and the modal background. Every action row, listed or
 * bottom, is drawn by the private ActionItem, which picks alignment, weight and dimming from the
 * action.
 */
package com.valvonix.uikit.design_system.view.action_sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.color.transformForEnabled
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.action_sheet.state.ActionAlign
import com.valvonix.uikit.design_system.view.action_sheet.state.ActionSheetUiState
import com.valvonix.uikit.design_system.view.action_sheet.state.ActionUiState
import com.valvonix.uikit.utils.testTagAndId

/**
 * Sits at the bottom of the space it is given: a card with the title, subtitle and the actions
 * (scrolling when they are many), and under it the bottom action in a card of its own.
 */
@Composable
fun ActionSheet(actionSheet: ActionSheetUiState) {
    val cardModifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(14.dp))
        .background(AppThemeParam.colors.backgroundModal)
    // The outer column fills the space and pushes both cards to its bottom edge, with 8 dp between
    // them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Bottom)
    ) {
        // weight with fill = false lets this card take only the height it needs, but no more than
        // the space left after the bottom card. verticalScroll then scrolls the actions within
        // that limit.
        Column(
            modifier = cardModifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = actionSheet.title,
                    style = AppThemeParam.typography.footnoteSemiBold,
                    color = AppThemeParam.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.testTagAndId("ActionSheet.Title")
                )
                actionSheet.subTitle?.let {
                    Text(
                        text = it,
                        style = AppThemeParam.typography.footnote,
                        color = AppThemeParam.colors.textSecondary,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // A hairline divider goes before every action. This separates the header from the
            // first action, and no divider follows the last one.
            actionSheet.actions.forEach { action ->
                HorizontalDivider(thickness = 0.5.dp, color = AppThemeParam.colors.strokePrimary)
                ActionItem(action, isBottom = false)
            }
        }
        Column(modifier = cardModifier) {
            // The bottom action always uses the bold body style, whatever its isSelected holds.
            ActionItem(actionSheet.bottomAction, isBottom = true)
        }
    }
}

@Composable
private fun ActionItem(action: ActionUiState, isBottom: Boolean) {
    // ActionAlign.START aligns both the column and the text to the start. Any other value centres
    // them.
    val align = if (action.align == ActionAlign.START) Alignment.Start else Alignment.CenterHorizontally
    val textAlign = if (action.align == ActionAlign.START) TextAlign.Start else TextAlign.Center
    // When enabled is false the row ignores taps. Every action, the bottom one included, shares
    // the test tag ActionSheet.Action.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = action.enabled, onClick = action.onClickAction)
            .padding(horizontal = 16.dp, vertical = 14.dp)
            .testTagAndId("ActionSheet.Action"),
        horizontalAlignment = align
    ) {
        // The title colour is the branded accent passed through transformForEnabled with the
        // action's enabled flag. Bold applies to the bottom action and to a selected one.
        Text(
            text = action.title,
            style = if (isBottom || action.isSelected) AppThemeParam.typography.bodySemiBold else AppThemeParam.typography.body,
            color = AppThemeParam.colors.accentBranded.transformForEnabled(action.enabled),
            textAlign = textAlign
        )
        action.subTitle?.let {
            Text(
                text = it,
                style = AppThemeParam.typography.footnote,
                color = AppThemeParam.colors.textSecondary.transformForEnabled(action.enabled),
                textAlign = textAlign
            )
        }
    }
}
