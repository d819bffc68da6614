/*
 * Draws a full-width promotional banner: a rounded card with a dark horizontal gradient, a title
 * on the left and an 88 dp illustration on the right, with a small cross icon laid over its
 * top-right corner. Only the cross icon reacts to taps, and it forwards them to the optional
 * callback.
 */
package com.valvonix.feature.invite_friend.presentation.ui.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.feature.common.presentation.ui.old.mainWhite
import com.valvonix.feature.invite_friend.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.theme.fontApp
import com.valvonix.uikit.utils.testTagAndId

/**
 * When onClick is null (the default), the cross icon still takes taps but nothing happens.
 */
@Composable
fun InviteFriendBanner(
    onClick: (() -> Unit)? = null,
) {
    // Box stacks its children in order, so the cross icon, declared after the Row, is drawn over
    // the card; TopEnd alignment places it at the card's top-right corner.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopEnd,
    ) {
        // The background is drawn with its own rounded shape, and the later clip trims the
        // children, such as the illustration, to the same 16 dp corners.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(android.graphics.Color.parseColor("#26282F")),
                            Color(android.graphics.Color.parseColor("#535560")),
                        )
                    ),
                    shape = RoundedCornerShape(16.dp)
                )
                .clip(shape = RoundedCornerShape(16.dp)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // weight(1f) gives the title all width left after the 88 dp image and the 16 dp
            // spacer, so long titles wrap rather than push the image off.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .testTagAndId("BannerInviteFriend.Title")
                    .padding(
                        start = 23.dp,
                        top = 0.dp,
                        end = 17.dp,
                        bottom = 0.dp
                    ),
                text = stringResource(id = R.string.invite_friend_banner_title),
                color = mainWhite,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontApp,
                textAlign = TextAlign.Start,
                lineHeight = 18.sp,
            )

            Image(
                modifier = Modifier.size(size = 88.dp),
                painter = painterResource(id = R.drawable.invite_friend3),
                contentDescription = null,
            )

            // Keeps a 16 dp gap between the illustration and the card's right edge.
            Spacer(modifier = Modifier.size(16.dp))
        }

        // Padding comes before clip and clickable, so the 8 dp margin is not tappable. A 20 dp
        // corner radius on a 20 dp box makes the tappable area fully round.
        Image(
            modifier = Modifier
                .padding(8.dp)
                .clip(RoundedCornerShape(20.dp))
                .size(20.dp)
                .clickable { onClick?.invoke() },
            painter = painterResource(id = R.drawable.ic_ds_cross_circle),
            colorFilter = ColorFilter.tint(AppThemeParam.colors.iconsTertiary),
            contentDescription = ""
        )
    }
}
