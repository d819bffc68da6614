/*
 * Renders an account's recent operations as a bordered card of rows with hairline dividers between
 * them, followed by a text button leading to the full history, plus a separate empty-state block.
 * Each row reads its type, status, date and amount from an AccountOperationUiState and passes the
 * state's isSkeleton flag to the placeholder modifier. A status string goes through
 * OperationStatus.fromString to a StatusCategory, which picks the badge colour and decides whether
 * the amount uses primary or secondary text colour. The composables keep no state; cancel taps and
 * the history button are handed straight back to the caller.
 */
package com.valvonix.feature.account.presentation.new_account.history_operation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.domain.coordinator.entity.CancelOperationParams
import com.valvonix.feature.account.R
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.status_block.StateIconType
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState

/**
 * Lays out the card of operation rows and the "all transactions" button; the caller decides when
 * to show this instead of EmptyOperation.
 */
@Composable
fun AccountOperation(
    operations: List<AccountOperationUiState>,
    onAllTransactionsClick: () -> Unit,
    onCancelClick: (AccountOperationUiState) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Padding comes before the border in the chain, so the 12dp gap sits outside the
            // rounded outline rather than inside it.
            Card(
                modifier = Modifier
                    .run {

                        padding(top = 12.dp)
                            .border(
                                width = 0.5.dp,
                                color = AppThemeParam.colors.strokePrimary,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .fillMaxWidth()
                    },
                colors = CardDefaults.cardColors(
                    containerColor = AppThemeParam.colors.backgroundPrimaryElevated
                )
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(0.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each row gets its own 16dp by 12dp padding, so the divider below it spans
                    // the gap between rows rather than sitting inside a row.
                    operations.forEachIndexed { index, operation ->
                        Column(
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            AccountOperationItem(operation, onCancelClick)
                        }
                        // Dividers go only between rows: with three operations, indices 0 and 1
                        // get one and index 2 (lastIndex) does not, so no line touches the card's
                        // bottom edge.
                        if (index != operations.lastIndex) {
                            // The start padding is applied before height and background, so the
                            // line is inset 16dp on the leading side but runs to the trailing
                            // edge.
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

            TextButton(
                onClick = onAllTransactionsClick,
                modifier = Modifier.padding(top = 8.dp)
            ) {
                // all returns true for an empty list, so with no operations the label also gets a
                // placeholder; with a mix of loaded and skeleton rows it is drawn normally.
                val isSkeleton = operations.all { it.isSkeleton }
                Text(
                    text = stringResource(R.string.all_transactions),
                    modifier = Modifier.placeholder(visible = isSkeleton, shape = RoundedCornerShape(0.dp)),
                    color = AppThemeParam.colors.controlsPrimaryActive,
                    style = AppThemeParam.typography.subhead
                )
            }
        }
    }
}

/**
 * Draws one operation: a type and status badge row, a date and amount row, and an optional cancel
 * button.
 */
@Composable
fun AccountOperationItem(
    accountOperation: AccountOperationUiState,
    onCancelClick: (AccountOperationUiState) -> Unit
) {
    // Read once here and shared by the badge, so its border tint and text use the same colour.
    val statusColor = accountOperation.statusColor()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = accountOperation.type,
                modifier = Modifier.placeholder(visible = accountOperation.isSkeleton, shape = RoundedCornerShape(0.dp)),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.subhead
            )

            // visible here drives the badge's placeholder, not whether the badge is shown at all.
            StatusBadge(
                text = accountOperation.humanStatus,
                visible = accountOperation.isSkeleton,
                color = statusColor
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the two texts inside get left-to-right direction, whatever the surrounding
            // locale; the Row around them still takes its direction from outside this provider.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                Text(
                    text = accountOperation.formattedDate,
                    modifier = Modifier.placeholder(visible = accountOperation.isSkeleton, shape = RectangleShape),
                    color = AppThemeParam.colors.textSecondary,
                    style = AppThemeParam.typography.footnote,
                )

                Text(
                    text = accountOperation.amount,
                    modifier = Modifier.placeholder(visible = accountOperation.isSkeleton, shape = RectangleShape),
                    color = if (accountOperation.statusCategory() == StatusCategory.POSITIVE) AppThemeParam.colors.textPrimary else AppThemeParam.colors.textSecondary,
                    style = AppThemeParam.typography.footnote.copy(fontSize = 15.sp),
                )
            }
        }

        // The cancel button is shown only when the state's flag allows it.
        if (accountOperation.shouldShowCancelButton) {
            Button(
                ButtonStateUI(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .align(Alignment.CenterHorizontally),
                    size = ButtonSize.S,
                    style = ButtonStyle.OUTLINE,
                    state = ButtonState.DEFAULT,
                    onClick = remember(onCancelClick, accountOperation) { { onCancelClick(accountOperation) } }
                )
            )
        }
    }
}

/**
 * Fixed 210dp-high block with the empty icon and a title, used when there is no history to list.
 */
@Composable
fun EmptyOperation() {
    Box(
        modifier = Modifier
            .height(210.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        StatusBlock(
            state = StatusBlockUiState.State(
                isVisible = true,
                icon = StateIconType.Empty,
                title = stringResource(R.string.no_transactions_history),
                subtitle = ""
            ),
        )
    }
}

/**
 * Small rounded badge whose background is the status colour at 10% alpha, with the text in the
 * full colour.
 */
@Composable
fun StatusBadge(
    text: String,
    visible: Boolean,
    color: Color
) {
    val zeroShape = RoundedCornerShape(0.dp)
    val badgeShape = RoundedCornerShape(4.dp)
    // The placeholder comes first in the chain, so when visible it covers the whole bordered,
    // tinted box; the text gets its own placeholder as well.
    val modifier = Modifier.placeholder(visible = visible, shape = zeroShape)
    Box(
        modifier = modifier
            .border(1.dp, AppThemeParam.colors.transparentGray10, badgeShape)
            .background(color.copy(alpha = 0.1f), badgeShape)
            .padding((2.dp)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(2.dp).placeholder(visible = visible, shape = zeroShape),
            color = color,
            style = AppThemeParam.typography.title2SemiBold.copy(fontSize = 11.sp)
        )
    }
}

/**
 * Maps a raw status string to a theme colour through its category; the when covers POSITIVE,
 * NEGATIVE, NEUTRAL and LINK. It reads AppThemeParam, so it can only run in composition.
 */
@Composable
fun getColorByStatus(status: String?): Color {
    return when (OperationStatus.fromString(status).category) {
        StatusCategory.POSITIVE -> AppThemeParam.colors.accentPositive
        StatusCategory.NEGATIVE -> AppThemeParam.colors.accentNegative
        StatusCategory.NEUTRAL -> AppThemeParam.colors.textPrimary
        StatusCategory.LINK -> AppThemeParam.colors.accentLink
    }
}

/**
 * Returns the string resource of the first PaymentMethod whose groupName matches ignoring case,
 * for example "card" matches "CARD"; null when no entry matches.
 */
fun getPaymentMethod(groupName: String?): Int? {
    return PaymentMethod.entries
        .find { it.groupName.equals(groupName, ignoreCase = true) }?.displayNameRes
}

/**
 * Lets cancel parameters reuse the same status colour mapping as list rows.
 */
@Composable
fun CancelOperationParams.getStatusColor(): Color = getColorByStatus(status)

/**
 * Not composable, unlike the colour helpers, because it only parses the status and reads no theme
 * value.
 */
fun AccountOperationUiState.statusCategory(): StatusCategory = OperationStatus.fromString(status).category

/**
 * Composable shorthand that AccountOperationItem calls once per row.
 */
@Composable
fun AccountOperationUiState.statusColor(): Color = getColorByStatus(status)
