/*
 * Draws a flag icon at the given size, either loaded from iconUrl or shown as a bundled
 * question-mark icon. An empty URL picks the local fallback at once, and its tint goes through
 * transformForEnabled. Any other URL is fetched by Coil, which shows the same question-mark
 * drawable while loading and on failure. Both branches apply the same size, placeholder and test
 * tag modifiers, so the layout and test lookup stay the same whichever branch runs.
 */
package com.valvonix.feature.common.presentation.ui.flag_icon

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.valvonix.feature.common.R
import com.valvonix.uikit.design_system.color.transformForEnabled
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun FlagIcon(
    size: Dp = 44.dp,
    iconUrl: String,
    enabled: Boolean,
    testTag: String,
    placeholder: Boolean,
) {
    Box(contentAlignment = Alignment.Center) {
        // Only an exactly empty string takes this branch. A blank or malformed URL goes to
        // AsyncImage and ends on its error drawable.
        if (iconUrl.isEmpty()) {
            Image(
                painter = painterResource(R.drawable.ic_ds_question),
                contentDescription = "Default flag icon",
                modifier = Modifier
                    .size(size)
                    .placeholder(placeholder)
                    .testTagAndId(testTag),
                colorFilter = ColorFilter.tint(
                    AppThemeParam.colors.controlsSecondaryActive.transformForEnabled(enabled),
                ),
            )
        } else {
            // The enabled flag is not used here, so a loaded flag keeps its own colors. Crop fills
            // the box and trims any image whose shape differs from it.
            AsyncImage(
                modifier = Modifier
                    .size(size)
                    .placeholder(placeholder)
                    .testTagAndId(testTag),
                model = ImageRequest.Builder(LocalContext.current)
                    .data(iconUrl)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                placeholder = painterResource(R.drawable.ic_ds_question),
                error = painterResource(R.drawable.ic_ds_question),
                contentDescription = "Flag icon",
                contentScale = ContentScale.Crop,
            )
        }
    }
}
