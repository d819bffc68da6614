/*
 * Renders ActiveCell variants for the design-system screen. Each private composable takes a label
 * text and starts from one of four base test states: price clock, text end, price black or price
 * green. It may swap in a different start image, then hands the result to ActiveCell. The
 * functions share no state, and each call builds its own copy, so they can be placed in any order.
 * The base test states are never reassigned.
 */
package com.valvonix.feature.design_system.presentation.active_cell

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelPriceBlack
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelPriceClock
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelPriceGreen
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelTextEnd
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageAvatar
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageCustom
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageIcon
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageIconWithBackground
import com.valvonix.uikit.design_system.view.active_cell.state.testCellTextLabel

// Cells shown on the active cell screen, built from the test states
// with the given label text and an empty remembered click handler.

@Composable
private fun activeCellPriceClockPreview(text: String) {
    // Only startImage, label and onClick are replaced, and every other field keeps the base
    // state's value. The label is itself a copy of testCellTextLabel, so passing "Title" shows the
    // shared label styling with the text "Title".
    val item = testActiveCellLabelPriceClock.copy(
        startImage = testCellStartImageAvatar,
        label = testCellTextLabel.copy(
            text = text
        ),
        onClick = remember {
            {}
        }
    )
    // The remembered lambda keeps onClick the same instance across recompositions, so a
    // recomposition with unchanged text produces a state equal to the previous one.
    ActiveCell(
        state = item
    )
}

@Composable
private fun activeCellTextEndPreview(text: String) {
    // startImage is not overridden here, so the cell shows whatever start image
    // testActiveCellLabelTextEnd already carries.
    val item = testActiveCellLabelTextEnd.copy(
        label = testCellTextLabel.copy(
            text = text
        ),
        onClick = remember { {} }
    )
    ActiveCell(
        state = item
    )
}

@Composable
private fun activeCellPriceBlackPreview(text: String) {
    // This builds the same state as the icon, background, custom and avatar variants below, except
    // that it keeps the base state's own start image.
    val item = testActiveCellLabelPriceBlack.copy(
        label = testCellTextLabel.copy(
            text = text
        ),
        onClick = remember {
            {}
        }
    )
    ActiveCell(
        state = item
    )
}

@Composable
private fun activeCellPriceBlackIconPreview(text: String) {
    // Replaces the base start image with the plain icon.
    val item = testActiveCellLabelPriceBlack.copy(
        startImage = testCellStartImageIcon,
        label = testCellTextLabel.copy(
            text = text
        ),
        onClick = remember {
            {}
        }
    )
    ActiveCell(
        state = item
    )
}

@Composable
private fun activeCellPriceBlackIconBackgroundPreview(text: String) {
    val item = testActiveCellLabelPriceBlack.copy(
        startImage = testCellStartImageIconWithBackground,
        label = testCellTextLabel.copy(
            text = text
        ),
        onClick = remember {
            {}
        }
    )
    ActiveCell(
        state = item
    )
}

@Composable
private fun activeCellPriceBlackCustomPreview(text: String) {
    val item = testActiveCellLabelPriceBlack.copy(
        startImage = testCellStartImageCustom,
        label = testCellTextLabel.copy(
            text = text
        ),
        onClick = remember {
            {}
        }
    )
    ActiveCell(
        state = item
    )
}

@Composable
private fun activeCellPriceBlackAvatarPreview(text: String) {
    // Pairs the black price with the avatar image, which is the same start image the price clock
    // variant uses.
    val item = testActiveCellLabelPriceBlack.copy(
        startImage = testCellStartImageAvatar,
        label = testCellTextLabel.copy(
            text = text
        ),
        onClick = remember {
            {}
        }
    )
    ActiveCell(
        state = item
    )
}

@Composable
private fun activeCellPriceGreenPreview(text: String) {
    // The green variants repeat the black set: base image here, then icon, icon with background
    // and custom, with no avatar variant.
    val item = testActiveCellLabelPriceGreen.copy(
        label = testCellTextLabel.copy(
            text = text
        ),
        onClick = remember { {} }
    )
    ActiveCell(
        state = item
    )
}

@Composable
private fun activeCellPriceGreenIconPreview(text: String) {
    val item = testActiveCellLabelPriceGreen.copy(
        startImage = testCellStartImageIcon,
        label = testCellTextLabel.copy(
            text = text
        ),
        onClick = remember {
            {}
        }
    )
    ActiveCell(
        state = item
    )
}

@Composable
private fun activeCellPriceGreenIconBackgroundPreview(text: String) {
    val item = testActiveCellLabelPriceGreen.copy(
        startImage = testCellStartImageIconWithBackground,
        label = testCellTextLabel.copy(
            text = text
        ),
        onClick = remember {
            {}
        }
    )
    ActiveCell(
        state = item
    )
}

@Composable
private fun activeCellPriceGreenCustomPreview(text: String) {
    // The custom start image goes over the green base, and only the label text differs between
    // calls.
    val item = testActiveCellLabelPriceGreen.copy(
        startImage = testCellStartImageCustom,
        label = testCellTextLabel.copy(
            text = text
        ),
        onClick = remember {
            {}
        }
    )
    ActiveCell(
        state = item
    )
}
