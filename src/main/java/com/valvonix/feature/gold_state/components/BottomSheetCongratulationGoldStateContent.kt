/*
 * Renders a bottom sheet with a closing icon, a heading taken from the caller's name, a gold-state
 * image, a congratulation title and description, and two buttons. The public composable wraps the
 * private content in StyledBottomSheet and passes its arguments through unchanged. Both the close
 * icon and the first button call onBack, and the second button calls onOpenGoldStateScreen. Both
 * callbacks are nullable with null defaults, so a missing handler turns the matching tap into a
 * no-op.
 */
package com.valvonix.feature.gold_state.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.presentation.ui.ButtonWithSkeleton
import com.valvonix.feature.common.presentation.ui.StyledBottomSheet
import com.valvonix.feature.gold_state.R
import com.valvonix.resource.ui.theme.appOrange2
import com.valvonix.resource.ui.theme.background
import com.valvonix.resource.ui.theme.mainDark
import com.valvonix.uikit.theme.header01
import com.valvonix.uikit.theme.header02
import com.valvonix.uikit.theme.paragraph01

/**
 * The opt-in annotation spreads to every caller, so each call site must opt in to the experimental
 * Material API as well.
 */
@ExperimentalMaterialApi
@Composable
fun BottomSheetGoldState(name: String, onBack: (() -> Unit)? = null, onOpenGoldStateScreen: (() -> Unit)? = null) {
    StyledBottomSheet {
        BottomSheetCongratulationGoldStateContent(
            name = name,
            onBack = onBack,
            onOpenGoldStateScreen = onOpenGoldStateScreen
        )
    }
}

/**
 * Laid out top to bottom in one Column that centers its children horizontally, with fixed gaps of
 * 50, 24, 40, 16, 80 and 8 dp between the elements.
 */
@Composable
private fun BottomSheetCongratulationGoldStateContent(
    name: String,
    onBack: (() -> Unit)? = null,
    onOpenGoldStateScreen: (() -> Unit)? = null
) {
    val context = LocalContext.current
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The Box fills the full width, so TopEnd places the close icon at the sheet's right edge
        // rather than at the Column's center.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // A 32 by 32 dp icon tinted gray with no content description, so accessibility
            // services get no label for it.
            Image(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 6.dp)
                    .width(32.dp)
                    .height(32.dp)
                    .clickable {
                        // With onBack null the tap does nothing, and the sheet stays as the caller
                        // left it.
                        onBack?.invoke()
                    },
                colorFilter = ColorFilter.tint(Color.Gray),
                contentScale = ContentScale.FillWidth,
                painter = painterResource(id = R.drawable.ic_close_black_rounded_32),
                contentDescription = null,
            )
        }

        Spacer(modifier = Modifier.height(50.dp))

        // Side padding of 16 dp keeps a long name wrapped inside the sheet instead of touching its
        // edges.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = name,
            color = mainDark,
            style = header01,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Drawn at the drawable's own size, since no size modifier is given.
        Image(
            painter = painterResource(id = R.drawable.ic_gold_state),
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(40.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.congratulation_you_received_gold_state),
            style = header02,
            color = mainDark,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.congratulation_you_received_gold_state_description),
            style = paragraph01,
            color = mainDark,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(80.dp))
        // Shares onBack with the close icon, so both ways of dismissing behave the same for the
        // caller.
        ButtonWithSkeleton(
            color = appOrange2,
            onClick = { onBack?.invoke() },
            label = {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.ok),
                    textAlign = TextAlign.Center,
                )
            }
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Only this button reaches onOpenGoldStateScreen, and it does not also call onBack, so
        // closing the sheet after navigation is left to the supplied handler.
        ButtonWithSkeleton(
            color = background,
            onClick = { onOpenGoldStateScreen?.invoke() },
            label = {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.learn_more_about_valvonix_gold_state),
                    textAlign = TextAlign.Center)
            }
        )

    }
}
