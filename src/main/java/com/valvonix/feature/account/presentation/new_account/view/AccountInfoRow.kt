/*
 * Renders one labelled row of account details: a title fills the left side and a value, optionally
 * preceded by a tinted icon, sits on the right. Whether onClick is supplied drives all styling and
 * interaction: it switches the value's colour, typography and icon tint to active-control styles
 * and enables the click on the value group. Every test tag is built from the one base tag plus a
 * fixed suffix.
 */
package com.valvonix.feature.account.presentation.new_account.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

@Composable
internal fun AccountInfoRow(
    title: String,
    value: String,
    testTag: String,
    @DrawableRes iconRes: Int? = null,
    onClick: (() -> Unit)? = null,
) {
    // A non-null onClick is the only signal that the value is actionable, and the three values
    // below all branch on it so text colour, text style and icon tint change together.
    val valueTextColor = if (onClick != null) {
        AppThemeParam.colors.controlsPrimaryActive
    } else {
        AppThemeParam.colors.textPrimary
    }
    val valueTextStyle = if (onClick != null) {
        AppThemeParam.typography.subhead
    } else {
        AppThemeParam.typography.callout
    }
    val iconTint = if (onClick != null) {
        AppThemeParam.colors.controlsPrimaryActive
    } else {
        AppThemeParam.colors.iconsTertiary
    }
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the title all the width the value group leaves, so a long value narrows
        // the title rather than being pushed out; CenterVertically overrides the outer Row's Top
        // alignment for this child only.
        Text(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .testTagAndId(tag = testTag + ".Title"),
            text = title,
            textAlign = TextAlign.Start,
            color = AppThemeParam.colors.textSecondary,
            style = AppThemeParam.typography.callout,
        )
        // clickable comes before padding, so the 8 by 6 dp padding lies inside the touch area;
        // with onClick null the click is disabled and the safe call never runs.
        Row(
            modifier = Modifier
                .semantics { }
                .clickable(
                    enabled = onClick != null,
                ) { onClick?.invoke() }
                .padding(horizontal = 8.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (iconRes != null) {
                // The icon is tagged with the base tag plus ".TextButton", for example "Row" gives
                // "Row.TextButton".
                Image(
                    modifier = Modifier
                        .size(16.dp)
                        .testTagAndId(tag = testTag + ".TextButton"),
                    painter = painterResource(iconRes),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(iconTint),
                )
                // The 4 dp gap is added only together with the icon, so a value without an icon
                // starts right after the padding.
                Spacer(modifier = Modifier.width(4.dp))
            }
            Text(
                modifier = Modifier
                    .testTagAndId(tag = testTag + ".Value"),
                text = value,
                color = valueTextColor,
                style = valueTextStyle,
            )
        }
    }
}
