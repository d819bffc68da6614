/*
 * Draws one session as a device icon, an optional device label, and a secondary line with the user
 * agent and last IP. The function adds no layout container of its own, so how these elements are
 * arranged depends on the caller's container.
 */
package com.valvonix.feature.active_sessions.presentation.sessions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.active_sessions.domain.model.ActiveSession
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun SessionItem(session: ActiveSession) {
    // The icon resource comes from the session's device type.
    Image(
        painter = painterResource(id = session.attributes.deviceType.imageId),
        contentDescription = "",
        modifier = Modifier.size(32.dp)
    )
    Spacer(Modifier.size(8.dp))
    // The label is skipped when the device type has no text id, but the spacers around it are
    // still emitted.
    session.attributes.deviceType.textId?.let {
        Text(
            text = stringResource(id = it), color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.headlineSemiBold
        )
    }
    Spacer(Modifier.size(4.dp))
    // With no user agent, only the IP is shown; otherwise both appear joined as "agent, ip".
    when (session.attributes.userAgent) {
        null -> Text(
            text = session.attributes.lastIp,
            color = AppThemeParam.colors.textSecondary,
            style = AppThemeParam.typography.subhead
        )

        else -> Text(
            text = "${session.attributes.userAgent}, ${session.attributes.lastIp}",
            color = AppThemeParam.colors.textSecondary,
            style = AppThemeParam.typography.subhead
        )
    }

}
