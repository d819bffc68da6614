/*
 * Placeholder body for the test bottom sheet: a full-width box, 250 dp tall, with a light tinted
 * background and one short label centred in it.
 */
package com.valvonix.feature.design_system.presentation.bottom_sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TestBottomSheetContent() {
    //test content just as an example
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp)
            .background(Color(android.graphics.Color.parseColor("#E8EAF6"))),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "Replace me",
            color = Color(android.graphics.Color.parseColor("#9747FF")),
            fontSize = 13.sp,
            fontWeight = FontWeight(400),
        )
    }
}
