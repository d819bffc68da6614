/*
 * Four private composables build ActiveCell samples from shared test states, each overriding only
 * the start image, label text and click handler through copy calls. They use two base states,
 * price-change-positive and text-end, and pair them with avatar, icon-with-background or custom
 * start images.
 */
package com.valvonix.feature.design_system.presentation.active_cell

import androidx.compose.runtime.Composable
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelPriceChangePositive
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelTextEnd
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageAvatar
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageCustom
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageIconWithBackground
import com.valvonix.uikit.design_system.view.active_cell.state.testCellTextLabel

// Sample cells for the active cell screen: each shows the given text as the cell label
// on top of one of the test states, with a click handler that does nothing.

@Composable
private fun PriceChangePositiveAvatarCell(text: String) {
  // Fields not named in the copy keep their values from testActiveCellLabelPriceChangePositive.
  // The label copies testCellTextLabel, so its other settings stay and only the string changes.
  ActiveCell(
    testActiveCellLabelPriceChangePositive.copy(
      startImage = testCellStartImageAvatar,
      text = testCellTextLabel.copy(text = text),
      onClick = {},
    )
  )
}

@Composable
private fun TextEndIconWithBackgroundCell(text: String) {
  // This and the next two cells share the text-end base state, so they differ only in their start
  // image.
  ActiveCell(
    testActiveCellLabelTextEnd.copy(
      startImage = testCellStartImageIconWithBackground,
      text = testCellTextLabel.copy(text = text),
      onClick = {},
    )
  )
}

@Composable
private fun TextEndCustomImageCell(text: String) {
  ActiveCell(
    testActiveCellLabelTextEnd.copy(
      startImage = testCellStartImageCustom,
      text = testCellTextLabel.copy(text = text),
      onClick = {},
    )
  )
}

@Composable
private fun TextEndAvatarCell(text: String) {
  ActiveCell(
    testActiveCellLabelTextEnd.copy(
      startImage = testCellStartImageAvatar,
      text = testCellTextLabel.copy(text = text),
      onClick = {},
    )
  )
}
