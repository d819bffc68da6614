/*
 * Renders the confirmation content shown after a payment succeeds, inside the design system's
 * bottom sheet container. A headline and a subtitle come from string resources. A bulleted list
 * built from a string array follows, then two full-width buttons. The buttons only forward taps to
 * the caller's lambdas, so navigation stays with the host screen. No state is held here, and all
 * content is read again from resources on each recomposition.
 */
package com.valvonix.feature.home.presentation.ui.bs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

/**
 * Stateless composable whose result depends only on resources and the theme, so what each tap does
 * is decided by the caller.
 */
@Composable
fun SuccessPaymentBottomSheet(
    onClickClose: () -> Unit,
    onClickGoToDeals: () -> Unit,
    onClickGoToVerification: () -> Unit,
) {
    BottomSheetContainer {
        // The 16dp horizontal padding applies to every child. Text and buttons therefore share one
        // left edge, and the buttons' fillMaxWidth stops 16dp short of each side of the sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.payment_success_bottom_sheet_title),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.title2SemiBold,
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(id = R.string.payment_success_bottom_sheet_subtitle),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.body,
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The nested column keeps the bullet rows as one block, so the small gaps between
            // items stay separate from the larger spacers around the list.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The array's order sets the display order. An empty array produces no rows, and
                // forEach then never reaches items.last(), so nothing throws.
                val items =
                    stringArrayResource(id = R.array.payment_success_bottom_sheet_items).toList()

                items.forEach {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The bullet sits in a fixed 15dp column while the item text takes the
                        // rest of the row with weight(1f). Wrapped lines of a long item therefore
                        // align under the text, not under the bullet.
                        Text(
                            text = "•",
                            modifier = Modifier.width(15.dp),
                            color = AppThemeParam.colors.textHeadline,
                            style = AppThemeParam.typography.body,
                        )
                        Text(
                            text = it,
                            modifier = Modifier.weight(1f),
                            color = AppThemeParam.colors.textHeadline,
                            style = AppThemeParam.typography.body,
                        )
                    }
                    // The 4dp gap is skipped after any item whose text equals the final entry. For
                    // items A, B and C, gaps follow A and B only, so the last row sits directly on
                    // the 40dp spacer below.
                    if (it != items.last()) {
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                }
            }

            Spacer(modifier = Modifier.height(40.dp))

            // The filled style marks this as the primary action, and a tap calls onClickGoToDeals.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = stringResource(id = R.string.payment_success_bottom_sheet_open_deal),
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSize.XL,
                    style = ButtonStyle.FILL,
                    state = ButtonState.DEFAULT,
                    onClick = { onClickGoToDeals.invoke() }
                )
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The outline style marks this as the secondary action. It uses the completion label,
            // but a tap calls onClickGoToVerification.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = stringResource(id = R.string.payment_success_bottom_sheet_complete),
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSize.XL,
                    style = ButtonStyle.OUTLINE,
                    state = ButtonState.DEFAULT,
                    onClick = { onClickGoToVerification.invoke() }
                )
            )
        }
    }
}
