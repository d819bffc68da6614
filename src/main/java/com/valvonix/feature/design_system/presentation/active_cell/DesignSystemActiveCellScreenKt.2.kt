/*
 * Renders design-system previews, each showing one ActiveCell with a given label. Each composable
 * copies a shared test state: an arrow-end, switch, counter or selector variant. It swaps in the
 * label through a copy of testCellTextLabel, sometimes replaces the start image, and sets onClick
 * to a matching empty top-level function. Nothing is shared between items beyond those read-only
 * test values, and no call order is required.
 */
package com.valvonix.feature.design_system.presentation.active_cell

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelArrowEnd
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelCounter
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelSelector
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelSwitch
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageAvatar
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageCustom
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageIcon
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageIconWithBackground
import com.valvonix.uikit.design_system.view.active_cell.state.testCellTextLabel

// Preview items that render an active cell with a given label text.
@Composable
private fun ActiveCellItem2(
  label: String
) {
  // copy keeps every other field of testActiveCellLabelArrowEnd, and testCellTextLabel.copy keeps
  // every text field except label, so only label, start image and click handler differ from the
  // shared values.
  ActiveCell(
    state = testActiveCellLabelArrowEnd.copy(
      text = testCellTextLabel.copy(label = label),
      startImage = testCellStartImageIconWithBackground,
      onClick = remember { ::ActiveCellItem2Action }
    )
  )
}

/**
 * Click target for the item above; its body is empty, so a tap runs no code of its own.
 */
private fun ActiveCellItem2Action() {
}

@Composable
private fun ActiveCellItem19(
  label: String
) {
  // The same pattern on the switch variant, with the avatar as the start image.
  ActiveCell(
    state = testActiveCellLabelSwitch.copy(
      text = testCellTextLabel.copy(label = label),
      startImage = testCellStartImageAvatar,
      onClick = remember { ::ActiveCellItem19Action }
    )
  )
}

private fun ActiveCellItem19Action() {
}

@Composable
private fun ActiveCellItem20(
  label: String
) {
  // No startImage is passed here, so this cell keeps whatever start image
  // testActiveCellLabelCounter already holds, unlike items 21 to 24, which override it.
  ActiveCell(
    state = testActiveCellLabelCounter.copy(
      text = testCellTextLabel.copy(label = label),
      onClick = remember { ::ActiveCellItem20Action }
    )
  )
}

private fun ActiveCellItem20Action() {
}

@Composable
private fun ActiveCellItem21(
  label: String
) {
  ActiveCell(
    state = testActiveCellLabelCounter.copy(
      text = testCellTextLabel.copy(label = label),
      startImage = testCellStartImageIcon,
      onClick = remember { ::ActiveCellItem21Action }
    )
  )
}

private fun ActiveCellItem21Action() {
}

@Composable
private fun ActiveCellItem22(
  label: String
) {
  ActiveCell(
    state = testActiveCellLabelCounter.copy(
      text = testCellTextLabel.copy(label = label),
      startImage = testCellStartImageIconWithBackground,
      onClick = remember { ::ActiveCellItem22Action }
    )
  )
}

private fun ActiveCellItem22Action() {
}

@Composable
private fun ActiveCellItem23(
  label: String
) {
  // The counter series runs through icon, icon with background, custom and avatar start images,
  // one per item.
  ActiveCell(
    state = testActiveCellLabelCounter.copy(
      text = testCellTextLabel.copy(label = label),
      startImage = testCellStartImageCustom,
      onClick = remember { ::ActiveCellItem23Action }
    )
  )
}

private fun ActiveCellItem23Action() {
}

@Composable
private fun ActiveCellItem24(
  label: String
) {
  ActiveCell(
    state = testActiveCellLabelCounter.copy(
      text = testCellTextLabel.copy(label = label),
      startImage = testCellStartImageAvatar,
      onClick = remember { ::ActiveCellItem24Action }
    )
  )
}

private fun ActiveCellItem24Action() {
}

@Composable
private fun ActiveCellItem25(
  label: String
) {
  // As with item 20, no startImage is given, so the selector base's own start image is shown.
  ActiveCell(
    state = testActiveCellLabelSelector.copy(
      text = testCellTextLabel.copy(label = label),
      onClick = remember { ::ActiveCellItem25Action }
    )
  )
}

private fun ActiveCellItem25Action() {
}

@Composable
private fun ActiveCellItem26(
  label: String
) {
  // Items 26 to 28 use the same start images as items 21 to 23, on the selector base.
  ActiveCell(
    state = testActiveCellLabelSelector.copy(
      text = testCellTextLabel.copy(label = label),
      startImage = testCellStartImageIcon,
      onClick = remember { ::ActiveCellItem26Action }
    )
  )
}

private fun ActiveCellItem26Action() {
}

@Composable
private fun ActiveCellItem27(
  label: String
) {
  ActiveCell(
    state = testActiveCellLabelSelector.copy(
      text = testCellTextLabel.copy(label = label),
      startImage = testCellStartImageIconWithBackground,
      onClick = remember { ::ActiveCellItem27Action }
    )
  )
}

private fun ActiveCellItem27Action() {
}

@Composable
private fun ActiveCellItem28(
  label: String
) {
  ActiveCell(
    state = testActiveCellLabelSelector.copy(
      text = testCellTextLabel.copy(label = label),
      startImage = testCellStartImageCustom,
      onClick = remember { ::ActiveCellItem28Action }
    )
  )
}

/**
 * Empty click handler, like the handlers of every other item.
 */
private fun ActiveCellItem28Action() {
}
