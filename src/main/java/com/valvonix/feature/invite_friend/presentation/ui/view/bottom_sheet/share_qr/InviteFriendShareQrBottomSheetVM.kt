/*
 * Backs the invite-friend QR bottom sheet with a single state flow whose callbacks are bound to
 * this ViewModel's private methods, so the UI only reads state and invokes those callbacks.
 * Setting a link stores it and renders a logo QR bitmap off the main thread, replacing any earlier
 * render job. Saving and sharing both read the stored link and hand navigation objects to the
 * coordinator. The save path writes to the gallery only from the coordinator's granted callback,
 * and toasts report the outcome.
 */
package com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_qr

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.IntentSaveImageToGalleryScreen
import com.valvonix.domain.coordinator.entity.IntentShareTextScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.common.core.util.QrImageUtils
import com.valvonix.feature.common.core.util.Utils
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class InviteFriendShareQrBottomSheetVM: ViewModel() {
    private val coordinatorInteractor = CoordinatorInteractor()

    private val resourceInteractor = ResourceInteractor()
    private val qrImageUtils = QrImageUtils()

    /**
     * The callbacks are method references, so the UI reaches setShareLink, onSaveClick and
     * onShareClick only through this state object.
     */
    private val _uiState = MutableStateFlow(InviteFriendShareQrUiState(
        false,
        onChangeSharedLink = ::setShareLink,
        onSaveClick = ::onSaveClick,
        onShareClick = ::onShareClick
    ))
    val uiState = _uiState.asStateFlow()

    /**
     * Holds the running QR render so a newer link can cancel it; it is null until the first
     * non-blank link.
     */
    private var qrJob: Job? = null
    private fun setShareLink(
        context: Context,
        link: String
    ) {
        _uiState.update {
            it.copy(shareLink = link)
        }

        // Cancels the render for the previous link before either clearing the QR or starting a new
        // render.
        qrJob?.cancel()

        if (link.isBlank()) {
            // drop any previous QR if no link
            _uiState.update { it.copy(qrBitmap = null, isQrLoading = false) }
            return
        }

        qrJob = viewModelScope.launch {
            _uiState.update { it.copy(isQrLoading = true) }

            // Any failure while drawing the logo or building the QR yields a null bitmap rather
            // than a crash, and loading is still cleared below.
            val bmp = runCatching {
                withContext(Dispatchers.Default) {
                    val logoBitmap = Utils.drawableToBitmap(context, R.drawable.ic_valvonix_logo)
                    Utils.generateQrWithLogo(
                        context = context,
                        text = link,
                        logoBitmap = logoBitmap,
                        size = 800
                    )
                }
            }.getOrNull()

            _uiState.update {
                it.copy(isQrLoading = false, qrBitmap = bmp)
            }
        }
    }


    private fun onSaveClick(context: Context) {
        // A blank link returns from the whole method, so nothing reaches the coordinator.
        val link = _uiState.value.shareLink.ifBlank { return }

        // The gallery write runs only in onGranted; onDenied just shows a toast.
        coordinatorInteractor.setNavigateObject(IntentSaveImageToGalleryScreen(

            onGranted = {
                viewModelScope.launch {
                    _uiState.update { it.copy(isSaving = true) }

                    // The timestamped file name gives each save a distinct name, for example
                    // invite_qr_1700000000000.png.
                    val result = withContext(Dispatchers.IO) {
                        qrImageUtils.saveQrToGallery(
                            context = context,
                            shareLink = link,
                            fileName = "invite_qr_${System.currentTimeMillis()}.png"
                        )
                    }

                    result.onSuccess {
                        coordinatorInteractor.setNavigateObject(
                            ComposeScreen.ShowToastFromDS(
                                resourceInteractor.getStringResource(R.string.invite_friend_picture_saved)
                            )
                        )
                    }
                    result.onFailure {
                        coordinatorInteractor.setNavigateObject(
                            ComposeScreen.ShowToastFromDS(
                                resourceInteractor.getStringResource(R.string.invite_friend_failed_to_save)
                            )
                        )
                    }

                    // Runs after either the success or the failure toast, so isSaving is reset
                    // both ways.
                    _uiState.update { it.copy(isSaving = false) }
                }
            },
            onDenied = {
                coordinatorInteractor.setNavigateObject(
                    ComposeScreen.ShowToastFromDS(
                        resourceInteractor.getStringResource(R.string.invite_friend_permission_denied)
                    )
                )
            }
        ))
    }

    /**
     * Like saving, this does nothing for a blank link; otherwise it passes the raw link text to
     * the share intent.
     */
    private fun onShareClick() {
        val link = _uiState.value.shareLink.ifBlank { return }
        coordinatorInteractor.setNavigateObject(
            IntentShareTextScreen(link)
        )
    }
}
