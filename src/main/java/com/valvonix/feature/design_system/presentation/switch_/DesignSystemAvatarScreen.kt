/*
 * Shows the Avatar component in a scrollable catalogue of three numbered sections, each holding
 * four test blocks. Every block draws one row of three avatars, built by copying the predefined
 * small, medium and large test states and overriding one field: nothing, onClick set to null,
 * enabled set to false, or isSkeleton set to true. In the third section, the avatar image address
 * comes from an editable text field held in remembered state, so each edit recomposes that
 * section's rows with the new avatarIconUrl. The public screen wraps the content in the shared
 * screen container, while the previews render the same content directly inside AppTheme.
 */
package com.valvonix.feature.design_system.presentation.switch_

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.account_card.TitleBlock
import com.valvonix.feature.design_system.presentation.view.TitleBigBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.avatar.Avatar
import com.valvonix.uikit.design_system.view.avatar.testAvatarWithIconLarge
import com.valvonix.uikit.design_system.view.avatar.testAvatarWithIconMedium
import com.valvonix.uikit.design_system.view.avatar.testAvatarWithIconSmall

/**
 * Entry point for the avatar catalogue, which passes the fixed title "Avatar" and the inner
 * content to the shared screen container.
 */
@Composable
fun DesignSystemAvatarScreen() {
    DesignSystemScreenContainer(
        title = "Avatar",
        content = { DesignSystemAvatarScreenInner() }
    )
}

/**
 * Builds the catalogue body and is shared by the real screen and the previews, so a layout change
 * here shows up in both.
 */
@Composable
private fun DesignSystemAvatarScreenInner() {
    // verticalScroll with rememberScrollState keeps the scroll position across recompositions;
    // because a scrolling Column measures its children with unbounded height, no child here may
    // try to fill the remaining height.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The resulting modifier is not applied to anything
        Modifier
            .align(Alignment.CenterHorizontally)
            .padding(16.dp)
        // Section heading; each section below repeats the same four blocks in the same order, so
        // the rows can be compared column by column.
        TitleBigBlock("1. Аватар с буквой")
        // Inside content the receiver is RowScope, so align(Alignment.CenterVertically) centres
        // each avatar in the row and overrides the row's Top alignment, letting the three sizes
        // line up on their middles; the copy replaces whatever modifier the test state carried.
        TestBlock(
            title = "1.1 Доступный, кликабельный",
            content = {
                Avatar(uiState = testAvatarWithIconSmall.copy(modifier = Modifier.align(Alignment.CenterVertically)))
                Avatar(uiState = testAvatarWithIconMedium.copy(modifier = Modifier.align(Alignment.CenterVertically)))
                Avatar(uiState = testAvatarWithIconLarge.copy(modifier = Modifier.align(Alignment.CenterVertically)))
            }
        )
        // Same three states as the block above, with onClick passed as null.
        TestBlock(
            title = "1.2 Доступный, некликабельный",
            content = {
                Avatar(uiState = testAvatarWithIconSmall.copy(modifier = Modifier.align(Alignment.CenterVertically), onClick = null))
                Avatar(uiState = testAvatarWithIconMedium.copy(modifier = Modifier.align(Alignment.CenterVertically), onClick = null))
                Avatar(uiState = testAvatarWithIconLarge.copy(modifier = Modifier.align(Alignment.CenterVertically), onClick = null))
            }
        )
        // enabled = false is the only change from the default test state.
        TestBlock(
            title = "1.3 Недоступный",
            content = {
                Avatar(uiState = testAvatarWithIconSmall.copy(modifier = Modifier.align(Alignment.CenterVertically), enabled = false))
                Avatar(uiState = testAvatarWithIconMedium.copy(modifier = Modifier.align(Alignment.CenterVertically), enabled = false))
                Avatar(uiState = testAvatarWithIconLarge.copy(modifier = Modifier.align(Alignment.CenterVertically), enabled = false))
            }
        )
        // Same three states with isSkeleton set to true, so this row shows how each size renders
        // as a skeleton.
        TestBlock(
            title = "1.4 Скелетон",
            content = {
                Avatar(uiState = testAvatarWithIconSmall.copy(modifier = Modifier.align(Alignment.CenterVertically), isSkeleton = true))
                Avatar(uiState = testAvatarWithIconMedium.copy(modifier = Modifier.align(Alignment.CenterVertically), isSkeleton = true))
                Avatar(uiState = testAvatarWithIconLarge.copy(modifier = Modifier.align(Alignment.CenterVertically), isSkeleton = true))
            }
        )

        // The second section applies the same four overrides to the same three test states as the
        // first section.
        TitleBigBlock("2. Аватар с дефолтной картинкой")
        TestBlock(
            title = "2.1 Доступный, кликабельный",
            content = {
                Avatar(uiState = testAvatarWithIconSmall.copy(modifier = Modifier.align(Alignment.CenterVertically)))
                Avatar(uiState = testAvatarWithIconMedium.copy(modifier = Modifier.align(Alignment.CenterVertically)))
                Avatar(uiState = testAvatarWithIconLarge.copy(modifier = Modifier.align(Alignment.CenterVertically)))
            }
        )
        TestBlock(
            title = "2.2 Доступный, некликабельный",
            content = {
                Avatar(uiState = testAvatarWithIconSmall.copy(modifier = Modifier.align(Alignment.CenterVertically), onClick = null))
                Avatar(uiState = testAvatarWithIconMedium.copy(modifier = Modifier.align(Alignment.CenterVertically), onClick = null))
                Avatar(uiState = testAvatarWithIconLarge.copy(modifier = Modifier.align(Alignment.CenterVertically), onClick = null))
            }
        )
        TestBlock(
            title = "2.3 Недоступный",
            content = {
                Avatar(uiState = testAvatarWithIconSmall.copy(modifier = Modifier.align(Alignment.CenterVertically), enabled = false))
                Avatar(uiState = testAvatarWithIconMedium.copy(modifier = Modifier.align(Alignment.CenterVertically), enabled = false))
                Avatar(uiState = testAvatarWithIconLarge.copy(modifier = Modifier.align(Alignment.CenterVertically), enabled = false))
            }
        )
        TestBlock(
            title = "2.4 Скелетон",
            content = {
                Avatar(uiState = testAvatarWithIconSmall.copy(modifier = Modifier.align(Alignment.CenterVertically), isSkeleton = true))
                Avatar(uiState = testAvatarWithIconMedium.copy(modifier = Modifier.align(Alignment.CenterVertically), isSkeleton = true))
                Avatar(uiState = testAvatarWithIconLarge.copy(modifier = Modifier.align(Alignment.CenterVertically), isSkeleton = true))
            }
        )

        TitleBigBlock("3. Аватар с картинкой по урлу")
        // remember keeps the typed text across recompositions of this composable but not when the
        // composition is recreated, so the field then falls back to this initial address.
        val state = remember { mutableStateOf("https://images.example/portfolio/avatar.jpg") }
        // Every keystroke writes into state, and the blocks below read state.value, so each edit
        // recomposes their avatars with the new address; an empty field passes an empty string on
        // as the URL.
        OutlinedTextField(
            value = state.value,
            onValueChange = { state.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = {
                Text("Передайте ссылку для картинки")
            }
        )

        // Each avatar here gets avatarIconUrl from the text field in addition to the aligned
        // modifier, so all three sizes load the same address.
        TestBlock(
            title = "3.1 Доступный, кликабельный",
            content = {
                Avatar(
                    uiState = testAvatarWithIconSmall.copy(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        avatarIconUrl = state.value
                    )
                )
                Avatar(
                    uiState = testAvatarWithIconMedium.copy(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        avatarIconUrl = state.value
                    )
                )
                Avatar(
                    uiState = testAvatarWithIconLarge.copy(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        avatarIconUrl = state.value
                    )
                )
            }
        )
        // Combines the typed address with onClick set to null for the three sizes.
        TestBlock(
            title = "3.2 Доступный, некликабельный",
            content = {
                Avatar(
                    uiState = testAvatarWithIconSmall.copy(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        avatarIconUrl = state.value,
                        onClick = null
                    )
                )
                Avatar(
                    uiState = testAvatarWithIconMedium.copy(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        avatarIconUrl = state.value,
                        onClick = null
                    )
                )
                Avatar(
                    uiState = testAvatarWithIconLarge.copy(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        avatarIconUrl = state.value,
                        onClick = null
                    )
                )
            }
        )
        // Combines the typed address with enabled set to false; the order of named copy arguments
        // does not matter.
        TestBlock(
            title = "3.3 Недоступный",
            content = {
                Avatar(
                    uiState = testAvatarWithIconSmall.copy(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        enabled = false,
                        avatarIconUrl = state.value
                    )
                )
                Avatar(
                    uiState = testAvatarWithIconMedium.copy(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        enabled = false,
                        avatarIconUrl = state.value
                    )
                )
                Avatar(
                    uiState = testAvatarWithIconLarge.copy(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        enabled = false,
                        avatarIconUrl = state.value
                    )
                )
            }
        )
        // Combines the typed address with isSkeleton set to true, so the row shows the skeleton
        // form with an image address present.
        TestBlock(
            title = "3.4 Скелетон",
            content = {
                Avatar(
                    uiState = testAvatarWithIconSmall.copy(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        isSkeleton = true,
                        avatarIconUrl = state.value
                    )
                )
                Avatar(
                    uiState = testAvatarWithIconMedium.copy(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        isSkeleton = true,
                        avatarIconUrl = state.value
                    )
                )
                Avatar(
                    uiState = testAvatarWithIconLarge.copy(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        isSkeleton = true,
                        avatarIconUrl = state.value
                    )
                )
            }
        )
    }
}

/**
 * Draws an optional heading, a centred row of avatars and a divider; the ColumnScope receiver is
 * needed for align(Alignment.CenterHorizontally), and content runs with the row's RowScope so
 * callers can align items vertically.
 */
@Composable
private fun ColumnScope.TestBlock(title: String? = null, content: @Composable RowScope.() -> Unit) {
    // A null title skips the heading, so the row then follows the previous divider directly.
    title?.let { TitleBlock(it) }
    // Centring the row overrides the Column's Start alignment for this block only; the padding
    // comes after align, and the 24 dp spacing is placed only between avatars, so three avatars
    // get two gaps.
    Row(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.Top
    ) { content.invoke(this) }
    // A divider ends every block, including the last one on the screen.
    DividerBlock()
}

/**
 * Four previews share one group: two locales at default width, and two Russian previews fixed at
 * 360 and 600 dp to check how the centred rows fit narrow and wide screens.
 */
@Composable
@Preview(
    name = "ru",
    locale = "ru",
    group = "DesignSystemAvatarScreen",
)
/**
 * The fa locale is right-to-left, so Compose mirrors the rows and the large avatar appears on the
 * left.
 */
@Preview(
    name = "fa",
    locale = "fa",
    group = "DesignSystemAvatarScreen",
)
@Preview(
    name = "small ru",
    locale = "ru",
    group = "DesignSystemAvatarScreen",
    widthDp = 360
)
@Preview(
    name = "large ru",
    locale = "ru",
    group = "DesignSystemAvatarScreen",
    widthDp = 600
)
/**
 * Calls the inner content without the screen container, so the container's title bar never appears
 * in these previews.
 */
private fun testDesignSystemAvatarScreen() {
    // AppTheme supplies the theme values the design-system components read; without it the preview
    // would render with default theme values.
    AppTheme {
        DesignSystemAvatarScreenInner()
    }
}
