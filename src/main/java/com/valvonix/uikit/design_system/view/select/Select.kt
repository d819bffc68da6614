/*
 * Renders a dropdown-style select field from a single SelectUiState. The field has an optional
 * title row, then a clickable bordered box with an optional lead image, label and body text chosen
 * by SelectType, and a down arrow, then an optional error line. Colors, text styles and sizes all
 * come from functions called on state.state, state.type and state.size, so one state object drives
 * the whole look. When state.state is SelectState.Disable, the column is drawn at half opacity and
 * both the title icon and the box ignore clicks. Nothing here is remembered, so the caller changes
 * the field by passing a new SelectUiState.
 */
package com.valvonix.uikit.design_system.view.select

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.valvonix.uikit.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun Select(state: SelectUiState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (state.state is SelectState.Disable) 0.5f else 1f)
    ) {
        // The whole title row and the 2dp gap below it are skipped when title is null.
        if (state.title != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = state.title.titleText,
                    style = AppThemeParam.typography.footnote,
                    color = state.state.titleColor(),
                    maxLines = 1
                )
                // This 8dp gap always separates the title text from the icon slot, whether that
                // slot holds the button or the placeholder below.
                Spacer(modifier = Modifier.size(8.dp))
                if (state.title.icon != null) {
                    IconButton(
                        onClick = { state.title.onClickIcon.invoke() },
                        modifier = Modifier.size(32.dp),
                        enabled = state.state !is SelectState.Disable,
                    ) {
                        Icon(
                            modifier = Modifier.size(16.dp),
                            painter = painterResource(state.title.icon),
                            contentDescription = "",
                            tint = state.state.titleIconColor()
                        )
                    }
                } else {
                    // With no icon, a 32dp spacer takes the IconButton's place, so the title row
                    // keeps the same height and text width either way.
                    Spacer(modifier = Modifier.size(32.dp))
                }
            }
            Spacer(modifier = Modifier.size(2.dp))
        }
        // Disable is the only state that blocks clicks; every other SelectState, error states
        // included, stays clickable.
        val isClickable = state.state !is SelectState.Disable
        // One shape serves clip and border, so the click ripple and the outline follow the same
        // rounded corners.
        val shape = RoundedCornerShape(state.size.borderRadius)
        // Modifier order matters here. Clip comes before clickable so the ripple is cut to the
        // shape. The 0.5dp padding comes after the border so the background and height sit just
        // inside the stroke, which makes the row 1dp taller than size.height: 48dp gives 49dp. The
        // horizontal padding comes last, so it insets the content but not the background.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .clickable(
                    enabled = isClickable,
                    onClick = { state.clickListener.invoke() }
                )
                .border(
                    width = state.size.borderWidth,
                    color = state.state.borderColor(),
                    shape = shape
                )
                .padding(0.5.dp)
                .height(state.size.height)
                .background(color = state.state.backgroundColor())
                .padding(
                    horizontal = state.size.innerHorizontalPadding,
                    vertical = 0.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Bitmap and URL lead images are checked separately; if both are set, both are drawn
            // side by side, each followed by an 8dp gap.
            if (state.leadImage != null) {
                Image(
                    bitmap = state.leadImage.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.size(state.size.leftIconSize)
                )
                Spacer(modifier = Modifier.size(8.dp))
            }
            if (state.leadImageUrl != null) {
                // An empty URL starts no request and shows the ic_ds_question drawable tinted with
                // controlsSecondaryActive.
                if (state.leadImageUrl.isEmpty()) {
                    Image(
                        painter = painterResource(R.drawable.ic_ds_question),
                        contentDescription = "Default icon",
                        modifier = Modifier.size(state.size.leftIconSize),
                        colorFilter = ColorFilter.tint(AppThemeParam.colors.controlsSecondaryActive),
                    )
                } else {
                    val context = LocalContext.current
                    // The SVG decoder factory lets vector icons load from the URL; if the load
                    // fails, the same drawable shows untinted.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(state.leadImageUrl)
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                        contentDescription = "Icon",
                        modifier = Modifier.size(state.size.leftIconSize),
                        error = painterResource(R.drawable.ic_ds_question),
                        fallback = painterResource(R.drawable.ic_ds_question),
                        contentScale = ContentScale.Crop
                    )
                }
                Spacer(modifier = Modifier.size(8.dp))
            }
            // weight(1f) gives the text the remaining width, so the arrow stays at the right edge,
            // and maxLines = 1 keeps each text on one line.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                // Default shows only the label, Filled only the body, and FilledLabel stacks the
                // label above the body.
                when (val type = state.type) {
                    is SelectType.Default -> {
                        Text(
                            text = type.labelText,
                            style = type.labelTextStyle(),
                            color = type.labelTextColor(),
                            maxLines = 1
                        )
                    }

                    is SelectType.FilledLabel -> {
                        Text(
                            text = type.labelText,
                            style = type.labelTextStyle(),
                            color = type.labelTextColor(),
                            maxLines = 1
                        )
                        Text(
                            text = type.bodyText,
                            style = type.bodyTextStyle(),
                            color = type.bodyTextColor(),
                            maxLines = 1
                        )
                    }

                    is SelectType.Filled -> {
                        Text(
                            text = type.bodyText,
                            style = type.bodyTextStyle(),
                            color = type.bodyTextColor(),
                            maxLines = 1
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.size(8.dp))
            // The arrow has no tint, so its color comes from the drawable itself in every state;
            // only the column alpha dims it.
            Image(
                painter = painterResource(R.drawable.ic_ds_arrow_down),
                contentDescription = null,
                modifier = Modifier.size(state.size.rightIconSize)
            )
        }
        // Copying state.state into a local lets the branch below read errorText after the type
        // check. Only ErrorWithSupportText adds a line under the box, indented 16dp, and every
        // other state adds nothing.
        val selectState = state.state
        when (selectState) {
            is SelectState.ErrorWithSupportText -> {
                Row(verticalAlignment = Alignment.Top) {
                    Spacer(modifier = Modifier.size(16.dp))
                    Text(
                        text = selectState.errorText,
                        style = selectState.errorTextStyle(),
                        color = selectState.errorTextColor()
                    )
                }
            }

            else -> {}
        }

    }
}
