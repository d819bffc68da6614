/*
 * Renders sample ActiveCell variants by copying shared test states and overriding only a few
 * fields. Each composable takes the label text, puts it into a copy of testCellTextLabel, and sets
 * it as the cell text, so every other label field comes from the shared value. The base state
 * picks the cell's end configuration: minus with an end icon, an arrow end, plus with an end icon,
 * or a price clock. The start image is avatar, icon, icon with background, or custom, or is left
 * as the base state has it. Every onClick is a reference to its own top-level empty function
 * rather than a lambda.
 */
package com.valvonix.feature.design_system.presentation.active_cell

import androidx.compose.runtime.Composable
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelArrowEnd
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelPriceClock
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellMinusLabelIconEnd
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellPlusLabelIconEnd
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageAvatar
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageCustom
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageIcon
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageIconWithBackground
import com.valvonix.uikit.design_system.view.active_cell.state.testCellTextLabel

// Sample active cells with a label, each with its own start image or none, and their empty click handlers.
@Composable
private fun minusLabelIconEnd(text: String) {
    // copy() builds a new state and leaves testActiveCellMinusLabelIconEnd unchanged. The nested
    // copy replaces only the label's text. For example, minusLabelIconEnd("Pay") shows the minus
    // base with the label "Pay" and an avatar at the start.
    ActiveCell(
        activeCell = testActiveCellMinusLabelIconEnd.copy(
            cellText = testCellTextLabel.copy(
                text = text
            ),
            onClick = ::minusLabelIconEndNoOp,
            startImage = testCellStartImageAvatar,
        )
    )
}

/**
 * Passed as onClick, so tapping the cell runs no action.
 */
private fun minusLabelIconEndNoOp() {}

@Composable
private fun labelArrowEnd(text: String) {
    // Uses the arrow-end base with the same avatar start image as minusLabelIconEnd, so the two
    // differ only in their base state.
    ActiveCell(
        activeCell = testActiveCellLabelArrowEnd.copy(
            cellText = testCellTextLabel.copy(
                text = text
            ),
            onClick = ::labelArrowEndNoOp,
            startImage = testCellStartImageAvatar,
        )
    )
}

private fun labelArrowEndNoOp() {}

@Composable
private fun plusLabelIconEnd(text: String) {
    // There is no startImage argument here, so copy keeps whatever start image
    // testActiveCellPlusLabelIconEnd already holds.
    ActiveCell(
        activeCell = testActiveCellPlusLabelIconEnd.copy(
            cellText = testCellTextLabel.copy(
                text = text
            ),
            onClick = ::plusLabelIconEndNoOp,
        )
    )
}

private fun plusLabelIconEndNoOp() {}

@Composable
private fun plusIcon(text: String) {
    // From here to plusAvatar the plus base stays fixed and only startImage changes. This makes
    // the five plus variants a side-by-side set of start image kinds.
    ActiveCell(
        activeCell = testActiveCellPlusLabelIconEnd.copy(
            cellText = testCellTextLabel.copy(
                text = text
            ),
            onClick = ::plusIconNoOp,
            startImage = testCellStartImageIcon,
        )
    )
}

private fun plusIconNoOp() {}

@Composable
private fun plusIconWithBackground(text: String) {
    ActiveCell(
        activeCell = testActiveCellPlusLabelIconEnd.copy(
            cellText = testCellTextLabel.copy(
                text = text
            ),
            onClick = ::plusIconWithBackgroundNoOp,
            startImage = testCellStartImageIconWithBackground,
        )
    )
}

private fun plusIconWithBackgroundNoOp() {}

@Composable
private fun plusCustom(text: String) {
    // Uses the custom start image on the plus base.
    ActiveCell(
        activeCell = testActiveCellPlusLabelIconEnd.copy(
            cellText = testCellTextLabel.copy(
                text = text
            ),
            onClick = ::plusCustomNoOp,
            startImage = testCellStartImageCustom,
        )
    )
}

private fun plusCustomNoOp() {}

@Composable
private fun plusAvatar(text: String) {
    // Uses the avatar start image, which minusLabelIconEnd and labelArrowEnd also use with other
    // bases.
    ActiveCell(
        activeCell = testActiveCellPlusLabelIconEnd.copy(
            cellText = testCellTextLabel.copy(
                text = text
            ),
            onClick = ::plusAvatarNoOp,
            startImage = testCellStartImageAvatar,
        )
    )
}

private fun plusAvatarNoOp() {}

@Composable
private fun priceClockLabel(text: String) {
    // Like plusLabelIconEnd, this omits startImage, so the price-clock base keeps its own start
    // image.
    ActiveCell(
        activeCell = testActiveCellLabelPriceClock.copy(
            cellText = testCellTextLabel.copy(
                text = text
            ),
            onClick = ::priceClockLabelNoOp,
        )
    )
}

private fun priceClockLabelNoOp() {}

@Composable
private fun priceClockIcon(text: String) {
    // The price-clock variants repeat the icon, icon-with-background and custom start images of
    // the plus set, but have no avatar variant.
    ActiveCell(
        activeCell = testActiveCellLabelPriceClock.copy(
            cellText = testCellTextLabel.copy(
                text = text
            ),
            onClick = ::priceClockIconNoOp,
            startImage = testCellStartImageIcon,
        )
    )
}

private fun priceClockIconNoOp() {}

@Composable
private fun priceClockIconWithBackground(text: String) {
    ActiveCell(
        activeCell = testActiveCellLabelPriceClock.copy(
            cellText = testCellTextLabel.copy(
                text = text
            ),
            onClick = ::priceClockIconWithBackgroundNoOp,
            startImage = testCellStartImageIconWithBackground,
        )
    )
}

private fun priceClockIconWithBackgroundNoOp() {}

@Composable
private fun priceClockCustom(text: String) {
    // Last of the price-clock set. Its start image matches plusCustom, so the two differ only in
    // their base state.
    ActiveCell(
        activeCell = testActiveCellLabelPriceClock.copy(
            cellText = testCellTextLabel.copy(
                text = text
            ),
            onClick = ::priceClockCustomNoOp,
            startImage = testCellStartImageCustom,
        )
    )
}

/**
 * Like every handler here, it is private and empty and is referenced only by its matching cell.
 */
private fun priceClockCustomNoOp() {}
