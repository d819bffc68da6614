/*
 * Draws an error-coloured rounded banner with a warning icon and up to two rejection messages, or
 * draws nothing. A remembered RejectedInfoVM supplies two text flows, which are collected into
 * Compose state that starts at null. The banner therefore appears only after either flow emits a
 * non-null value, and it recomposes on every later emission. Each text that is present gets its
 * own Text, wrapped in its own layout-direction provider.
 */
package com.valvonix.feature.payment_methods.view.components.rejectedInfo

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.feature.common.presentation.ui.old.error100
import com.valvonix.feature.common.presentation.ui.old.error30
import com.valvonix.feature.common.presentation.ui.old.error50
import com.valvonix.feature.common.presentation.ui.old.error80
import com.valvonix.feature.payment_methods.R

@Composable
fun RejectedInfoView(
    modifier: Modifier = Modifier
) {
    // remember keeps one view model, and so one interactor, across recompositions; without it
    // every recomposition would build a new one and restart collection.
    val vm = remember { RejectedInfoVM() }
    // The initial null keeps the banner hidden until a value arrives; a null emitted later hides
    // that text again.
    val rejectedTextEnState = vm.rejectedTextEn.collectAsState(initial = null)
    val rejectedTextFaState = vm.rejectedTextFa.collectAsState(initial = null)

    // The view is shown as soon as either text has been received
    fun shouldRenderView(): Boolean {
        // False only when both values are null; a blank text still counts as present.
        return !(rejectedTextEnState.value == null && rejectedTextFaState.value == null)
    }

    if (shouldRenderView()) {
        // The caller's modifier comes first, and padding is applied before background and border,
        // so the coloured box sits 16dp in from each side.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(color = error30, shape = RoundedCornerShape(16.dp))
                .border(width = 1.dp, color = error50, shape = RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon is tinted with error80 whatever its drawable colours are.
                Image(
                    painter = painterResource(R.drawable.ic_ds_warning_circle),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(error80)
                )
                Spacer(modifier = Modifier.size(12.dp))

                // weight(1f) gives the column all the row width left after the icon and spacer, so
                // long text wraps instead of overflowing.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val rejectedTextEn = rejectedTextEnState.value
                    val rejectedTextFa = rejectedTextFaState.value

                    // Ltr only when English is non-blank and Farsi is null or blank; e.g. English
                    // "Card declined" with Farsi null gives Ltr, but any non-blank Farsi or a
                    // blank English gives Rtl.
                    val layoutDirection = if (!rejectedTextEn.isNullOrBlank() && rejectedTextFa.isNullOrBlank()) {
                        LayoutDirection.Ltr
                    } else {
                        LayoutDirection.Rtl
                    }

                    // Both helpers apply the same style: full width, error100, 13sp, weight 600.
                    @Composable
                    fun renderRejectedTextEn(text: String) {
                        Text(
                            text = text,
                            modifier = Modifier.fillMaxWidth(),
                            color = error100,
                            fontSize = 13.sp,
                            fontWeight = FontWeight(600)
                        )
                    }

                    @Composable
                    fun renderRejectedTextFa(text: String) {
                        Text(
                            text = text,
                            modifier = Modifier.fillMaxWidth(),
                            color = error100,
                            fontSize = 13.sp,
                            fontWeight = FontWeight(600)
                        )
                    }

                    if (rejectedTextEn != null) {
                        // The provider scopes the computed direction to this Text only;
                        // fillMaxWidth lets the text start at that direction's edge.
                        CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
                            renderRejectedTextEn(rejectedTextEn)
                        }
                    }

                    // This spacer is emitted unconditionally, so a 12dp gap appears even when only
                    // one text is shown.
                    Spacer(modifier = Modifier.size(12.dp))

                    if (rejectedTextFa != null) {
                        // The Farsi text uses a fixed Ltr direction, independent of the value
                        // computed above.
                        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                            renderRejectedTextFa(rejectedTextFa)
                        }
                    }
                }
            }
        }
    }
}
