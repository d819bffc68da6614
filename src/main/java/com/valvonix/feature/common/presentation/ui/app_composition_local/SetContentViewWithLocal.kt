/*
 * Provides two setContent variants, one for a ComposeView and one for an AppCompatActivity. Each
 * wraps the given content in AppCompositionLocal, so the app language and layout direction apply
 * automatically.
 */
package com.valvonix.feature.common.presentation.ui.app_composition_local

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

fun ComposeView.setContentViewWithLocal(content: @Composable () -> Unit) {
    setContent {
        AppCompositionLocal(content)
    }
}

/**
 * Uses the androidx.activity.compose setContent, which attaches a ComposeView to the activity.
 */
fun AppCompatActivity.setContentViewWithLocal(content: @Composable () -> Unit) {
    setContent {
        AppCompositionLocal(content)
    }
}
