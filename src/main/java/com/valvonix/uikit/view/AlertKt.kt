/*
 * Renders a warning-styled notice: a flat, rounded card with a thin border holds a row with an
 * optional tinted icon followed by the message text. The caller's modifier goes only to the card,
 * so outer size and spacing are set by the caller, while the 12 dp by 16 dp inner padding stays
 * fixed.
 */
package com.valvonix.uikit.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.theme.Paragraph02
import com.valvonix.uikit.theme.Warning100
import com.valvonix.uikit.theme.Warning30
import com.valvonix.uikit.theme.Warning50
import com.valvonix.uikit.theme.Warning80

@Composable
fun Alert(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes icon: Int? = null
) {
    // Elevation is zero, so no shadow is drawn; the 1 dp Warning50 border and the Warning30 fill
    // mark the card's edge instead.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = Warning30
        ),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, Warning50),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp, horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // When icon is null, both the image and its 12 dp spacer are skipped, so the text
            // starts right at the inner padding; ContentScale.None draws the drawable at its own
            // size, tinted Warning80.
            icon?.let {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(Warning80)
                )

                Spacer(modifier = Modifier.width(12.dp))
            }

            // Paragraph02.copy(Warning100) keeps the theme text style but replaces its color with
            // Warning100.
            Text(modifier = Modifier, text = text, style = Paragraph02.copy(Warning100))
        }
    }
}
