package com.valvonix.uikit.utils

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Sets the test tag and exposes it as the view resource id, so UI tests outside Compose find it too.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.testTagAndId(tag: String): Modifier =
    this
        .semantics { testTagsAsResourceId = true }
        .testTag(tag)
