/*
 * Bundles a share link, its QR bitmap, progress flags and click callbacks into one immutable UI
 * state.
 */
package com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_qr

import android.content.Context
import android.graphics.Bitmap

data class InviteFriendShareQrUiState(
    val isLoading: Boolean,
    val shareLink: String = "",
    val qrBitmap: Bitmap? = null,
    val isQrLoading: Boolean = false,
    val isSaving: Boolean = false,
    val onChangeSharedLink: (Context, String) -> Unit,
    val onSaveClick: (Context) -> Unit,
    val onShareClick: () -> Unit
) {

    /**
     * Recomputed on each read: true when either flag is set, e.g. while saving with the QR already
     * loaded.
     */
    val isButtonsLoading: Boolean
        get() = isQrLoading || isSaving

}
