/*
 * Renders a series of ActiveCell variants, each from a private composable that turns a
 * caller-supplied string into one cell. Every function starts from a shared test state preset,
 * swaps the label text for its argument through nested copy calls, sometimes replaces the start
 * image, and sets a remembered no-op click handler. The functions share no state and need no call
 * order; they differ only in which preset and start image they combine.
 */
package com.valvonix.feature.design_system.presentation.active_cell

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabel
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelArrowEnd
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelSelector
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellMinusLabelIconEnd
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageAvatar
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageCustom
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageIcon
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageIconWithBackground
import com.valvonix.uikit.design_system.view.active_cell.state.testCellTextLabel

/**
 * Combines the selector preset with an avatar start image; only the label text comes from the
 * argument, so one preset can show any string.
 */
@Composable
private fun DesignSystemActiveCellScreenInnerLambda29(
	it: String,
) {
	// remember keeps one empty lambda across recompositions, so onClick holds the same instance
	// each time this function recomposes instead of a new one.
	ActiveCell(state = testActiveCellLabelSelector.copy(startImage = testCellStartImageAvatar, label = testCellTextLabel.copy(text = it), onClick = remember { {} }))
}

/**
 * Arrow-end preset with a custom start image.
 */
@Composable
private fun DesignSystemActiveCellScreenInnerLambda3(
	it: String,
) {
	ActiveCell(state = testActiveCellLabelArrowEnd.copy(startImage = testCellStartImageCustom, label = testCellTextLabel.copy(text = it), onClick = remember { {} }))
}

/**
 * Plain label preset; startImage is not overridden, so whatever start image the preset carries
 * stays in place.
 */
@Composable
private fun DesignSystemActiveCellScreenInnerLambda30(
	it: String,
) {
	ActiveCell(state = testActiveCellLabel.copy(label = testCellTextLabel.copy(text = it), onClick = remember { {} }))
}

/**
 * Plain label preset with an icon start image.
 */
@Composable
private fun DesignSystemActiveCellScreenInnerLambda31(
	it: String,
) {
	ActiveCell(state = testActiveCellLabel.copy(startImage = testCellStartImageIcon, label = testCellTextLabel.copy(text = it), onClick = remember { {} }))
}

/**
 * Plain label preset with the icon-with-background start image.
 */
@Composable
private fun DesignSystemActiveCellScreenInnerLambda32(
	it: String,
) {
	ActiveCell(state = testActiveCellLabel.copy(startImage = testCellStartImageIconWithBackground, label = testCellTextLabel.copy(text = it), onClick = remember { {} }))
}

/**
 * Plain label preset with a custom start image.
 */
@Composable
private fun DesignSystemActiveCellScreenInnerLambda33(
	it: String,
) {
	ActiveCell(state = testActiveCellLabel.copy(startImage = testCellStartImageCustom, label = testCellTextLabel.copy(text = it), onClick = remember { {} }))
}

/**
 * Plain label preset with an avatar start image.
 */
@Composable
private fun DesignSystemActiveCellScreenInnerLambda34(
	it: String,
) {
	ActiveCell(state = testActiveCellLabel.copy(startImage = testCellStartImageAvatar, label = testCellTextLabel.copy(text = it), onClick = remember { {} }))
}

/**
 * Minus-label icon-end preset; like the plain label variant without an override, it keeps the
 * preset's own start image.
 */
@Composable
private fun DesignSystemActiveCellScreenInnerLambda35(
	it: String,
) {
	ActiveCell(state = testActiveCellMinusLabelIconEnd.copy(label = testCellTextLabel.copy(text = it), onClick = remember { {} }))
}

/**
 * Minus-label icon-end preset with an icon start image.
 */
@Composable
private fun DesignSystemActiveCellScreenInnerLambda36(
	it: String,
) {
	ActiveCell(state = testActiveCellMinusLabelIconEnd.copy(startImage = testCellStartImageIcon, label = testCellTextLabel.copy(text = it), onClick = remember { {} }))
}

/**
 * Minus-label icon-end preset with the icon-with-background start image.
 */
@Composable
private fun DesignSystemActiveCellScreenInnerLambda37(
	it: String,
) {
	ActiveCell(state = testActiveCellMinusLabelIconEnd.copy(startImage = testCellStartImageIconWithBackground, label = testCellTextLabel.copy(text = it), onClick = remember { {} }))
}

/**
 * Minus-label icon-end preset with a custom start image.
 */
@Composable
private fun DesignSystemActiveCellScreenInnerLambda38(
	it: String,
) {
	ActiveCell(state = testActiveCellMinusLabelIconEnd.copy(startImage = testCellStartImageCustom, label = testCellTextLabel.copy(text = it), onClick = remember { {} }))
}
