/*
 * Draws a tappable banner card with an icon, a title and subtitle from the model, and an optional
 * close control. Taps anywhere on the card go to onClickBanner. The close control appears only
 * when onClickClose is given, so passing null leaves no dismiss control. The layout is one row: a
 * fixed icon, a text column filling the remaining width, then the close control.
 */
package com.valvonix.account.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.account.R
import com.valvonix.resource.ui.theme.mainOrange
import com.valvonix.uikit.theme.mainDark
import com.valvonix.uikit.theme.orange10
import com.valvonix.uikit.theme.paragraph02
import com.valvonix.view.NewBannerCloseIcon

/**
 * Needs ExperimentalMaterialApi because Material marks the clickable Card overload with onClick as
 * experimental. The caller's modifier goes only to the Card, so the caller sets its size and outer
 * spacing.
 */
@ExperimentalMaterialApi
@Composable
fun AccVerificationPaymentSystemBanner(
    modifier: Modifier,
    model: AccVerificationPaymentSystemBannerModel,
    onClickBanner: () -> Unit,
    onClickClose: (() -> Unit)? = null
) {
    // Zero elevation with the tinted background gives a flat card with no shadow.
    Card(
        onClick = onClickBanner,
        modifier = modifier,
        shape = RoundedCornerShape(6.dp),
        backgroundColor = orange10,
        elevation = 0.dp
    ) {
        Box {
            Row {
                // An empty contentDescription has screen readers skip this decorative icon, and
                // ContentScale.None draws the vector at its own size.
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_group),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(
                            start = 10.dp,
                            top = 12.dp,
                            bottom = 12.dp
                        ),
                    contentScale = ContentScale.None
                )
                // weight(1f) gives the text the width left over after the icon and close control,
                // so long text wraps instead of pushing the close control out.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 14dp top and 8dp bottom spacers set the card's height, and the icon is
                    // centered vertically within it.
                    Spacer(modifier = Modifier.height(14.dp))
                    Text(
                        text = model.title,
                        style = paragraph02,
                        color = mainDark,
                        textAlign = TextAlign.Start,
                        modifier = Modifier
                            .align(Alignment.Start)
                            .padding(start = 8.dp)
                    )
                    Text(
                        text = model.subTitle,
                        style = paragraph02,
                        color = mainOrange,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .align(Alignment.Start)
                            .padding(start = 8.dp)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // With no callback, nothing is laid out after the weighted column.
                if (onClickClose != null) {
                    NewBannerCloseIcon(onClickClose)
                }
            }
        }
    }
}
