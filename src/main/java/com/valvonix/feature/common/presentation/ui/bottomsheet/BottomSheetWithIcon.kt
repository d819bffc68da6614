/*
 * Renders a bottom sheet body inside BottomSheetContainer with an optional drawable at the top, a
 * centered semibold title and one extra-large filled button, stacked in a single padded column
 * with fixed vertical gaps. Pressing the button calls the caller's btnAction, and the function
 * keeps no state of its own.
 */
package com.valvonix.feature.common.presentation.ui.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.resource.ui.theme.AppBlack
import com.valvonix.uikit.theme.fontApp
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

/**
 * iconRes, when given, must be a drawable resource id that painterResource can load; title and
 * btnTitle are shown exactly as passed.
 */
@Composable
fun BottomSheetWithIcon(
    title: String, btnTitle: String,
    iconRes: Int? = null, btnAction: (() -> Unit)
) {
    BottomSheetContainer {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // This top gap is always applied, so with no icon the title sits 31 + 24 = 55 dp below
            // the column top.
            Spacer(modifier = Modifier.height(31.dp))

            // A null iconRes skips only the image, and the spacers on either side of it still take
            // their space.
            iconRes?.let {
                // The align modifier overrides the column's Start alignment for this child only,
                // and the null contentDescription marks the image as decorative for accessibility
                // services.
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.FillWidth
                )
            }


            Spacer(modifier = Modifier.height(24.dp))

            // TextAlign.Center centers each wrapped line, while the align modifier centers the
            // text block within the 24 dp padded column.
            Text(
                text = title, modifier = Modifier.align(Alignment.CenterHorizontally),
                color = AppBlack, fontSize = 20.sp, fontWeight = FontWeight.SemiBold,
                fontFamily = fontApp, textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )


            Spacer(modifier = Modifier.height(32.dp))
            // The state is fixed to DEFAULT, so nothing here disables the button, and every tap
            // goes straight to btnAction.
            Button(
                ButtonStateUI(
                    text = btnTitle,
                    size = ButtonSize.XL,
                    style = ButtonStyle.FILL,
                    state = ButtonState.DEFAULT,
                    onClick = btnAction
                )
            )
        }


    }
}
