/*
 * Renders three design-time previews of NotificationItem from the shared test state: unchanged,
 * with isSkeleton switched on, and with long generated title and body text.
 */
package com.valvonix.feature.notifications.presentation.main.item

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum

/**
 * Previews wrap the item in both ValvonixContainerSurface and Surface; the click handler is an
 * empty lambda.
 */
@Preview
@Composable
private fun PreviewSurfaceWithTestItem() {
    ValvonixContainerSurface {
        Surface {
            NotificationItem(testNotificationItemUiState) {}
        }
    }
}

@Preview
@Composable
private fun PreviewSurfaceWithSkeletonItem() {
    ValvonixContainerSurface {
        Surface {
            // copy keeps every other test field, so only the skeleton flag differs from the first
            // preview.
            NotificationItem(testNotificationItemUiState.copy(isSkeleton = true)) {}
        }
    }
}

@Preview
@Composable
private fun PreviewSurfaceWithLoremItem() {
    ValvonixContainerSurface {
        Surface {
            // LoremIpsum(10) and LoremIpsum(50) each yield one string of that many words, and
            // first() takes it.
            NotificationItem(
                testNotificationItemUiState.copy(
                    title = LoremIpsum(10).values.first(),
                    body = LoremIpsum(50).values.first()
                )
            ) {}
        }
    }
}
