/*
 * Draws a small clickable rounded label whose border, fill and text colours switch together
 * between two sets by the selected flag. The caller owns the selection state and the onClick
 * reaction, so the chip keeps no state of its own.
 */
package com.valvonix.feature.payment_methods.view.components.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.feature.common.presentation.ui.old.primary70
import com.valvonix.resource.ui.theme.AppBlack as appBlack
import com.valvonix.resource.ui.theme.AppWhite as appWhite
import com.valvonix.resource.ui.theme.Gray10 as gray10
import com.valvonix.resource.ui.theme.Gray100 as gray100
import com.valvonix.resource.ui.theme.Gray20 as gray20

@Composable
fun Chip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // All three colours hang on the same flag, so selected and unselected looks never mix:
    // selected gives a primary70 border, appWhite fill and appBlack text.
    val borderColor = (if (selected) primary70 else gray20)
    val backgroundColor = (if (selected) appWhite else gray10)
    val textColor = (if (selected) appBlack else gray100)
    // Clip comes before background so the fill follows the 16.dp corners, and the border uses the
    // same shape, so the click feedback is clipped to it too.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundColor)
            .border(
                border = BorderStroke(1.dp, borderColor),
                shape = RoundedCornerShape(16.dp)
            )
            .clickable(onClick = onClick)
    ) {
        // The padding sits on the Text, so the chip is the text plus 12.dp on each side and 4.dp
        // above and below.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight(600),
        )
    }
}
