/*
 * Draws a placeholder for an account card as tinted blocks with no content. A Column stacks three
 * empty text bars, fixed spacers, a reserved gap of paginationHeight and, when isAllVerification
 * is set, a full-width block of accOperationCardHeight. The tint comes from
 * whiteSkeletonBackground, and the corner rounding comes from Shapes.medium or Shapes.large.
 */
package com.valvonix.account.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valvonix.resource.ui.theme.Shapes
import com.valvonix.resource.ui.theme.whiteSkeletonBackground
import com.valvonix.uikit.theme.header01
import com.valvonix.uikit.theme.paragraph01
import com.valvonix.uikit.theme.paragraph02

@ExperimentalMaterialApi
@Composable
fun AccCardSkeleton(
    modifier: Modifier,
    isAllVerification: Boolean,
) {
    // The caller's modifier sets the skeleton's outer size and placement. Every inner element uses
    // a fresh Modifier.
    Column(
        modifier = modifier
    ) {
        // With empty text, each bar's height comes from its text style's line height and its width
        // is fixed. The widths are 80, 50 and 40 dp.
        Text(
            text = "",
            modifier = Modifier
                .width(80.dp)
                .background(
                    color = whiteSkeletonBackground,
                    shape = Shapes.medium
                ),
            style = paragraph01
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = "",
            modifier = Modifier
                .width(50.dp)
                .background(
                    color = whiteSkeletonBackground,
                    shape = Shapes.medium
                ),
            style = paragraph02
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "",
            modifier = Modifier
                .width(40.dp)
                .background(
                    color = whiteSkeletonBackground,
                    shape = Shapes.medium
                ),
            style = header01
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This leaves an empty band of paginationHeight between the bars and the optional block.
        Spacer(modifier = Modifier.height(paginationHeight))
        // When this is true, the fixed gaps add up to 4 + 16 + 16 + 16 = 52 dp, plus
        // paginationHeight and accOperationCardHeight. When it is false, they add up to 36 dp plus
        // paginationHeight.
        if (isAllVerification) {
            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(accOperationCardHeight)
                    .background(
                        color = whiteSkeletonBackground,
                        shape = Shapes.large
                    )
                    .fillMaxSize()
            )
        }
    }
}
