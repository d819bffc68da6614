/*
 * Shows a card with the margin and free margin amounts and a progress track, driven by state that
 * MarginBar collects from MarginBarVM. AdaptiveMarginInfo measures the amounts during layout and
 * picks either MarginInfoRow or MarginInfoColumn. Both layouts combine MarginItem and
 * FreeMarginItem. They differ only in the isColumn flag, which decides whether the info button is
 * pushed to the right edge. The whole card fades and expands in or out as the state's visibility
 * flag changes.
 */
package com.valvonix.feature.orders.presentation.ui.margin_bar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valvonix.core.ext.formatAmount
import com.valvonix.feature.orders.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState

@Composable
private fun AdaptiveMarginInfo(state: MarginBarUiState) {
    // SubcomposeLayout lets children be composed during measurement, so the row can be tried first
    // and the column composed only after the row's width is known.
    SubcomposeLayout(modifier = Modifier.fillMaxWidth()) { constraints ->
        measureAdaptiveMarginInfo(
            state = state,
            scope = this,
            constraints = constraints
        )
    }
}

// Measures the row without a width limit and switches to the column layout when the row does not fit.
private fun measureAdaptiveMarginInfo(
    state: MarginBarUiState,
    scope: SubcomposeMeasureScope,
    constraints: Constraints
): MeasureResult {
    // Only the width limits are loosened, so the row reports its natural single-line width; the
    // incoming height limits are kept.
    val unboundedConstraints = constraints.copy(
        minWidth = 0,
        maxWidth = Constraints.Infinity
    )

    // This slot gets its own id, separate from the "row" slot. The row has to be measured a second
    // time with the real constraints, and one slot cannot supply that second measurement in the
    // same pass. This copy is measured but never placed, so it is not drawn.
    val rowMeasurable = scope.subcompose("row_for_measure") {
        MarginInfoRow(state = state)
    }.first()

    // For example, if the row needs 320 px but only 300 px are available, the column branch is
    // taken. At exactly 300 px the row is kept, because the test uses a strict greater-than.
    val rowWidth = rowMeasurable.measure(unboundedConstraints).width

    // If the parent's maxWidth is Constraints.Infinity, rowWidth can never exceed it, so the row
    // layout is always chosen.
    val placeable = if (rowWidth > constraints.maxWidth) {
        val columnMeasurable = scope.subcompose("column") {
            MarginInfoColumn(state = state)
        }.first()
        columnMeasurable.measure(constraints)
    } else {
        val rowMeasureableConstrained = scope.subcompose("row") {
            MarginInfoRow(state = state)
        }.first()
        rowMeasureableConstrained.measure(constraints)
    }

    // The layout takes the chosen child's measured size, so this composable's height changes when
    // it switches between one line and two.
    return scope.layout(
        width = placeable.width,
        height = placeable.height
    ) {
        // Only one placeable is placed, so only one of the two layouts appears on screen.
        placeable.place(0, 0)
    }
}

@Composable
private fun FreeMarginItem(state: MarginBarUiState) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The tertiary dot colour matches the unfilled part of the progress track, so the free
        // margin line reads as the remainder of the bar.
        InfoDot(color = AppThemeParam.colors.iconsTertiary)
        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = stringResource(R.string.order_free_margin),
            color = AppThemeParam.colors.textSecondary,
            maxLines = 1,
            style = AppThemeParam.typography.caption1
        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = state.freeMargin.formatAmount(),
            color = AppThemeParam.colors.textHeadline,
            maxLines = 1,
            style = AppThemeParam.typography.caption1SemiBold
        )
    }
}

@Composable
private fun InfoDot(color: Color) {
    Image(
        painter = painterResource(R.drawable.ic_dot),
        contentDescription = null,
        modifier = Modifier.size(8.dp),
        colorFilter = ColorFilter.tint(color)
    )
}

@Composable
fun MarginBar() {
    // viewModel returns the same instance across recompositions for the current
    // ViewModelStoreOwner.
    val viewModel = viewModel(modelClass = MarginBarVM::class)
    // collectAsState recomposes MarginBar on each new emission, and the whole state is passed down
    // to the child composables.
    val state = viewModel.marginBarUiState.collectAsState().value

    // When isVisible becomes false, the card shrinks and fades out, and then it leaves the
    // composition.
    AnimatedVisibility(
        visible = state.isVisible,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically()
    ) {
        Card(
            uiState = CardUiState(
                contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 0.dp),
                backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 12.dp,
                                vertical = 12.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        AdaptiveMarginInfo(state = state)
                        Spacer(modifier = Modifier.height(8.dp))
                        // This is a full-width 4 dp track; the inner box draws the filled part
                        // from the start edge.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(4.dp)
                                .clip(RoundedCornerShape(99.dp))
                                .background(color = AppThemeParam.colors.iconsTertiary),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(state.progress.coerceIn(0f, 1f))
                                    .fillMaxHeight()
                                    .clip(RoundedCornerShape(99.dp))
                                    .background(color = AppThemeParam.colors.accentPositive)
                            )
                        }
                    }
                }
            )
        )
    }
}

@Composable
private fun MarginInfoColumn(state: MarginBarUiState) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In column mode, MarginItem fills the width so its weighted spacer can push the info
        // button to the right edge.
        MarginItem(state = state.copy(isColumn = true))
        Spacer(modifier = Modifier.height(6.dp))
        FreeMarginItem(state)
    }
}

@Composable
private fun MarginInfoRow(state: MarginBarUiState) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // In row mode, MarginItem wraps its content, so the unbounded measurement reflects only
        // the text, dot and button widths.
        MarginItem(state = state.copy(isColumn = false))
        Spacer(modifier = Modifier.width(12.dp))

        FreeMarginItem(state)
    }
}

@Composable
private fun MarginItem(state: MarginBarUiState) {
    Row(
        modifier = if (state.isColumn) {
            Modifier.fillMaxWidth()
        } else {
            Modifier
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The dot, label and amount sit in their own inner row so they stay together while the
        // spacer after them varies.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The positive accent colour matches the filled part of the progress track.
            InfoDot(color = AppThemeParam.colors.accentPositive)

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = stringResource(R.string.order_margin),
                color = AppThemeParam.colors.textSecondary,
                maxLines = 1,
                style = AppThemeParam.typography.caption1
            )

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = state.margin.formatAmount(),
                color = AppThemeParam.colors.textHeadline,
                maxLines = 1,
                style = AppThemeParam.typography.caption1SemiBold
            )
        }

        // A weight of 1f takes all remaining width in column mode, which keeps the button aligned
        // right. In row mode the button follows the amount after a fixed 4 dp gap.
        if (state.isColumn) {
            Spacer(modifier = Modifier.weight(1f))
        } else {
            Spacer(modifier = Modifier.width(4.dp))
        }

        // The click is handled entirely by the callback carried in the state; this composable adds
        // no handling of its own.
        IconButton(
            modifier = Modifier.size(24.dp),
            onClick = state.onClickMarginInfo
        ) {
            Image(
                painter = painterResource(R.drawable.ic_info_circle_16x16),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppThemeParam.colors.iconsSecondary)
            )
        }
    }
}
