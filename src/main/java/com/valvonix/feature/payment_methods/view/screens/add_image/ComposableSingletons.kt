/*
 * Defines a shared animated-visibility body that shows a small error caption, placed 4 dp below
 * the content above it.
 */
package com.valvonix.feature.payment_methods.view.screens.add_image

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.feature.common.presentation.ui.old.error100
import com.valvonix.feature.payment_methods.R

/**
 * The AnimatedVisibilityScope receiver means this can only serve as the content of an
 * AnimatedVisibility call. FontWeight(400) is the normal weight.
 */
internal val fileItemErrorContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.payment_method_fileItem_error_text),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = error100,
            fontSize = 12.sp,
            fontWeight = FontWeight(400)
        )
}
