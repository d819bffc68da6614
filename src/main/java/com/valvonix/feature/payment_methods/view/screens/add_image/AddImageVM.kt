/*
 * Screen state holder for attaching images to a payment method: it exposes state flows from the
 * payments interactor and the image interactor, and forwards user actions to them, running network
 * calls on viewModelScope through Utils.launchIO. A collector started at construction merges the
 * added-image list with the Amazon upload result and reports each resolved outcome to
 * InteractorAudit. Removing the last image also clears the uploaded-images state in the payments
 * interactor. Alerts and navigation are triggered by assigning the coordinator interactor's
 * navigateObject.
 */
package com.valvonix.feature.payment_methods.view.screens.add_image

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.coordinator.entity.AlertScreenParams
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodImagesResponse
import com.valvonix.feature.common.core.util.Utils
import com.valvonix.feature.payment_methods.InteractorAudit
import com.valvonix.feature.payment_methods.domain.PaymentMethodLocalRepository
import com.valvonix.feature.payment_methods.domain.PaymentMethodsInteractor
import com.valvonix.feature.payment_methods.domain.PmImageInteractor
import com.valvonix.feature.payment_methods.domain.model.ImageState
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import com.valvonix.feature.payment_methods.domain.model.PaymentType
import com.valvonix.feature.payment_methods.domain.model.Result
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AddImageVM : ViewModel() {

    /**
     * Each interactor is created here rather than passed in; the flows below are custom getters,
     * so each access reads the interactor's property again.
     */
    private val interactor: PaymentMethodsInteractor = PaymentMethodsInteractor()
    private val pmImageInteractor: PmImageInteractor = PmImageInteractor()

    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()

    val paymentMethod: Flow<PaymentMethod> get() = interactor.selectedPaymentMethod
    val paymentType: StateFlow<PaymentType?> get() = interactor.paymentType
    fun stateRequestVerification(): StateFlow<Result<Unit>> = interactor.stateRequestVerification
    val stateUploadedPhotosToAmazon: StateFlow<Result<Boolean>?> get() = interactor.stateUploadedPhotosToAmazon
    fun stateUploadImagesUrl(): StateFlow<Result<List<PaymentMethodImagesResponse.Data.Images>>?> =
        interactor.stateUploadImagesUrl
    val isButtonNextEnable: Flow<Boolean> get() = interactor.isLoadingButtonNextEnable()
    val isLoadingAddImage: Flow<Boolean> get() = interactor.isLoadingAddImage()
    val addedImages: Flow<List<Pair<ByteArray, ImageState>>> get() = pmImageInteractor.addedImages

    init {
        // Started in init so the audit collector lives as long as viewModelScope; collectLatest
        // abandons handling of an older combined value once a newer one arrives.
        viewModelScope.launch {
            isAllPhotosUploadedToAmazon().collectLatest {
                eventFileUploaded(it)
            }
        }
    }

    // Success only when the upload succeeded and every added image reached Amazon
    private fun isAllPhotosUploadedToAmazon(): Flow<Result<Unit>> {
        // combine emits again whenever either the image list or the upload result changes. For
        // example, with two images of which one is still pending, a Success maps to None until the
        // second image's state becomes UPLOADED_TO_AMAZON. An empty list also maps to None, while
        // an Error passes through regardless of image states.
        return addedImages.combine(stateUploadedPhotosToAmazon) { images, uploadResult ->
            when (uploadResult) {
                is Result.Success -> {
                    if (images.isNotEmpty()) {
                        val isAllImagesLoadedToAWS = images.all {
                            it.second == ImageState.UPLOADED_TO_AMAZON
                        }
                        if (isAllImagesLoadedToAWS)
                            Result.Success(Unit)
                        else Result.None
                    } else Result.None
                }

                is Result.Error -> Result.Error(uploadResult.error)
                else -> Result.None
            }
        }
    }

    fun eventAddNewPMScreen() =
        InteractorAudit.eventClickedAddNewPMScreen()

    /**
     * Reads paymentType's current value at call time; if no type is set, verificationRequired is
     * reported as false. Any result other than Success or Error produces no audit event.
     */
    fun eventRequestVerification(result: Result<Unit>) {
        when (result) {
            is Result.Error -> {
                InteractorAudit.successAddedPm(
                    verificationRequired = paymentType.value?.verificationRequired ?: false,
                    isSuccess = false,
                    error = result.error.message
                )
            }

            is Result.Success -> {
                InteractorAudit.successAddedPm(
                    verificationRequired = paymentType.value?.verificationRequired ?: false,
                    isSuccess = true
                )
            }

            else -> {}
        }
    }

    /**
     * Only Success and Error are audited, so the None values the combined flow emits while uploads
     * are incomplete are ignored.
     */
    fun eventFileUploaded(result: Result<Unit>) {
        when (result) {
            is Result.Success ->
                InteractorAudit.eventFileUploaded(isSuccess = true)
            is Result.Error ->
                InteractorAudit.eventFileUploaded(isSuccess = false, error = result.error.message)
            else -> {}
        }
    }

    /**
     * Builds a one-button alert whose message is resolved from the given string resource id; its
     * cancel action runs an empty handler.
     */
    fun showError(@StringRes err: Int) {
        coordinatorInteractor.navigateObject = ComposeScreen.ShowAlertDialog(
            alertScreenParams = AlertScreenParams(
                message = resourceInteractor.getStringResource(err),
                action1 = AlertScreenParams.Action(
                    actionName = resourceInteractor.getStringResource(R.string.cancel),
                    isBold = false,
                    onClick = { },
                    testTag = "btn_cancel"
                )
            )
        )
    }

    /**
     * with(Utils) brings the launchIO extension into scope; the call returns at once and the
     * verification request runs inside viewModelScope.
     */
    fun sendToVerification(type: String, guid: String) = with(Utils) {
        viewModelScope.launchIO {
            interactor.sendToVerification(type, guid)
        }
    }

    fun canRemoveImage(byteArray: ByteArray): Flow<Boolean> = interactor.canRemoveImage(byteArray)

    fun addImage(uris: Uri?, context: Context) = pmImageInteractor.addImage(uris, context)

    /**
     * After removal, the shared repository's image bytes are checked; when that list is empty the
     * stored uploaded-images state is cleared.
     */
    fun removeImage(index: Int) {
        pmImageInteractor.removeImage(index)
        if (PaymentMethodLocalRepository.addedImageBites.value.isEmpty())
            interactor.clearStateUploadedImages()
    }

    fun navigateTo(iNavigateObjectScreen: INavigateObjectScreen) {
        coordinatorInteractor.navigateObject = iNavigateObjectScreen
    }

    fun createUploadUrls() = with(Utils) {
        viewModelScope.launchIO {
            interactor.createUploadUrls()
        }
    }

    /**
     * This and retryUploadImageToAmazon both delegate to createPhotoDocument: this one passes the
     * whole list of image entries, the retry passes one byte array with its single image entry.
     */
    fun sendPhotoToAmazon(
        context: Context,
        images: List<PaymentMethodImagesResponse.Data.Images>
    ) = with(Utils) {
        viewModelScope.launchIO {
            interactor.createPhotoDocument(context, images)
        }
    }

    fun retryUploadImageToAmazon(
        context: Context,
        byteArray: ByteArray,
        image: PaymentMethodImagesResponse.Data.Images
    ) = with(Utils) {
        viewModelScope.launchIO {
            interactor.createPhotoDocument(context, byteArray, image)
        }
    }

    /**
     * The nullable type is forwarded unchanged to the interactor on the IO launch.
     */
    fun clearStateUploadImagesUrl(type: Int?) = with(Utils) {
        viewModelScope.launchIO {
            interactor.clearStateUploadImagesUrl(type)
        }
    }

}
