/*
 * Draws an avatar as a remote image, or as an icon when there is no URL or the last load failed,
 * over an elevated background, with a ring on top. A remembered error flag ties the two paths
 * together: AsyncImage's onError sets it, and the next recomposition takes the icon path. The
 * enabled flag dims the image, icon tint and ring alike.
 */
package com.valvonix.uikit.design_system.view.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.valvonix.uikit.R
import com.valvonix.uikit.design_system.color.transformForEnabled
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
internal fun AvatarWithIcon(uiState: AvatarUiState.AvatarWithIcon) {

    val url = uiState.avatarIconUrl

    // Reset the error flag whenever the image URL changes
    val isErrorState = remember(url) { mutableStateOf(false) }

    // Children of this Box stack in order, so the content box is drawn first and the ring boxes
    // are drawn over it.
    Box {
        Box(
            Modifier
                .fillMaxSize()
                .background(color = AppThemeParam.colors.backgroundPrimaryElevated)
        ) {
            // The icon path runs for a null or empty URL, and also after onError has fired for the
            // current URL.
            if (url.isNullOrEmpty() || isErrorState.value) {
                // Only the built-in user icon gets padding, which shifts it down inside the
                // circle. For AvatarSize.M that is 6dp top and 2dp bottom; L and XL get 8dp top. A
                // caller's avatarIcon fills the box with no padding.
                val padding = if (uiState.avatarIcon != null) {
                    Modifier
                } else {
                    when (uiState.avatarSize) {
                        AvatarSize.M -> Modifier.padding(top = 6.dp, bottom = 2.dp)
                        AvatarSize.L, AvatarSize.XL -> Modifier.padding(top = 8.dp, bottom = 2.dp)
                    }
                }
                // A caller's painter keeps its own colours through Color.Unspecified. The fallback
                // drawable is tinted with the branded accent, adjusted for the enabled state.
                Icon(
                    painter = uiState.avatarIcon ?: painterResource(R.drawable.ic_ds_user),
                    contentDescription = "Avatar",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .then(padding)
                        .fillMaxSize(),
                    tint = if (uiState.avatarIcon != null) Color.Unspecified else AppThemeParam.colors.accentBranded.transformForEnabled(
                        uiState.enabled
                    )
                )
            } else {
                // SvgDecoder.Factory lets Coil decode SVG sources as well as its usual bitmap
                // formats. Crop fills the square without letterboxing, and a disabled avatar is
                // drawn at half alpha.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(url)
                        .decoderFactory(SvgDecoder.Factory())
                        .build(),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(),
                    contentDescription = "Avatar",
                    onError = { isErrorState.value = true},
                    contentScale = ContentScale.Crop,
                    alpha = if (uiState.enabled) 1f else .5f,
                )
            }
        }

        // A 1000dp corner radius is larger than any avatar, so the shape rounds out to a circle or
        // pill. The 1dp accent border is drawn after its child, so it lies on the outer edge.
        Box(
            Modifier
                .fillMaxSize()
                .border(
                    shape = RoundedCornerShape(1000.dp),
                    width = 1.dp,
                    color = AppThemeParam.colors.accentBranded.transformForEnabled(uiState.enabled)
                )
        ) {
            // This 2dp stroke in the background colour sits under the 1dp accent ring. Its inner
            // 1dp shows as a gap between the ring and the image or icon.
            Box(
                Modifier
                    .fillMaxSize()
                    .border(
                        shape = RoundedCornerShape(1000.dp),
                        width = 2.dp,
                        color = AppThemeParam.colors.backgroundPrimaryElevated
                    )
                    .background(Color.Transparent, RoundedCornerShape(1000.dp))
            )
        }
    }
}
