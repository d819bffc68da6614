package com.valvonix.feature.common.presentation.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valvonix.resource.ui.theme.appGray2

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
        // Scroll comes before padding, so the 24 dp margins scroll with the content rather than
        // staying fixed.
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
            // Drag handle, 40 by 5 dp with a 2.5 dp radius (half its height), so both ends are
            // fully round. It scrolls away with the content.
            Card(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .width(40.dp)
                    .height(5.dp),
                shape = RoundedCornerShape(2.5.dp),
                backgroundColor = appGray2,
                elevation = 0.dp,
            ) {}
            // Passing this ColumnScope lets content use align and weight in the handle's column.
            content.invoke(this)
        }
    }
}
