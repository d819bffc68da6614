/*
 * Renders the notifications screen. A stateful entry composable creates a view model bound to the
 * composition's coroutine scope, collects its UI state, and passes that state plus an action
 * callback to a stateless layout. The layout stacks three children in one top-start Box: an
 * empty-state block, a lazy list of sticky headers and notification rows, and an optional read-all
 * button. Later children draw over earlier ones. Both the container's back handling and the
 * nav-bar arrow send the same OnBack action, and previews drive the stateless layout with fixed
 * test states without any view model.
 */
package com.valvonix.feature.notifications.presentation.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.notifications.R
import com.valvonix.feature.notifications.presentation.main.item.NotificationItem
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.modifier.placeholderShapeForText
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.action_button.ActionButton
import com.valvonix.uikit.design_system.view.action_button.ActionButtonStateUI
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState
import com.valvonix.uikit.utils.testTagAndId

import kotlinx.coroutines.CoroutineScope

@Composable
fun NotificationsMainScreen() {
    // This scope belongs to the composition, so coroutines the view model starts on it are
    // cancelled when the screen leaves composition.
    val scope: CoroutineScope = rememberCoroutineScope()
    // remember keeps a single view model across recompositions; a new one, with a new scope,
    // appears only if the screen leaves composition and enters it again.
    val vm: NotificationsMainScreenVM = remember { NotificationsMainScreenVM(scope) }
    // collectAsState subscribes to the flow, and reading value here makes each new emission
    // recompose this function.
    val state: NotificationsMainScreenUiState = vm.uiStateFlow.collectAsState().value

    // Keying the remembered method reference on vm hands the stateless overload the same callback
    // on every recomposition instead of a fresh reference.
    NotificationsMainScreen(
        state = state,
        onAction = remember(vm) { vm::processAction }
    )
}

/**
 * It only reads state and reports user input through onAction, which lets the previews render it
 * from fixed states.
 */
@Composable
private fun NotificationsMainScreen(
    state: NotificationsMainScreenUiState,
    onAction: (NotificationsMainScreenUiAction) -> Unit,
) = ScreenContainer(
    backgroundColor = AppThemeParam.colors.backgroundPrimary,
    navigationBarColor = AppThemeParam.colors.backgroundPrimary,
    state = BottomNavBarOuterUiState(false),
    onBack = { onAction(NotificationsMainScreenUiAction.OnBack) }
) {
    // The padding that Scaffold passes to content keeps the Box below the top bar.
    Scaffold(
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow(
                    onClick = { onAction(NotificationsMainScreenUiAction.OnBack) },
                ),
                titleState = NavBarTitleState.Texts(
                    title = stringResource(R.string.notifications_title),
                )
            )
        },
        containerColor = AppThemeParam.colors.backgroundPrimary,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it),
                contentAlignment = Alignment.TopStart
            ) {
                // Drawn first, so the list and the button paint over it when they are present.
                StatusBlock(
                    state = StatusBlockUiState.State(
                        isVisible = state.isShowEmptyScreen,
                        contentPadding = PaddingValues(horizontal = 0.dp),
                        title = stringResource(R.string.notifications_empty_state_title),
                    )
                )

                NotificationListBlock(state = state)

                ButtonReadAllBlock(state = state, onAction = onAction)
            }
        }
    )
}

@Composable
private fun NotificationListBlock(
    state: NotificationsMainScreenUiState,
) = LazyColumn(
    modifier = Modifier.padding(horizontal = 16.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
) {
    // Items are emitted in list order with no keys, so they are identified by position. A Header
    // becomes a sticky header that stays pinned while the rows after it scroll, until the next
    // header replaces it.
    state.notificationItems.forEach { item ->
        when (item) {
            is NotificationItem.Header -> stickyHeader {
                // The skeleton flag comes from the screen state rather than the item, so every
                // header switches to its placeholder at the same time.
                NotificationHeaderItem(
                    isSkeleton = state.isSkeleton,
                    text = item.createdFormatted,
                )
            }

            is NotificationItem.Notification -> item {
                // The row receives only the notification's id.
                NotificationItem(item.notificationId)
            }
        }
    }
    // Trailing item after a non-empty list
    if (state.notificationItems.isNotEmpty()) item {}
}

@Composable
private fun ButtonReadAllBlock(
    state: NotificationsMainScreenUiState,
    onAction: (NotificationsMainScreenUiAction) -> Unit,
) {
    // When this is false nothing is emitted, so no bottom overlay covers the list.
    if (state.isVisibleButtonReadAll) {
        // Filling the content area and aligning to BottomCenter places the button 32dp above the
        // bottom edge, on top of the list.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 32.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            ActionButton(
                actionButtonState = ActionButtonStateUI(
                    text = stringResource(R.string.read_all),
                    iconId = R.drawable.ic_ds_tick_big,
                    onClick = {
                        onAction(NotificationsMainScreenUiAction.OnClickMarkAllNotificationsAsRead)
                    }
                )
            )
        }
    }
}

/**
 * The header paints the screen background colour, so rows scrolling beneath a pinned header are
 * hidden behind it.
 */
@Composable
private fun NotificationHeaderItem(
    isSkeleton: Boolean,
    text: String,
) = Row(
    modifier = Modifier
        .background(AppThemeParam.colors.backgroundPrimary)
        .padding(start = 1.dp, top = 5.dp, bottom = 6.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
) {
    // Only the text is forced to left-to-right, for example under the fa preview locale. The Row
    // outside it still follows the ambient direction, so in RTL the text sits at the right.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Text(
            modifier = Modifier
                .placeholder(
                    visible = isSkeleton,
                    shape = placeholderShapeForText,
                )
                .testTagAndId("NotificationHeaderItem.Text"),
            text = text,
            color = AppThemeParam.colors.textSecondary,
            style = AppThemeParam.typography.callout,
        )
    }

    // The weighted spacer makes the Row take the full available width, so the background strip
    // spans the whole header.
    Spacer(Modifier.weight(1f))
}

/**
 * These previews cover ru and the right-to-left fa locale, plus narrow 360dp and wide 600dp
 * widths.
 */
@Composable
@Preview(name = "ru", locale = "ru", group = "NotificationsMainScreen")
@Preview(name = "fa", locale = "fa", group = "NotificationsMainScreen")
@Preview(name = "small ru", locale = "ru", group = "NotificationsMainScreen", widthDp = 360)
@Preview(name = "large ru", locale = "ru", group = "NotificationsMainScreen", widthDp = 600)
private fun TestNotificationsMainScreen() = AppTheme {
    NotificationsMainScreen(
        state = testNotificationsMainScreenUiState,
        onAction = {}
    )
}

/**
 * Renders the skeleton state, in which headers show placeholder shapes.
 */
@Composable
@Preview(name = "ru", locale = "ru", group = "NotificationsMainScreen")
private fun TestNotificationsMainScreenSkeleton() = AppTheme {
    NotificationsMainScreen(
        state = testNotificationsMainScreenUiStateSkeleton,
        onAction = {}
    )
}
