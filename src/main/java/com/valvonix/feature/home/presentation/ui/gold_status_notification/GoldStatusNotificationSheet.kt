/*
 * Shows a bottom sheet that congratulates the user on a gold status update. The composable gets a
 * view model built from the status type, collects its UI state, and draws an image, a fixed
 * congratulation line, the state's title with its keyword highlighted, a description and two
 * buttons. splitAroundGold cuts the title around the keyword so the sheet can put the keyword back
 * in with bold accent styling. The close button calls the caller's onClose, and the detail button
 * calls the state's onClickDetail.
 */
package com.valvonix.feature.home.presentation.ui.gold_status_notification

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valvonix.domain.user.domain.entity.UserProfile
import com.valvonix.feature.home.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
fun GoldStatusNotificationSheet(
    goldStatusType: UserProfile.UpdateGoldStatus,
    onClose: () -> Unit,
) {
    // The viewModel initializer runs only when the current ViewModelStoreOwner has no instance
    // yet, so the goldStatusType passed on later recompositions does not rebuild it.
    val vm: GoldStatusNotificationVM = viewModel { GoldStatusNotificationVM(goldStatusType) }
    // Reading value from collectAsState makes this composable recompose whenever the view model
    // emits a new state.
    val stateUI = vm.uiStateFlow.collectAsState().value

    BottomSheet(
        BottomSheetUiState.Custom(
            content = {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The image is decorative because contentDescription is null, so accessibility
                    // services skip it.
                    Image(
                        modifier = Modifier
                            .size(142.dp)
                            .align(Alignment.CenterHorizontally),
                        alignment = Alignment.Center,
                        painter = painterResource(id = stateUI.drawableRes),
                        contentDescription = null
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = stringResource(id = R.string.gold_status_notification_title_congratulate),
                        style = AppThemeParam.typography.headlineSemiBold
                    )

                    // The "GOLD" keyword inside the title is highlighted
                    val (before, after) = splitAroundGold(stateUI.title)
                    // before and after are joined around the styled keyword. For "Your GOLD
                    // status" this gives "Your ", then a bold accent "GOLD", then " status".
                    Text(
                        text = buildAnnotatedString {
                            append(before)
                            withStyle(
                                SpanStyle(
                                    color = AppThemeParam.colors.controlsPrimaryActive,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                // This literal must match splitAroundGold's default keyword, so
                                // the styled text takes the place of exactly the part that was cut
                                // out.
                                append("GOLD")
                            }
                            append(after)
                        },
                        style = AppThemeParam.typography.headlineSemiBold,
                    )

                    Spacer(modifier = Modifier.size(8.dp))

                    // The description is centred here, unlike the two title texts, which set no
                    // alignment.
                    Text(
                        text = stateUI.description,
                        style = AppThemeParam.typography.footnote,
                        color = AppThemeParam.colors.textSecondary,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The modifier is built inside the Row's scope, which is why weight is
                        // available. Both buttons use weight 1f, so they split the row width
                        // equally after the 8dp spacer.
                        Button(
                            buttonStateUI = ButtonStateUI(
                                text = stringResource(R.string.gold_status_notification_close),
                                modifier = Modifier
                                    .weight(1f),
                                size = ButtonSize.L,
                                style = ButtonStyle.OUTLINE,
                                state = ButtonState.DEFAULT,
                                onClick = {
                                    onClose()
                                }
                            )
                        )

                        // This spacer keeps an 8dp gap between the two weighted buttons.
                        Spacer(modifier = Modifier.size(8.dp))

                        // The detail action comes from the UI state, so the view model decides
                        // what happens. The close action is left to the caller through onClose.
                        Button(
                            buttonStateUI = ButtonStateUI(
                                text = stringResource(R.string.gold_status_notification_more_detailed),
                                modifier = Modifier
                                    .weight(1f),
                                size = ButtonSize.L,
                                style = ButtonStyle.FILL,
                                state = ButtonState.DEFAULT,
                                onClick = {
                                    stateUI.onClickDetail()
                                }
                            )
                        )
                    }
                }
            }
        )
    )
}

/**
 * Splits str at the first match only, and the match is case-sensitive. For example, "Welcome to
 * GOLD GOLD" returns "Welcome to " and " GOLD". If the keyword is not found, the whole string
 * comes back as the first part and the second part is empty. An empty keyword matches at index 0,
 * which gives an empty first part and the whole string as the second.
 */
internal fun splitAroundGold(str: String, keyword: String = "GOLD"): Pair<String, String> {
    val index = str.indexOf(keyword)
    return if (index != -1) {
        val before = str.substring(0, index)
        // Skipping keyword.length characters drops the matched keyword itself from both parts.
        val after = str.substring(index + keyword.length)
        Pair(before, after)
    } else {
        Pair(str, "")
    }
}
