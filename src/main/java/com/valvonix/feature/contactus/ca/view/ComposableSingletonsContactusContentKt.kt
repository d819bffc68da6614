/*
 * Holds one stored composable lambda that draws a padded row with an icon and a label. Because it
 * is a val inside an object, the lambda is created once and the same instance is reused by every
 * caller.
 */
package com.valvonix.feature.contactus.ca.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvonix.feature.contactus.R
import com.valvonix.uikit.theme.mainDark
import com.valvonix.uikit.theme.paragraph01

internal object `ComposableSingletons$ContactusContentKt` {
    /**
     * Draws a row padded 20 dp on all sides. The row asks for top alignment, but each child
     * overrides it with CenterVertically, so in practice both children are centred vertically.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .padding(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon is a fixed 40 by 40 dp box. ContentScale.Fit scales the drawable to fit
            // inside that box without cropping. A null content description makes accessibility
            // services skip it.
            Image(
                painterResource(id = R.drawable.ic_telegram),
                contentDescription = null,
                modifier = Modifier
                    .height(40.dp)
                    .width(40.dp)
                    .align(Alignment.CenterVertically),
                contentScale = ContentScale.Fit
            )
            // Adds a fixed 10 dp gap between the icon and the text.
            Spacer(modifier = Modifier.width(10.dp))
            // fillMaxWidth gives the label all the width left after the icon and the spacer, so
            // long text wraps instead of pushing the icon out.
            Text(
                text = stringResource(id = R.string.telegram_live_chat_support),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically),
                color = mainDark,
                style = paragraph01
            )
        }
    }
}
