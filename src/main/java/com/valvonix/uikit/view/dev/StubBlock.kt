package com.valvonix.uikit.view.dev

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

/** Marks where a block is still to come: its name, centred in the space it is given. */
@Composable
fun StubBlock(name: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier.testTagAndId(name), contentAlignment = Alignment.Center) {
        Text(text = name, color = AppThemeParam.colors.textSecondary)
    }
}
