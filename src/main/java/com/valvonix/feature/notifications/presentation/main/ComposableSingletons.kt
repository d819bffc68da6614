/*
 * Holds composable lambdas as reusable singleton values for screen previews. Two surface wrappers
 * each render NotificationsMainScreen, one with the filled test state and one with the skeleton
 * test state. The surface lambdas read the screen lambdas only when they are invoked, after the
 * object is initialized, so they may refer to properties declared below them.
 */
package com.valvonix.feature.notifications.presentation.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {
    /**
     * Grouped per source screen file so that lookups stay scoped to it.
     */
    object NotificationsMainScreenKt {
        // Preview of the filled screen wrapped in a surface
        val previewSurface: @Composable () -> Unit = {
            Surface(content = previewMainScreen)
        }

        /**
         * Renders the filled test state; onAction ignores every event, so preview clicks do
         * nothing.
         */
        val previewMainScreen: @Composable () -> Unit = {
            NotificationsMainScreen(
                state = testNotificationsMainScreenUiState,
                onAction = {},
            )
        }

        // Preview of the skeleton screen wrapped in a surface
        val previewSkeletonSurface: @Composable () -> Unit = {
            Surface(content = previewSkeletonMainScreen)
        }

        /**
         * Same as above, but rows are drawn in skeleton mode.
         */
        val previewSkeletonMainScreen: @Composable () -> Unit = {
            NotificationsMainScreen(
                state = testNotificationsMainScreenUiStateSkeleton,
                onAction = {},
            )
        }

        // Spacer item of the notifications list
        val previewLazyItem: @Composable LazyItemScope.() -> Unit = {
            Spacer(Modifier.height(121.dp))
        }
    }
}
