/*
 * Acts as the single entry point for the payment-method screens. It forwards create and edit
 * actions to a per-type props interactor, chosen by the currently selected payment type or method.
 * It also exposes the repositories' result flows and derives loading flags, lookups and a screen
 * title from them. The selection and images live in class-level flows on PaymentMethodsRepository
 * and PaymentMethodLocalRepository, so every instance of this interactor reads and writes the same
 * state. setSelectedPaymentType or setSelectedPaymentMethod must run before createPayment,
 * editPayment, createUploadUrls or initSelectedPaymentType, because each of those returns without
 * doing anything when the selection they read is null.
 */
package com.valvonix.feature.payment_methods.domain

import android.content.Context

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodImagesResponse
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodsResponse
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentTypesResponse
import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.domain.model.ImageState
import com.valvonix.feature.payment_methods.domain.model.PaymentAcardGlobal
import com.valvonix.feature.payment_methods.domain.model.PaymentAcardME
import com.valvonix.feature.payment_methods.domain.model.PaymentBank
import com.valvonix.feature.payment_methods.domain.model.PaymentCard
import com.valvonix.feature.payment_methods.domain.model.PaymentCrypto
import com.valvonix.feature.payment_methods.domain.model.PaymentEps
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import com.valvonix.feature.payment_methods.domain.model.PaymentType
import com.valvonix.feature.payment_methods.domain.model.Result
import com.valvonix.feature.payment_methods.domain.model.map
import com.valvonix.feature.payment_methods.domain.model.PaymentAcardGlobal.Data.AcardGlobal.Companion.mapAcardGlobal
import com.valvonix.feature.payment_methods.domain.model.PaymentAcardME.Data.AcardME.Companion.mapAcardME
import com.valvonix.feature.payment_methods.domain.model.PaymentBank.Data.Bank.Companion.mapBank
import com.valvonix.feature.payment_methods.domain.model.PaymentCard.Companion.mapCard
import com.valvonix.feature.payment_methods.domain.model.PaymentCrypto.Data.Crypto.Companion.mapCrypto
import com.valvonix.feature.payment_methods.domain.model.PaymentEps.Data.Eps.Companion.mapEps
import com.valvonix.feature.payment_methods.utils.instanceUploadUrl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements KoinComponent only so that Context can be injected; the repositories and the per-type
 * interactors are built directly, one set per instance of this class.
 */
class PaymentMethodsInteractor : KoinComponent {

    /**
     * Resolved lazily on first access, which in this class happens only in title, to look up
     * string resources.
     */
    private val context by inject<Context>()
    private val repository: PaymentMethodsRepository = PaymentMethodsRepository()
    private val localRepository: PaymentMethodLocalRepository = PaymentMethodLocalRepository()

    private val pmAddBankPropsInteractor: PmAddBankPropsInteractor = PmAddBankPropsInteractor()
    private val pmAddCardPropsInteractor: PmAddCardPropsInteractor = PmAddCardPropsInteractor()
    private val pmAddCryptoPropsInteractor: PmAddCryptoPropsInteractor = PmAddCryptoPropsInteractor()
    private val pmAddEpsPropsInteractor: PmAddEpsPropsInteractor = PmAddEpsPropsInteractor()
    private val pmAddAcardPropsInteractor: PmAddAcardPropsInteractor = PmAddAcardPropsInteractor()
    private val pmImageInteractor: PmImageInteractor = PmImageInteractor()

    /**
     * Read only by isLoadingEditPaymentMethods, so deleting an image counts toward the edit
     * screen's loading state.
     */
    private val stateDeleteImagePaymentMethods: StateFlow<Result<String>>
        get() = PaymentMethodsRepository.stateDeleteImagePaymentMethods
    private fun paymentTypesStateFlow(): StateFlow<Result<List<PaymentTypesResponse.Type>>> {
        return PaymentMethodsRepository.statePaymentTypes
    }

    private suspend fun sendImagesToBackend(
        selectedPaymentTypeId: String,
        selectedPaymentMethodId: String,
        addedImages: List<ByteArray>,
    ) {
        // Converts the raw image bytes with instanceUploadUrl before handing them to the
        // repository.
        val uploadImages = addedImages.instanceUploadUrl()
        repository.sendImagesToBackend(
            selectedPaymentTypeId,
            selectedPaymentMethodId,
            uploadImages
        )
    }

    /**
     * Emits false whenever an image operation is loading; otherwise emits true only when the given
     * array is one of the added images.
     */
    fun canRemoveImage(byteArray: ByteArray): Flow<Boolean> {
        return combine(
            isLoadingAddImage(),
            pmImageInteractor.addedImages
        ) { isLoading, addedImages ->
            if (isLoading) return@combine false
            // ByteArray equality with == compares references, so only the same array instance
            // matches; a copy with identical contents yields false.
            val itemByte = addedImages.find { it.first == byteArray }?.first
            if (itemByte != null) return@combine true
            return@combine false
        }
    }

    suspend fun clearStateAddPaymentMethods() {
        repository.clearStateAddPaymentMethods()
    }

    suspend fun clearStateEditPaymentMethods() {
        repository.clearStateEditPaymentMethods()
    }

    /**
     * Resets the local payment flow and also the uploaded-images state, so a new flow starts
     * without images left over from the previous one.
     */
    fun clearStateOfPaymentFlow() {
        localRepository.clearStateOfPaymentFlow()
        repository.clearStateUploadedImages()
    }

    suspend fun clearStateUploadImagesUrl(index: Int?) {
        repository.clearStateUploadImagesUrl(index)
    }

    fun clearStateUploadedImages() {
        repository.clearStateUploadedImages()
    }

    /**
     * Dispatches on the selected payment type; a null selection or a type not listed here does
     * nothing.
     */
    suspend fun createPayment() {
        when (PaymentMethodLocalRepository.selectedPaymentType.value?.type) {
            PaymentMethod.Type.CARD -> pmAddCardPropsInteractor.createCard()
            PaymentMethod.Type.BANK -> pmAddBankPropsInteractor.createBank()
            PaymentMethod.Type.CRYPTO -> pmAddCryptoPropsInteractor.createCrypto()
            PaymentMethod.Type.EPS -> pmAddEpsPropsInteractor.createEps()
            PaymentMethod.Type.ACARD_GLOBAL -> pmAddAcardPropsInteractor.createAcardGlobal()
            PaymentMethod.Type.ACARD_ME -> pmAddAcardPropsInteractor.createAcardME()
            else -> Unit
        }
    }

    /**
     * Bulk variant: the repository returns byte/Boolean pairs, and each Boolean is turned into
     * UPLOADED_TO_AMAZON for true or ERROR_UPLOAD for false before the image states are stored
     * locally.
     */
    suspend fun createPhotoDocument(
        context: Context,
        images: List<PaymentMethodImagesResponse.Data.Images>
    ) {
        val res = repository.createPhotoDocument(context, images).map {
            it.first to if (it.second) ImageState.UPLOADED_TO_AMAZON else ImageState.ERROR_UPLOAD
        }

        localRepository.updateImageBytes(res)
    }

    suspend fun createUploadUrls() {
        // Edit mode is inferred from upload URLs already being held as Success, not from a
        // separate flag, so clearing that state switches the next call back to the add path.
        val isEdit =
            PaymentMethodsRepository.stateUploadImagesUrl.value is Result.Success<List<PaymentMethodImagesResponse.Data.Images>>

        val selectedPaymentTypeId =
            PaymentMethodLocalRepository.selectedPaymentType.value?.id ?: return
        val selectedPaymentMethodId =
            PaymentMethodLocalRepository.selectedPaymentMethod.value?.id ?: return

        if (isEdit) {
            //Edit payment method
            val notUploadedYet =
                PaymentMethodLocalRepository.addedImageBites.value.firstOrNull { it.second != ImageState.UPLOADED_TO_AMAZON }
            if (notUploadedYet != null) {
                // Only NOT_UPLOADED_YET images are resent; for states [UPLOADED_TO_AMAZON,
                // ERROR_UPLOAD] the list is empty, yet sendImagesToBackend is still called and
                // verification is not requested.
                val toUpload =
                    PaymentMethodLocalRepository.addedImageBites.value.map {
                        if (it.second == ImageState.NOT_UPLOADED_YET) {
                            it.first
                        } else null
                    }.filterNotNull()
                sendImagesToBackend(
                    selectedPaymentTypeId,
                    selectedPaymentMethodId,
                    addedImages = toUpload
                )
            } else {
                // Every image is already uploaded, so the method is submitted for verification
                // using the selected type and method ids.
                sendToVerification(selectedPaymentTypeId, selectedPaymentMethodId)
            }
        } else {
            //Add payment method
            sendImagesToBackend(
                selectedPaymentTypeId,
                selectedPaymentMethodId,
                addedImages = PaymentMethodLocalRepository.addedImageBites.value.map { it.first }
            )
        }
    }

    suspend fun deletePaymentMethod(paymentMethod: PaymentMethod) {
        // The repository needs the type's backend id as well as the method id.
        repository.deletePaymentMethod(paymentMethod.type.paymentTypeId, paymentMethod.id)
    }

    fun dropPaymentCard() {
        localRepository.dropPaymentCard()
    }

    suspend fun editPayment() {
        // Unlike createPayment, this dispatches on the selected method's type, because editing
        // starts from an existing method.
        when (PaymentMethodLocalRepository.selectedPaymentMethod.value?.type) {
            PaymentMethod.Type.CARD -> pmAddCardPropsInteractor.editCard()
            PaymentMethod.Type.BANK -> pmAddBankPropsInteractor.editBank()
            PaymentMethod.Type.CRYPTO -> pmAddCryptoPropsInteractor.editCrypto()
            PaymentMethod.Type.EPS -> pmAddEpsPropsInteractor.editEps()
            PaymentMethod.Type.ACARD_GLOBAL -> pmAddAcardPropsInteractor.editAcardGlobal()
            PaymentMethod.Type.ACARD_ME -> pmAddAcardPropsInteractor.editAcardME()
            else -> Unit
        }
    }

    val checkIsValidationData: StateFlow<Boolean>
        get() = PaymentMethodLocalRepository.checkIsValidationData

    fun getPaymentMethod(paymentMethodId: String): Flow<PaymentMethod?> {
        // Emits null while the list isn't Success or when no entry has a matching id; a match is
        // converted to the domain model with map().
        return statePaymentMethods.map {
            if (it is Result.Success) {
                it.data.find { paymentMethodResponse ->
                    paymentMethodResponse.data.id == paymentMethodId
                }?.map()
            } else null
        }
    }

    val paymentType: StateFlow<PaymentType?>
        get() = PaymentMethodLocalRepository.selectedPaymentType

    /**
     * Builds a new flow on each access, derived from selectedPaymentMethod.
     */
    val rejectedTextEn: Flow<String?>
        get() = GetRejectedTextEnFlow(selectedPaymentMethod)

    val rejectedTextFa: Flow<String?>
        get() = GetRejectedTextFaFlow(selectedPaymentMethod)

    /**
     * Skips null, so collectors receive nothing until a method has been selected.
     */
    val selectedPaymentMethod: Flow<PaymentMethod>
        get() = PaymentMethodLocalRepository.selectedPaymentMethod.filterNotNull()

    val stateDeletePaymentMethods: StateFlow<Result<Unit>>
        get() = PaymentMethodsRepository.stateDeletePaymentMethods

    val stateEditPaymentMethods: StateFlow<Result<PaymentMethodsResponse.PaymentMethod>>
        get() = PaymentMethodsRepository.stateEditPaymentMethods

    val statePaymentMethods: Flow<Result<List<PaymentMethodsResponse.PaymentMethod>>>
        get() = PaymentMethodsRepository.statePaymentMethods

    /**
     * Idle and any other non-Success, non-Error state are reported as Loading.
     */
    val statePaymentTypes: Flow<Result<List<PaymentType>>>
        get() = PaymentMethodsRepository.statePaymentTypes.map { result ->
            if (result is Result.Success) {
                // Converts each response type into the domain PaymentType.
                Result.Success(result.data.map { it.map() })
            } else if (result is Result.Error) {
                result
            } else {
                Result.Loading
            }
        }

    val stateRequestVerification: StateFlow<Result<Unit>>
        get() = PaymentMethodsRepository.stateRequestVerification

    val stateUploadImagesUrl: StateFlow<Result<List<PaymentMethodImagesResponse.Data.Images>>>
        get() = PaymentMethodsRepository.stateUploadImagesUrl

    val stateUploadedPhotosToAmazon: StateFlow<Result<Boolean>>
        get() = PaymentMethodsRepository.stateUploadedPhotosToAmazon

    /**
     * Recomputed whenever the selected type or the EPS props change.
     */
    val title: Flow<String>
        get() = combine(
            paymentType,
            pmAddEpsPropsInteractor.paymentEps
        ) { paymentType, paymentEps ->
            when (paymentType?.type) {
                PaymentMethod.Type.CRYPTO -> context.getString(R.string.pm_currency_and_wallet)
                PaymentMethod.Type.EPS -> {
                    // For EPS, a non-blank subtype is shown as the title exactly as stored; a null
                    // or blank subtype falls back to the generic EPS label.
                    if (paymentEps?.data?.attributes?.subtype.isNullOrBlank()) {
                        context.getString(R.string.pm_label_eps)
                    } else {
                        paymentEps?.data?.attributes?.subtype.orEmpty()
                    }
                }

                else -> context.getString(R.string.pm_payment_add_props)
            }
        }

    suspend fun getTypes() {
        repository.updateTypes()
    }

    fun initPaymentAcardGlobal(paymentAcardGlobal: PaymentAcardGlobal) {
        localRepository.initPaymentAcardGlobal(paymentAcardGlobal)
    }

    fun initPaymentAcardME(paymentAcardME: PaymentAcardME) {
        localRepository.initPaymentAcardME(paymentAcardME)
    }

    fun initPaymentBank(paymentBank: PaymentBank) {
        localRepository.initPaymentBank(paymentBank)
    }

    fun initPaymentCard(paymentCard: PaymentCard) {
        localRepository.initPaymentCard(paymentCard)
    }

    fun initPaymentCrypto(paymentCrypto: PaymentCrypto) {
        localRepository.initPaymentCrypto(paymentCrypto)
    }

    fun initPaymentEps(paymentEps: PaymentEps) {
        localRepository.initPaymentEps(paymentEps)
    }

    /**
     * Prefills the per-type local model from the selected method so that the edit form starts with
     * its current values; a null selection or an unlisted type leaves the local state untouched.
     */
    fun initSelectedPaymentType() {
        val selectedPaymentMethod =
            PaymentMethodLocalRepository.selectedPaymentMethod.value ?: return
        when (selectedPaymentMethod.type) {
            PaymentMethod.Type.CARD -> localRepository.initPaymentCard(selectedPaymentMethod.mapCard())
            PaymentMethod.Type.BANK -> localRepository.initPaymentBank(selectedPaymentMethod.mapBank())
            PaymentMethod.Type.CRYPTO -> localRepository.initPaymentCrypto(selectedPaymentMethod.mapCrypto())
            PaymentMethod.Type.EPS -> localRepository.initPaymentEps(selectedPaymentMethod.mapEps())
            PaymentMethod.Type.ACARD_GLOBAL -> localRepository.initPaymentAcardGlobal(
                selectedPaymentMethod.mapAcardGlobal()
            )

            PaymentMethod.Type.ACARD_ME -> localRepository.initPaymentAcardME(
                selectedPaymentMethod.mapAcardME()
            )

            else -> Unit
        }
    }

    /**
     * Creates a new combined flow on every call; it waits until all three states have emitted once
     * before emitting.
     */
    fun isLoadingAddImage(): Flow<Boolean> = combine(
            stateRequestVerification,
            stateUploadedPhotosToAmazon,
            stateUploadImagesUrl,
            transform = IsLoadingAddImageLambda()::invoke
        )

    fun isLoadingAddPaymentMethodsScreen(): Flow<Boolean> {
        // None counts as loading, so the add screen shows loading before the first types request
        // as well as during it.
        return paymentTypesStateFlow().map {
            it is Result.Loading || it is Result.None
        }
    }

    fun isLoadingAddProps(): Flow<Boolean> {
        return stateAddPaymentMethods().map {
            it is Result.Loading
        }
    }

    /**
     * Derives the Next button's flag from the image-loading state and the list of added images.
     */
    fun isLoadingButtonNextEnable(): Flow<Boolean> = combine(
            isLoadingAddImage(),
            pmImageInteractor.addedImages,
            transform = IsLoadingButtonNextEnableLambda()::invoke
        )

    /**
     * Combines edit, image-delete, verification and upload-URL states into a single loading flag
     * for the edit screen.
     */
    fun isLoadingEditPaymentMethods(): Flow<Boolean> = combine(
            stateEditPaymentMethods,
            stateDeleteImagePaymentMethods,
            stateRequestVerification,
            stateUploadImagesUrl,
            transform = IsLoadingEditPaymentMethodsLambda()::invoke
        )

    fun isLoadingPaymentMethodsScreen(): Flow<Boolean> = statePaymentMethods.map {
            // Unlike the types flow, Error also counts as loading here, so a failed load keeps
            // this flag true.
            it is Result.Loading || it is Result.None || it is Result.Error
        }

    fun paymentTypes(paymentTypeId: String): Flow<PaymentType?> {
        // Emits null until the types are Success, and also when no type has the given id.
        return statePaymentTypes.map { result ->
            if (result is Result.Success) {
                result.data.find { paymentType ->
                    paymentType.id == paymentTypeId
                }
            } else null
        }
    }

    suspend fun sendToVerification(type: String, guid: String) {
        repository.requestVerification(type, guid)
    }

    fun setSelectedPaymentMethod(selectedPaymentMethod: PaymentMethod) {
        localRepository.setSelectedPaymentMethod(selectedPaymentMethod)
    }

    fun setSelectedPaymentType(selectedPaymentType: PaymentType) {
        localRepository.setSelectedPaymentType(selectedPaymentType)
    }

    fun setSelectedPaymentTypeByType(selectedPaymentMethod: PaymentMethod) {
        // Reads only the current snapshot; when the types have not loaded yet, or no id matches,
        // the selected type stays unchanged rather than waiting for a later emission.
        val state = PaymentMethodsRepository.statePaymentTypes.value

        if (state is Result.Success) {
            state.data.firstOrNull { it.id == selectedPaymentMethod.type.paymentTypeId }?.let {
                localRepository.setSelectedPaymentType(it.map())
            }
        }
    }

    fun stateAddPaymentMethods(): StateFlow<Result<PaymentMethodsResponse.PaymentMethod>> {
        return PaymentMethodsRepository.stateAddPaymentMethods
    }

    suspend fun updateCryptoList() {
        repository.updateCryptoList()
    }

    suspend fun updateEpsList() {
        repository.updateEpsList()
    }

    suspend fun updatePaymentMethods() {
        repository.updatePaymentMethods()
    }

    /**
     * Single-image variant: the image is marked LOADING before the upload is awaited, and
     * afterwards gets UPLOADED_TO_AMAZON or ERROR_UPLOAD depending on the Boolean result.
     */
    suspend fun createPhotoDocument(
        context: Context,
        byteArray: ByteArray,
        image: PaymentMethodImagesResponse.Data.Images
    ) {
        localRepository.updateImageByte(byteArray to ImageState.LOADING)

        val res = repository.createPhotoDocument(context, byteArray, image)

        localRepository.updateImageByte(
            byteArray to if (res) ImageState.UPLOADED_TO_AMAZON else ImageState.ERROR_UPLOAD
        )
    }
}
