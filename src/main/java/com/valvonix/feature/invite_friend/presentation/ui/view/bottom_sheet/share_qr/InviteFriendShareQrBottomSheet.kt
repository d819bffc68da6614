/*
 * Shows a bottom sheet with a QR code for a share link and two actions, save and share. The screen
 * gets its view model, collects its uiState and reads everything from that state object: the flags
 * isQrLoading, qrBitmap and isButtonsLoading, and also the callbacks onChangeSharedLink,
 * onSaveClick and onShareClick. User actions therefore go back through lambdas carried in the
 * state, not through direct view-model calls. ActionItem draws one icon button with a caption
 * below it, and both action buttons share a single loading flag.
 */
package com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_qr

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valvonix.feature.invite_friend.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainerUiState
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
fun InviteFriendShareQrBottomSheet(shareLink: String) {
    val context = LocalContext.current

    // viewModel() resolves against the nearest ViewModelStoreOwner, so recomposition reuses the
    // same instance instead of creating a new one.
    val viewModel = viewModel<InviteFriendShareQrBottomSheetVM>()
    // collectAsState recomposes this function on every emission, and each later state.value read
    // sees the latest state, including its current callbacks.
    val state = viewModel.uiState.collectAsState()

    // Keyed on shareLink, the effect runs on first composition and again only when the link
    // changes, so recompositions with the same link do not rerun it.
    LaunchedEffect(shareLink) {
        // The callback is taken from whatever state is current when the effect starts, and it
        // receives the composition's context along with the link.
        state.value.onChangeSharedLink(context, shareLink)
    }

    BottomSheetContainer(
        uiState = BottomSheetContainerUiState(
            scrollState = rememberScrollState()
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.invite_friend_share_qr_title),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.title2SemiBold
            )

            Spacer(modifier = Modifier.height(24.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .paint(
                        painter = painterResource(R.drawable.qr_share_background)
                    )
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                // Branch order matters: isQrLoading is checked first, so an existing bitmap is
                // hidden behind the spinner while a new one loads. With no bitmap and no loading,
                // the else branch shows the same spinner, so that case looks identical to loading.
                when {
                    state.value.isQrLoading -> {
                        CircularProgressIndicator()
                    }

                    state.value.qrBitmap != null -> {
                        // A 270dp white card around a 238dp image leaves (270 - 238) / 2 = 16dp of
                        // white border on every side of the QR code.
                        Box(
                            modifier = Modifier
                                .size(270.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(Color.White),
                            contentAlignment = Alignment.Center
                        ) {
                            // qrBitmap is read again here as a nullable property, so the branch
                            // check above does not smart-cast it, and the safe call is still
                            // required.
                            state.value.qrBitmap?.asImageBitmap()?.let { bitmap ->
                                Image(
                                    modifier = Modifier.size(238.dp),
                                    bitmap = bitmap,
                                    contentDescription = null,
                                )
                            }
                        }
                    }

                    else -> {
                        CircularProgressIndicator()
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(48.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Save is wrapped in a lambda because its callback needs the context, while
                // share's callback takes no arguments.
                ActionItem(
                    isLoading = state.value.isButtonsLoading,
                    iconRes = R.drawable.ic_ds_upload,
                    text = stringResource(R.string.invite_friend_bottom_sheet_save_button),
                    onClick = {
                        state.value.onSaveClick(context)
                    }
                )

                // onShareClick is passed as-is from the current state, and a new state emission
                // recomposes this call with the newer lambda.
                ActionItem(
                    isLoading = state.value.isButtonsLoading,
                    iconRes = R.drawable.ic_ds_share,
                    text = stringResource(R.string.invite_friend_bottom_sheet_share_button),
                    onClick = state.value.onShareClick
                )
            }
        }
    }
}

/**
 * Takes no modifier, so the parent Row controls placement, and each item's width follows the wider
 * of its 40dp button or its caption.
 */
@Composable
fun ActionItem(
    isLoading: Boolean,
    iconRes: Int,
    text: String,
    onClick: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Button(
            buttonStateUI = ButtonStateUI(
                modifier = Modifier.size(40.dp),
                icon = iconRes,
                size = ButtonSize.L,
                style = ButtonStyle.TRANSPARENT,
                state = if (isLoading) ButtonState.LOAD else ButtonState.DEFAULT,
                onClick = onClick
            )
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = text,
            style = AppThemeParam.typography.caption1.copy(
                color = AppThemeParam.colors.textPrimary
            )
        )
    }
}
