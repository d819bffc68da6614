/*
 * Draws a square story tile in Compose, either as a blank skeleton placeholder or as a clickable
 * card with an optional icon and caption. The background modifier is picked first and then chained
 * into a fixed-size box. Only non-skeleton cards get content and a click handler, and that handler
 * calls onClick through a coroutine scope remembered for this composition.
 */
package com.valvonix.stories.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.resource.ui.theme.shapes
import com.valvonix.resource.ui.theme.whiteSkeletonBackground
import com.valvonix.stories.model.StoriesItem
import com.valvonix.uikit.old.fontSfPro
import kotlinx.coroutines.launch

@Composable
fun StoriesCard(
    item: StoriesItem,
    isSkeleton: Boolean = false,
    onClick: (item: StoriesItem) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // The skeleton branch has no clickable, so taps on a placeholder never reach onClick.
    val backgroundModifier = if (isSkeleton) {
        Modifier.background(whiteSkeletonBackground, shapes.large)
    } else {
        // A null backgroundBrush falls back to a vertical gradient that goes from blue to gray by
        // the halfway point and stays gray below it.
        Modifier.background(
            item.backgroundBrush ?: Brush.verticalGradient(
                0f to Color.Blue,
                .5f to Color.Gray
            ), shapes.large
        ).clickable {
            // Calls launched here belong to the remembered scope, so they are cancelled if the
            // card leaves composition before they run.
            coroutineScope.launch {
                onClick(item)
            }
        }
    }
    // Padding comes before the background, so of the 115dp square only the inner 99dp (115 − 2×8)
    // is painted and clickable.
    Box(
        modifier = Modifier
            .width(115.dp)
            .height(115.dp)
            .padding(8.dp)
            .then(backgroundModifier)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        if (isSkeleton == false) {
            Column(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // Icon and text each take weight 1f: when both are present they split the column
                // height evenly, and when only one is present it fills the column.
                item.icon?.let {
                    Image(
                        painter = painterResource(it),
                        null,
                        modifier = Modifier
                            .align(alignment = Alignment.Start)
                            .weight(1f)
                    )
                }
                item.txt?.let {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Center alignment inside a TopStart box keeps the caption vertically
                        // centred in its share of the height.
                        Text(
                            text = it,
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontFamily = fontSfPro,
                            textAlign = TextAlign.Start,
                            lineHeight = 14.sp,
                            maxLines = 3
                        )
                    }
                }
            }
        }
    }
}
