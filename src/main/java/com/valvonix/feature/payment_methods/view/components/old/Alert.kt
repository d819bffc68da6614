/*
 * Draws a deprecated warning-styled alert: a rounded, flat card with a 1dp border, holding a row
 * with an optional tinted icon followed by the text. The caller's modifier applies only to the
 * card, and the row always fills the card's width with fixed padding.
 */
package com.valvonix.feature.payment_methods.view.components.old

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

import com.valvonix.feature.common.presentation.ui.old.paragraph02
import com.valvonix.feature.common.presentation.ui.old.warning100
import com.valvonix.feature.common.presentation.ui.old.warning30
import com.valvonix.feature.common.presentation.ui.old.warning50
import com.valvonix.feature.common.presentation.ui.old.warning80

@Deprecated("Use component from design system")
@Composable
fun Alert(
	modifier: Modifier = Modifier,
	text: String,
	@DrawableRes iconRes: Int? = null,
) {
	Card(
		modifier = modifier,
		shape = RoundedCornerShape(16.dp),
		colors = CardDefaults.cardColors(containerColor = warning30),
		elevation = CardDefaults.elevatedCardElevation(
			defaultElevation = 0.dp
		),
		border = BorderStroke(1.dp, warning50)
	) {
		// Top alignment keeps the icon level with the top of the text when the text wraps onto
		// several lines.
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 16.dp, vertical = 12.dp),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.Top
		) {
			// With no iconRes, neither the image nor its 12dp spacer is drawn, so the text starts
			// right at the 16dp horizontal padding.
			if (iconRes != null) {
				// ContentScale.None draws the drawable at its own size without scaling, and the
				// tint recolors it to warning80 whatever its own colors are.
				Image(
					painter = painterResource(iconRes),
					contentDescription = "image description",
					contentScale = ContentScale.None,
					colorFilter = ColorFilter.tint(warning80)
				)

				Spacer(modifier = Modifier.size(12.dp))
			}
			Text(text = text, style = paragraph02.copy(color = warning100))
		}
	}
}
