/*
 * Backs the bottom sheet for changing a verification document by building one UI state whose
 * callbacks point back into this class and publishing it through a read-only StateFlow. Tapping a
 * support contact closes the sheet through the callback stored in the current outer state, logs an
 * audit event, and then passes a mail or Telegram intent to the coordinator. The outer state
 * starts with an empty close callback, so closing does nothing until the sheet calls
 * onChangeOuterUiState. Copying puts the support email on the clipboard and shows a toast.
 */
package com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.valvonix.datastore.domain.DataStoreInteractor
import com.valvonix.domain.contactus.domain.ContactUsInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.IntentMailToScreen
import com.valvonix.domain.coordinator.entity.IntentTelegramScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.profile.domain.interactor.AuditVerificationInteractor
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.toast.ToastState
import com.valvonix.uikit.design_system.view.toast.showCustomToast
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChangeDocumentVerificationBottomSheetVM(
    private val coroutineScope: CoroutineScope,
    context: Context
) {
    /**
     * Only onClickSupportEmailCopy reads this, and it returns early when the value is null.
     */
    private val contextRef = WeakReference(context).get()

    private val resourceInteractor = ResourceInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val dataStoreInteractor = DataStoreInteractor()
    private val contactUsInteractor = ContactUsInteractor()
    private val audit = AuditVerificationInteractor()

    /**
     * The interactor fields above must stay declared before this line, because initUiState reads
     * dataStoreInteractor while the object is still being built.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<ChangeDocumentVerificationBottomSheetUiState> = _uiStateFlow.asStateFlow()

    /**
     * The support email and Telegram title are read once here, so later changes in the data store
     * do not reach this state.
     */
    private fun initUiState() = ChangeDocumentVerificationBottomSheetUiState(
        outerUiState = ChangeDocumentVerificationBottomSheetOuterUiState {},
        false,
        false,
        false,
        false,
        supportEmail = dataStoreInteractor.supportEmail,
        supportTelegram = dataStoreInteractor.supportTelegramLoginTitle,
        onBack = { onBack() },
        onClickSupportEmail = { onClickSupportEmail() },
        onClickSupportEmailCopy = { onClickSupportEmailCopy() },
        onClickSupportTelegram = { onClickSupportTelegram() },
        onChangeOuterUiState = { it: ChangeDocumentVerificationBottomSheetOuterUiState -> onChangeOuterUiState(it) },
    )

    private fun onBack() {
        // Going back is sent from a coroutine on the given scope, while the other handlers call
        // the coordinator directly.
        coroutineScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    private fun onChangeOuterUiState(outerUiState: ChangeDocumentVerificationBottomSheetOuterUiState) {
        // Only the outer part is replaced, so the flags, contact values and callbacks stay the
        // same.
        _uiStateFlow.update {
            it.copy(outerUiState = outerUiState)
        }
    }

    private fun onClickSupportEmail() {
        // The sheet closes first, through whichever callback is current.
        uiStateFlow.value.outerUiState.onCloseBottomSheetOuter()
        audit.clickEmailOnChangeDocumentBS()
        val supportEmail = uiStateFlow.value.supportEmail

        coordinatorInteractor.setNavigateObject(IntentMailToScreen(supportEmail))
    }

    private fun onClickSupportEmailCopy() {
        contextRef ?: return

        // If the service is not a ClipboardManager, the safe cast gives null and nothing is
        // copied, but the toast still appears.
        val clipboard: ClipboardManager? =
            contextRef.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip =
            ClipData.newPlainText("CopyTag", uiStateFlow.value.supportEmail)

        clipboard?.setPrimaryClip(clip)

        showCustomToast(
            ToastState(
                contextRef,
                resourceInteractor.getStringResource(R.string.copied_to_clipboard),
                Toast.LENGTH_SHORT,
                null,
                null,
            )
        )
    }

    private fun onClickSupportTelegram() {
        uiStateFlow.value.outerUiState.onCloseBottomSheetOuter()
        audit.clickTelegramOnChangeDocumentBS()
        // If the locale has no contact or the contact has no Telegram value, the sheet still
        // closes and the audit is still logged, but nothing navigates.
        val contact = contactUsInteractor.getContactForLocale()

        contact?.telegram?.also {
            coordinatorInteractor.setNavigateObject(
                IntentTelegramScreen(it)
            )
        }
    }
}
