/*
 * Renders sample active cells for a design-system screen. Each composable takes only a label and
 * starts from one of three shared test states: arrow end, text end with arrow end, or switch. It
 * builds a new state with copy, replacing the label text, the click handler and sometimes the
 * start image, then hands that state to ActiveCell. Fields that are not named in copy keep the
 * test state's values. This code never changes the test states themselves.
 */
package com.valvonix.feature.design_system.presentation.active_cell

import androidx.compose.runtime.Composable
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelArrowEnd
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelSwitch
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelTextEndWithArrowEnd
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageAvatar
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageCustom
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageIcon
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageIconWithBackground
import com.valvonix.uikit.design_system.view.active_cell.state.testCellTextLabel

// Part of the design-system active cell screen: the private composable
// samples of the cell variants (arrow end, text end with arrow end, and switch),
// with or without a start image, plus their matching no-op click actions.
@Composable
private fun arrowEndLabelCell(
    label: String,
) {
    // The label goes into a copy of testCellTextLabel, so every other text setting comes from that
    // template. No cellStartImage is given, so the start image stays as
    // testActiveCellLabelArrowEnd defines it.
    ActiveCell(
        state = testActiveCellLabelArrowEnd.copy(
            cellText = testCellTextLabel.copy(
                text = label,
            ),
            onClick = ::arrowEndLabelCellNoop,
        )
    )
}

/**
 * Passed by reference as onClick, so a tap on the plain arrow-end cell runs this and has no
 * effect.
 */
private fun arrowEndLabelCellNoop() {

}

@Composable
private fun arrowEndLabelIconCell(
    label: String,
) {
    // Same state as arrowEndLabelCell, except that the start image is overridden with
    // testCellStartImageIcon.
    ActiveCell(
        state = testActiveCellLabelArrowEnd.copy(
            cellText = testCellTextLabel.copy(
                text = label,
            ),
            cellStartImage = testCellStartImageIcon,
            onClick = ::arrowEndLabelIconCellNoop,
        )
    )
}

/**
 * Replacing this body changes only the icon arrow-end sample, since no other cell references it.
 */
private fun arrowEndLabelIconCellNoop() {

}

@Composable
private fun textEndWithArrowEndLabelCell(
    label: String,
) {
    // Uses the text-end-with-arrow-end template. Because cellStartImage is not set, the template's
    // own start image stays in place.
    ActiveCell(
        state = testActiveCellLabelTextEndWithArrowEnd.copy(
            cellText = testCellTextLabel.copy(
                text = label,
            ),
            onClick = ::textEndWithArrowEndLabelCellNoop,
        )
    )
}

/**
 * A tap on the plain text-end cell runs this and does nothing.
 */
private fun textEndWithArrowEndLabelCellNoop() {

}

@Composable
private fun textEndWithArrowEndIconCell(
    label: String,
) {
    // Same as textEndWithArrowEndLabelCell, plus the plain icon start image.
    ActiveCell(
        state = testActiveCellLabelTextEndWithArrowEnd.copy(
            cellText = testCellTextLabel.copy(
                text = label,
            ),
            cellStartImage = testCellStartImageIcon,
            onClick = ::textEndWithArrowEndIconCellNoop,
        )
    )
}

private fun textEndWithArrowEndIconCellNoop() {

}

@Composable
private fun textEndWithArrowEndIconBackgroundCell(
    label: String,
) {
    // Differs from the icon sample only in using the icon-with-background start image.
    ActiveCell(
        state = testActiveCellLabelTextEndWithArrowEnd.copy(
            cellText = testCellTextLabel.copy(
                text = label,
            ),
            cellStartImage = testCellStartImageIconWithBackground,
            onClick = ::textEndWithArrowEndIconBackgroundCellNoop,
        )
    )
}

private fun textEndWithArrowEndIconBackgroundCellNoop() {

}

@Composable
private fun textEndWithArrowEndCustomCell(
    label: String,
) {
    // Swaps in testCellStartImageCustom as the start image; text and end content come from the
    // templates.
    ActiveCell(
        state = testActiveCellLabelTextEndWithArrowEnd.copy(
            cellText = testCellTextLabel.copy(
                text = label,
            ),
            cellStartImage = testCellStartImageCustom,
            onClick = ::textEndWithArrowEndCustomCellNoop,
        )
    )
}

private fun textEndWithArrowEndCustomCellNoop() {

}

@Composable
private fun textEndWithArrowEndAvatarCell(
    label: String,
) {
    // Swaps in testCellStartImageAvatar as the start image.
    ActiveCell(
        state = testActiveCellLabelTextEndWithArrowEnd.copy(
            cellText = testCellTextLabel.copy(
                text = label,
            ),
            cellStartImage = testCellStartImageAvatar,
            onClick = ::textEndWithArrowEndAvatarCellNoop,
        )
    )
}

private fun textEndWithArrowEndAvatarCellNoop() {

}

@Composable
private fun switchLabelCell(
    label: String,
) {
    // Only the label and handler change, so the switch's own settings come from
    // testActiveCellLabelSwitch unchanged.
    ActiveCell(
        state = testActiveCellLabelSwitch.copy(
            cellText = testCellTextLabel.copy(
                text = label,
            ),
            onClick = ::switchLabelCellNoop,
        )
    )
}

/**
 * The handler does nothing, so no code here stores or flips a switch value.
 */
private fun switchLabelCellNoop() {

}

@Composable
private fun switchIconCell(
    label: String,
) {
    // Switch template with the plain icon start image.
    ActiveCell(
        state = testActiveCellLabelSwitch.copy(
            cellText = testCellTextLabel.copy(
                text = label,
            ),
            cellStartImage = testCellStartImageIcon,
            onClick = ::switchIconCellNoop,
        )
    )
}

private fun switchIconCellNoop() {

}

@Composable
private fun switchIconBackgroundCell(
    label: String,
) {
    // Switch template with the icon-with-background start image.
    ActiveCell(
        state = testActiveCellLabelSwitch.copy(
            cellText = testCellTextLabel.copy(
                text = label,
            ),
            cellStartImage = testCellStartImageIconWithBackground,
            onClick = ::switchIconBackgroundCellNoop,
        )
    )
}

private fun switchIconBackgroundCellNoop() {

}

@Composable
private fun switchCustomCell(
    label: String,
) {
    // Switch template with the custom start image.
    ActiveCell(
        state = testActiveCellLabelSwitch.copy(
            cellText = testCellTextLabel.copy(
                text = label,
            ),
            cellStartImage = testCellStartImageCustom,
            onClick = ::switchCustomCellNoop,
        )
    )
}

/**
 * Last of the no-op handlers. Each sample composable references exactly one of them, and none is
 * shared.
 */
private fun switchCustomCellNoop() {

}
