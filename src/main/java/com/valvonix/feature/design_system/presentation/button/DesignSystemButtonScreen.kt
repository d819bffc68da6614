/*
 * Builds a scrollable gallery that draws the design-system Button in every combination of size,
 * style and state, using fixed values and click handlers that do nothing. DesignSystemButtonScreen
 * passes a title and the gallery body to DesignSystemScreenContainer, and the preview wraps that
 * whole screen in AppTheme. The body is one Column of 27 rows of four buttons each, split into
 * three content sections: icon only, text with icon, and text only. Each section holds a default,
 * a disabled and a load group, each group has an XL, an L and an M row, and each row runs fill,
 * outline, transparent, then ghost. Six full-width buttons close the list, and this code holds no
 * state apart from the scroll position.
 */
package com.valvonix.feature.design_system.presentation.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.design_system.R
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

/**
 * Public entry point for the screen. It adds only the container title "Button" and hands all
 * content to the inner composable. Because the inner function is internal, code in this module can
 * also draw the grid without the container.
 */
@Composable
fun DesignSystemButtonScreen() {
    // The title is a literal string rather than a resource, so it reads the same under every
    // locale, including the ru locale the preview uses.
    DesignSystemScreenContainer(
        title = "Button",
    ) {
        // The trailing lambda is the container's content slot, and it is the only place the
        // gallery is built.
        DesignSystemButtonScreenInner()
    }
}

/**
 * Internal, so it is visible across this module and hidden outside it. Every value it uses is
 * fixed, so each recomposition produces the same tree of buttons; only the scroll state survives
 * between recompositions, through rememberScrollState.
 */
@Composable
internal fun DesignSystemButtonScreenInner() {
    // One drawable serves every button that shows an icon. Sections that pass no icon rely on
    // ButtonStateUI having a default for that parameter, since Kotlin only allows a named argument
    // to be left out when it has a default.
    val icon = R.drawable.ic_ds_star_fill
    // Used by all 27 rows. Each row pads 16dp above and below, so the contents of two neighbouring
    // rows sit 32dp apart. Across one of the 24dp spacers the gap becomes 16 + 24 + 16 = 56dp,
    // which is what sets the groups apart visually.
    val rowVerticalPadding = 16.dp
    // Size aliases. Every grid Button reads one of these three values, so changing the enum entry
    // here changes the top row of every group at once, plus the first and fourth full-width
    // buttons, which also use XL.
    val buttonXL = ButtonSize.XL
    // L is the middle row of every group and is also used by the second and fifth full-width
    // buttons.
    val buttonL = ButtonSize.L
    // M is the bottom row of every group and is also used by the third and sixth full-width
    // buttons.
    val buttonM = ButtonSize.M
    // The style aliases fix the column order in every row: fill first, then outline, transparent
    // and ghost. This lets a reader follow one style straight down the page.
    val buttonFill = ButtonStyle.FILL
    // Outline is always the second button in a row, and among the full-width buttons it styles
    // only the XL loading one.
    val buttonOutline = ButtonStyle.OUTLINE
    // Transparent is always third in a row, and among the full-width buttons it appears only on
    // the L loading one.
    val buttonTransparent = ButtonStyle.TRANSPARENT
    // Ghost is always last, so under Arrangement.SpaceBetween its end edge meets the row's end
    // edge. It also styles the final M loading full-width button.
    val buttonGhost = ButtonStyle.GHOST
    // The state aliases decide which group a row belongs to. Within each content section the
    // groups run default, disabled, load, and each group is separated from the next by a 24dp
    // spacer.
    val stateDefault = ButtonState.DEFAULT
    // The disabled group still passes an empty onClick, like every other button here. So the only
    // difference between the states shown is what Button itself does with the state value.
    val stateDisabled = ButtonState.DISABLE
    // Load is used by the third group of each section and by the last three full-width buttons.
    val stateLoad = ButtonState.LOAD

    // Modifier order matters here. Padding comes first, so the 4dp horizontal inset lies outside
    // the scrolling area, and fillMaxWidth then spans the width left after that inset.
    // verticalScroll measures its content with unbounded height, which lets the 27 rows, the
    // spacers and the full-width buttons run past the screen; it also means no child here can
    // usefully fill the height.
    Column(
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // XL row of the icon-only default group. SpaceBetween pins the first button to the start
        // and the last to the end, then splits the free width into three equal gaps. For example,
        // with 352dp of row width and four buttons each 48dp wide, 160dp is free, each gap is
        // about 53.3dp, and the buttons start at 0, 101.3, 202.7 and 304dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // No text is passed, so this button and the rest of this section's buttons carry only
            // the icon. The bare Modifier adds nothing, which leaves sizing to Button.
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonFill,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            // Same XL default setup as its neighbours with only the style changed, the pattern
            // every row follows.
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonOutline,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            // Sitting third, this button's position depends on the widths of the first two buttons
            // and on the equal gap that SpaceBetween computes.
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonTransparent,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            // Ghost closes the row. As the last child under SpaceBetween, it is pushed flush to
            // the row's end.
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonGhost,
                    state = stateDefault,
                    onClick = {},
                ),
            )
        }
        // L row of the icon-only default group. If L buttons are narrower than XL ones, the gaps
        // widen, and the two middle buttons drift off the columns of the row above. Only the first
        // and last buttons stay aligned across rows of different sizes.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Fill at L in the default state, directly under the XL fill so the two sizes can be
            // compared at the row's start edge.
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonFill,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonOutline,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonTransparent,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonGhost,
                    state = stateDefault,
                    onClick = {},
                ),
            )
        }
        // M row of the icon-only default group. Together the three rows cover the size range for
        // one state before the spacer starts the next state.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The smallest icon-only button in the default state; under SpaceBetween the M row
            // gets the widest gaps if M buttons are the narrowest.
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonFill,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonOutline,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonTransparent,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonGhost,
                    state = stateDefault,
                    onClick = {},
                ),
            )
        }
        // Separates the default group from the disabled group. The visible gap between the last
        // default row and the first disabled row is 56dp, against 32dp between rows inside a
        // group.
        Spacer(modifier = Modifier.size(24.dp))
        // XL row of the icon-only disabled group. Its arguments match the default XL row in every
        // way except state, so the two rows can be compared button by button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Fill with stateDisabled. Its click lambda is as empty as everywhere else, so any
            // visible difference comes from how Button treats the disabled state.
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonFill,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonOutline,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonTransparent,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonGhost,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
        }
        // L row of the icon-only disabled group, with the same style order as every other row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Fill at L, disabled; it lines up at the start edge with the disabled XL fill above.
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonFill,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonOutline,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonTransparent,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonGhost,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
        }
        // M row of the icon-only disabled group, which ends the disabled block for icon-only
        // buttons.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Fill at M, disabled, the last start-edge button before the load group.
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonFill,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonOutline,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonTransparent,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonGhost,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
        }
        // Spacer before the load group, the same 24dp used between the default and disabled
        // groups.
        Spacer(modifier = Modifier.size(24.dp))
        // XL row of the icon-only load group. verticalAlignment Top means that if a button in the
        // load state measures taller or shorter than its neighbours, the row lines up their top
        // edges rather than centring them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // First icon-only button in the load state. This group shows the loading presentation
            // on a button that has no label.
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonFill,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonOutline,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonTransparent,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonGhost,
                    state = stateLoad,
                    onClick = {},
                ),
            )
        }
        // L row of the icon-only load group.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Fill at L in the load state, aligned at the start edge with the XL load fill above.
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonFill,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonOutline,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonTransparent,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonGhost,
                    state = stateLoad,
                    onClick = {},
                ),
            )
        }
        // M row of the icon-only load group and the last icon-only row. The next spacer starts the
        // labelled sections.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Fill at M in the load state, the last icon-only button drawn.
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonFill,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonOutline,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonTransparent,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonGhost,
                    state = stateLoad,
                    onClick = {},
                ),
            )
        }
        // Separates the icon-only section from the text-and-icon section, again with 56dp of
        // visible gap once the row paddings are included.
        Spacer(modifier = Modifier.size(24.dp))
        // Declared inside the Column lambda, so only code that follows it can use it. Every
        // text-and-icon and text-only button shares this one label, while the full-width buttons
        // pass their own strings.
        val text = "Title"
        // XL row of the text-and-icon default group. Row measures its children one after another
        // against the width that is left. If four labelled buttons need more than the row's width,
        // the later ones, ghost first, get less room than they ask for, and SpaceBetween then has
        // no free width to share.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Both text and icon are passed. This combination appears only in the 36 buttons of
            // this section.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonFill,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonOutline,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonTransparent,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonGhost,
                    state = stateDefault,
                    onClick = {},
                ),
            )
        }
        // L row of the text-and-icon default group. With labels present, the buttons are wider
        // than in the icon-only rows, so the SpaceBetween gaps are smaller than in those rows.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Fill at L with label and icon, aligned at the start edge with the XL version above.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonFill,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonOutline,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonTransparent,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonGhost,
                    state = stateDefault,
                    onClick = {},
                ),
            )
        }
        // M row of the text-and-icon default group, closing the default block for this section.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Fill at M with label and icon in the default state.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonFill,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonOutline,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonTransparent,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonGhost,
                    state = stateDefault,
                    onClick = {},
                ),
            )
        }
        // 24dp before the disabled group of the text-and-icon section.
        Spacer(modifier = Modifier.size(24.dp))
        // XL row with text and icon, disabled. It differs from the XL row of this section's
        // default group only in state.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Disabled fill carrying both label and icon, so the disabled presentation is shown on
            // both kinds of content at once.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonFill,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonOutline,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonTransparent,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonGhost,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
        }
        // L row of the text-and-icon disabled group.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Fill at L, disabled, with label and icon.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonFill,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonOutline,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonTransparent,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonGhost,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
        }
        // M row of the text-and-icon disabled group.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Fill at M, disabled, the last button before the load group of this section.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonFill,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonOutline,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonTransparent,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonGhost,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
        }
        // 24dp before the load group of the text-and-icon section.
        Spacer(modifier = Modifier.size(24.dp))
        // XL row with text and icon in the load state. Top alignment keeps the buttons' top edges
        // level even if the loading presentation changes their height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Load state with both label and icon present, so this group shows how Button's
            // loading presentation combines with both kinds of content.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonFill,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonOutline,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonTransparent,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonGhost,
                    state = stateLoad,
                    onClick = {},
                ),
            )
        }
        // L row of the text-and-icon load group.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Fill at L in the load state with label and icon.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonFill,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonOutline,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonTransparent,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonGhost,
                    state = stateLoad,
                    onClick = {},
                ),
            )
        }
        // M row of the text-and-icon load group and the last row of this section.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Fill at M in the load state, the last text-and-icon button.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonFill,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonOutline,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonTransparent,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    icon = icon,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonGhost,
                    state = stateLoad,
                    onClick = {},
                ),
            )
        }
        // Separates the text-and-icon section from the text-only section.
        Spacer(modifier = Modifier.size(24.dp))
        // XL row of the text-only default group. These buttons omit icon, so ButtonStateUI falls
        // back to its own default for that parameter.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Text with no icon argument. Next to the icon-only section and the combined one, this
            // covers the last of the three content cases.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonFill,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonOutline,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonTransparent,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonGhost,
                    state = stateDefault,
                    onClick = {},
                ),
            )
        }
        // L row of the text-only default group, same style order as before.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Fill at L with the label only.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonFill,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonOutline,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonTransparent,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonGhost,
                    state = stateDefault,
                    onClick = {},
                ),
            )
        }
        // M row of the text-only default group.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Fill at M with the label only, in the default state.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonFill,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonOutline,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonTransparent,
                    state = stateDefault,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonGhost,
                    state = stateDefault,
                    onClick = {},
                ),
            )
        }
        // 24dp before the disabled group of the text-only section.
        Spacer(modifier = Modifier.size(24.dp))
        // XL row of the text-only disabled group. It differs from the text-only default XL row
        // only in state.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Disabled fill with the label only.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonFill,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonOutline,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonTransparent,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonGhost,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
        }
        // L row of the text-only disabled group.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonFill,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonOutline,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonTransparent,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonGhost,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
        }
        // M row of the text-only disabled group.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonFill,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonOutline,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonTransparent,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonGhost,
                    state = stateDisabled,
                    onClick = {},
                ),
            )
        }
        // 24dp before the load group of the text-only section.
        Spacer(modifier = Modifier.size(24.dp))
        // XL row of the text-only load group. Here the loading presentation has only the label to
        // sit beside or replace, depending on Button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Fill at XL in the load state, label only.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonFill,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonOutline,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonTransparent,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonXL,
                    style = buttonGhost,
                    state = stateLoad,
                    onClick = {},
                ),
            )
        }
        // L row of the text-only load group.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonFill,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonOutline,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonTransparent,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonL,
                    style = buttonGhost,
                    state = stateLoad,
                    onClick = {},
                ),
            )
        }
        // M row of the text-only load group and the last of the 27 grid rows.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = rowVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Fill at M in the load state, the last grid button before the full-width block.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonFill,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonOutline,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonTransparent,
                    state = stateLoad,
                    onClick = {},
                ),
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = text,
                    modifier = Modifier,
                    size = buttonM,
                    style = buttonGhost,
                    state = stateLoad,
                    onClick = {},
                ),
            )
        }
        // 24dp between the grid and the full-width block.
        Spacer(modifier = Modifier.size(24.dp))
        // Start of the full-width block. Each button here passes Modifier.fillMaxWidth(), which
        // asks for the Column's whole content width (the screen width minus 8dp of horizontal
        // padding) instead of leaving the width to Button. These buttons stand directly in the
        // Column with no Row around them, and their literal Russian labels do not change with
        // locale.
        Button(
            buttonStateUI =
            ButtonStateUI(
                text = "Тестовая кнопка (на всю ширину)",
                modifier = Modifier.fillMaxWidth(),
                size = buttonXL,
                style = buttonFill,
                state = stateDefault,
                onClick = {},
            ),
        )
        // 8dp between full-width buttons. With no row padding here, this spacer is the whole
        // distance between two of them.
        Spacer(modifier = Modifier.size(8.dp))
        // L fill with a longer label. At narrow widths this is where Button's handling of a label
        // that may not fit one line becomes visible.
        Button(
            buttonStateUI =
            ButtonStateUI(
                text = "Тестовая кнопка (на всю ширину) с длинным текстом",
                modifier = Modifier.fillMaxWidth(),
                size = buttonL,
                style = buttonFill,
                state = stateDefault,
                onClick = {},
            ),
        )
        // The same 8dp gap as above.
        Spacer(modifier = Modifier.size(8.dp))
        // The same long label at M size, at the same width as the L version above, so only the
        // size value differs between the two.
        Button(
            buttonStateUI =
            ButtonStateUI(
                text = "Тестовая кнопка (на всю ширину) с длинным текстом",
                modifier = Modifier.fillMaxWidth(),
                size = buttonM,
                style = buttonFill,
                state = stateDefault,
                onClick = {},
            ),
        )
        // 24dp marks the switch from default to load among the full-width buttons.
        Spacer(modifier = Modifier.size(24.dp))
        // XL outline in the load state at full width. Unlike the grid, each of the last three
        // buttons changes both size and style, pairing XL with outline, L with transparent and M
        // with ghost.
        Button(
            buttonStateUI =
            ButtonStateUI(
                text = "Тестовая кнопка (на всю ширину)",
                modifier = Modifier.fillMaxWidth(),
                size = buttonXL,
                style = buttonOutline,
                state = stateLoad,
                onClick = {},
            ),
        )
        // The same 8dp spacing used between the default full-width buttons.
        Spacer(modifier = Modifier.size(8.dp))
        // L transparent in the load state, the middle of the three pairings.
        Button(
            buttonStateUI =
            ButtonStateUI(
                text = "Тестовая кнопка (на всю ширину)",
                modifier = Modifier.fillMaxWidth(),
                size = buttonL,
                style = buttonTransparent,
                state = stateLoad,
                onClick = {},
            ),
        )
        // Last gap before the final button.
        Spacer(modifier = Modifier.size(8.dp))
        // Final M ghost loading button. No spacer follows it, so the scrollable content ends at
        // its bottom edge.
        Button(
            buttonStateUI =
            ButtonStateUI(
                text = "Тестовая кнопка (на всю ширину)",
                modifier = Modifier.fillMaxWidth(),
                size = buttonM,
                style = buttonGhost,
                state = stateLoad,
                onClick = {},
            ),
        )
    }
}

/**
 * IDE preview only, hence private. The name and group label it in the preview pane, and locale ru
 * makes resource lookups, such as the star drawable, resolve with Russian qualifiers when such
 * variants exist.
 */
@Preview(name = "ru", locale = "ru", group = "DesignSystemButtonScreen")
@Composable
private fun TestDesignSystemButtonScreen() {
    // Wraps the whole screen so anything it reads from the theme is supplied in the preview as
    // well.
    AppTheme {
        // Renders the public screen, container included, rather than only the inner grid.
        DesignSystemButtonScreen()
    }
}
