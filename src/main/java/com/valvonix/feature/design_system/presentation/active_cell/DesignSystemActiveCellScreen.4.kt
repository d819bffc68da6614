/*
 * Builds a set of private composable lambdas that each take a label string and render one
 * ActiveCell variant. Every lambda copies a shared test state, so any field it does not name keeps
 * that state's value. It also swaps the cell text for a copy of testCellTextLabel holding the
 * caller's string and sets onClick to an empty lambda. Most lambdas also override startImage to
 * pair the state with an avatar, icon, icon-with-background or custom image. The lambdas share
 * only these read-only templates and can be invoked in any order.
 */
package com.valvonix.feature.design_system.presentation.active_cell

import androidx.compose.runtime.Composable
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelPriceChangeNegative
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelPriceChangePositive
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelPriceGreen
import com.valvonix.uikit.design_system.view.active_cell.state.testActiveCellLabelTextEnd
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageAvatar
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageCustom
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageIcon
import com.valvonix.uikit.design_system.view.active_cell.state.testCellStartImageIconWithBackground
import com.valvonix.uikit.design_system.view.active_cell.state.testCellTextLabel

// Cell content that renders an active cell variant with the given label text,
// combining a test label state with an optional start image.
private val activeCellLabelPriceGreenWithAvatar: @Composable (String) -> Unit = { text ->
    ActiveCell(
        testActiveCellLabelPriceGreen.copy(
            startImage = testCellStartImageAvatar,
            cellText = testCellTextLabel.copy(text = text),
            onClick = {},
        ),
    )
}

/**
 * Pairs the end-aligned text state with a plain icon; only text, image and click handler differ
 * from testActiveCellLabelTextEnd.
 */
private val activeCellLabelTextEndWithIcon: @Composable (String) -> Unit = { text ->
    ActiveCell(
        testActiveCellLabelTextEnd.copy(
            startImage = testCellStartImageIcon,
            cellText = testCellTextLabel.copy(text = text),
            onClick = {},
        ),
    )
}

/**
 * No startImage is passed, so data-class copy keeps whatever start image
 * testActiveCellLabelPriceChangeNegative already holds, which may be none.
 */
private val activeCellLabelPriceChangeNegative: @Composable (String) -> Unit = { text ->
    ActiveCell(
        testActiveCellLabelPriceChangeNegative.copy(
            cellText = testCellTextLabel.copy(text = text),
            onClick = {},
        ),
    )
}

/**
 * Negative price change with a plain icon, for comparison against the background, custom and
 * avatar variants below.
 */
private val activeCellLabelPriceChangeNegativeWithIcon: @Composable (String) -> Unit = { text ->
    ActiveCell(
        testActiveCellLabelPriceChangeNegative.copy(
            startImage = testCellStartImageIcon,
            cellText = testCellTextLabel.copy(text = text),
            onClick = {},
        ),
    )
}

/**
 * Uses the icon-with-background image, so the only difference from the previous lambda is the
 * start image value.
 */
private val activeCellLabelPriceChangeNegativeWithIconBackground: @Composable (String) -> Unit = { text ->
    ActiveCell(
        testActiveCellLabelPriceChangeNegative.copy(
            startImage = testCellStartImageIconWithBackground,
            cellText = testCellTextLabel.copy(text = text),
            onClick = {},
        ),
    )
}

/**
 * Custom start image on the negative price-change state; cell text and click handling match the
 * other negative variants.
 */
private val activeCellLabelPriceChangeNegativeWithCustom: @Composable (String) -> Unit = { text ->
    ActiveCell(
        testActiveCellLabelPriceChangeNegative.copy(
            startImage = testCellStartImageCustom,
            cellText = testCellTextLabel.copy(text = text),
            onClick = {},
        ),
    )
}

/**
 * Avatar start image on the negative state, mirroring the avatar pairing used for the green price
 * label above.
 */
private val activeCellLabelPriceChangeNegativeWithAvatar: @Composable (String) -> Unit = { text ->
    ActiveCell(
        testActiveCellLabelPriceChangeNegative.copy(
            startImage = testCellStartImageAvatar,
            cellText = testCellTextLabel.copy(text = text),
            onClick = {},
        ),
    )
}

/**
 * Like the negative base variant, startImage is left untouched and is inherited from
 * testActiveCellLabelPriceChangePositive.
 */
private val activeCellLabelPriceChangePositive: @Composable (String) -> Unit = { text ->
    ActiveCell(
        testActiveCellLabelPriceChangePositive.copy(
            cellText = testCellTextLabel.copy(text = text),
            onClick = {},
        ),
    )
}

/**
 * Positive price change with a plain icon, the first of three start-image variations for this
 * state.
 */
private val activeCellLabelPriceChangePositiveWithIcon: @Composable (String) -> Unit = { text ->
    ActiveCell(
        testActiveCellLabelPriceChangePositive.copy(
            startImage = testCellStartImageIcon,
            cellText = testCellTextLabel.copy(text = text),
            onClick = {},
        ),
    )
}

/**
 * Positive state with the icon-with-background image; text is still copied from testCellTextLabel
 * per call.
 */
private val activeCellLabelPriceChangePositiveWithIconBackground: @Composable (String) -> Unit = { text ->
    ActiveCell(
        testActiveCellLabelPriceChangePositive.copy(
            startImage = testCellStartImageIconWithBackground,
            cellText = testCellTextLabel.copy(text = text),
            onClick = {},
        ),
    )
}

/**
 * Custom start image on the positive state; unlike the negative set, no positive avatar variant is
 * declared here.
 */
private val activeCellLabelPriceChangePositiveWithCustom: @Composable (String) -> Unit = { text ->
    ActiveCell(
        testActiveCellLabelPriceChangePositive.copy(
            startImage = testCellStartImageCustom,
            cellText = testCellTextLabel.copy(text = text),
            onClick = {},
        ),
    )
}
