/*
 * Provides two bottom-sheet composables with a styled drag handle. The first wraps a Material
 * BottomSheetScaffold driven by the caller's BottomSheetState. Its sheet is a screen-high column
 * holding a drag pill, a close button and the caller's content. The column measures itself after
 * layout and stores the height in remembered state, which sizes the content area on the next
 * composition. The second overload is a stateless elevated Surface with a pill handle and a
 * vertically scrolling column.
 */
package com.valvonix.feature.common.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldDefaults
import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valvonix.resource.R
import com.valvonix.resource.ui.theme.gray3
import com.valvonix.uikit.theme.grayDark
import com.valvonix.uikit.theme.grayLight
import com.valvonix.resource.ui.theme.pickerColors
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Surface
import com.valvonix.uikit.theme.appGray2

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StyledBottomSheet(
    state: BottomSheetState,
    modifier: Modifier = Modifier,
    peekHeight: Dp = BottomSheetScaffoldDefaults.SheetPeekHeight,
    sheetShape: Shape = MaterialTheme.shapes.large.copy(
        bottomStart = ZeroCornerSize,
        bottomEnd = ZeroCornerSize
    ),
    onDismissed: (() -> Unit)? = null,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Holds the sheet column's measured height in pixels. It is 0 until the first layout pass
    // reports a size, and each change recomposes the content column below.
    var bottomSheetHeight by remember { mutableStateOf(0) }
    // The scaffold state wraps the caller's sheet state, so expanding and collapsing stay under
    // the caller's control.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = state
    )
    BottomSheetScaffold(
        scaffoldState = bottomSheetScaffoldState,
        modifier = modifier,
        backgroundColor = Color.Transparent,
        sheetContentColor = grayDark,
        contentColor = grayDark,
        sheetPeekHeight = peekHeight,
        content = content,
        sheetShape = sheetShape,
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colors.pickerColors,
                        shape = MaterialTheme.shapes.large
                    )
                    .height(LocalConfiguration.current.screenHeightDp.dp)
                    .onGloballyPositioned {
                        // Reports the size in pixels, for example 800dp at density 2 is stored as
                        // 1600.
                        bottomSheetHeight = it.size.height
                    },
            ) {
                // A 60x6dp gray pill at 40% opacity, centered, acting as the drag handle.
                Spacer(
                    Modifier
                        .padding(top = 6.dp)
                        .align(Alignment.CenterHorizontally)
                        .size(60.dp, 6.dp)
                        .alpha(0.4f)
                        .background(color = grayLight, shape = CircleShape)
                )

                // The weighted spacer takes the free width, pushing the close button to the end of
                // the row.
                Row(Modifier.padding(horizontal = 20.dp)) {
                    Spacer(Modifier.weight(1f))
                    // A tap only calls onDismissed and does not change the sheet state itself, so
                    // with a null callback the button does nothing.
                    IconButton(
                        onClick = {
                            onDismissed?.invoke()
                        },
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_ripple_close_24),
                            modifier = Modifier
                                .size(16.dp),
                            tint = gray3,
                            contentDescription = null,
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .padding(
                            start = 20.dp,
                            top = 8.dp,
                        )
                        .height(with(LocalDensity.current) { bottomSheetHeight.toDp() } - 90.dp)
                ) {
                    sheetContent()
                }
            }
        }
    )
}

/**
 * Needs no sheet state or scaffold and only draws an elevated full-width surface, so the caller
 * decides where it sits and when it is shown.
 */
@ExperimentalMaterialApi
@Composable
fun StyledBottomSheet(
    scrollState: ScrollState = rememberScrollState(),
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        elevation = 10.dp,
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(
                    start = 24.dp,
                    top = 12.dp,
                    end = 24.dp,
                    bottom = 24.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A 5dp-high card with 2.5dp corners, half its height, which gives round pill ends for
            // the handle.
            Card(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .width(40.dp)
                    .height(5.dp),
                shape = RoundedCornerShape(2.5.dp),
                backgroundColor = appGray2,
                elevation = 0.dp,
            ) {}
            // Passes this ColumnScope as the receiver, so the caller's content can use Column
            // modifiers such as align and weight.
            content.invoke(this)
        }
    }
}
