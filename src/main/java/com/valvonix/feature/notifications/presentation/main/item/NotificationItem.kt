/*
 * One notification row of the inbox list. The public overload builds a NotificationItemVM per
 * notification id, collects its state and forwards clicks to processAction. The internal overload
 * is a stateless layout that draws the title, a two-line body, the formatted date and an unread
 * dot. It shows skeleton placeholders and ignores clicks while isSkeleton is set.
 */
package com.valvonix.feature.notifications.presentation.main.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

/** One inbox row: its VM follows the notification with this id and opens its sheet on click. */
@Composable
fun NotificationItem(notificationId: String) {
    val scope = rememberCoroutineScope()
    // Keyed on notificationId, so a row that starts showing another id gets a fresh VM. The VM
    // runs in the composition's scope, whose coroutines are cancelled when the row leaves
    // composition.
    val vm = remember(notificationId) { NotificationItemVM(scope, notificationId) }
    NotificationItem(vm.uiStateFlow.collectAsState().value, vm::processAction)
}

/**
 * Takes only state and a callback. Clicks are disabled while isSkeleton is true, and the test tag
 * includes notificationId so each row gets its own tag.
 */
@Composable
internal fun NotificationItem(state: NotificationItemUiState, onAction: (NotificationItemUiAction) -> Unit) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .background(AppThemeParam.colors.backgroundPrimaryElevated)
        .clickable(enabled = !state.isSkeleton) { onAction(NotificationItemUiAction.OnClick) }
        .padding(12.dp)
        .testTagAndId("NotificationItem.${state.notificationId}"),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.Top,
) {
    // weight(1f) gives the text column all the width the date column leaves, so a long title wraps
    // instead of pushing the date out.
    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = state.title,
            modifier = Modifier.placeholder(state.isSkeleton),
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.bodySemiBold,
        )
        Text(
            text = state.body,
            modifier = Modifier.placeholder(state.isSkeleton),
            maxLines = 2,
            color = AppThemeParam.colors.textSecondary,
            style = AppThemeParam.typography.callout,
        )
    }
    Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The date sits above the dot; once the notification is read no dot is drawn, and the
        // column holds only the date.
        Text(
            text = state.createdFormatted,
            modifier = Modifier.placeholder(state.isSkeleton),
            color = AppThemeParam.colors.textSecondary,
            style = AppThemeParam.typography.caption1,
        )
        // unread mark
        if (!state.isRead) Box(Modifier.size(8.dp).clip(CircleShape).background(AppThemeParam.colors.accentNegative))
    }
}
