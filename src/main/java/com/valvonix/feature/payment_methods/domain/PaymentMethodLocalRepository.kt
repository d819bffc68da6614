/*
 * Holds the in-progress state of the add or edit payment method flow in StateFlows kept in the
 * companion object, so every instance of the class reads and writes the same values. The state is
 * the selected type and method, a list of picked images with their upload state, a validation
 * flag, and one draft object per payment kind (card, bank, crypto, EPS, ACard global and ME). Each
 * draft must be seeded with its init method before its update method has any effect, because
 * updates only replace the attributes of an existing draft. clearStateOfPaymentFlow resets images,
 * selections and drafts when the flow ends.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.payment_methods.domain.model.ImageState
import com.valvonix.feature.payment_methods.domain.model.PaymentAcardGlobal
import com.valvonix.feature.payment_methods.domain.model.PaymentAcardME
import com.valvonix.feature.payment_methods.domain.model.PaymentBank
import com.valvonix.feature.payment_methods.domain.model.PaymentCard
import com.valvonix.feature.payment_methods.domain.model.PaymentCrypto
import com.valvonix.feature.payment_methods.domain.model.PaymentEps
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import com.valvonix.feature.payment_methods.domain.model.PaymentType
import com.valvonix.feature.payment_methods.domain.model.PaymentTypeInstruction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class PaymentMethodLocalRepository {

    fun updateCheckIsValidationData(newIsValidation: Boolean) {
        _checkIsValidationData.update { newIsValidation }
    }

    /**
     * Matches images by byte content rather than by reference, so every entry whose bytes equal
     * the given ones gets the new state. With entries [A:NOT_UPLOADED_YET, B:NOT_UPLOADED_YET] and
     * (A, UPLOADED_TO_AMAZON), the result is [A:UPLOADED_TO_AMAZON, B:NOT_UPLOADED_YET]. If
     * nothing matches, an equal list is still emitted.
     */
    suspend fun updateImageByte(newImageBytes: Pair<ByteArray, ImageState>) {
        _addedImageBites.emit(_addedImageBites.value.toMutableList().map {
            if (it.first.contentEquals(newImageBytes.first)) {
                Pair(it.first, newImageBytes.second)
            } else {
                it
            }
        })
    }

    /**
     * With [A:UPLOADED_TO_AMAZON, B:NOT_UPLOADED_YET] and new [C], the result is [A, C]: B is
     * dropped and the new entries keep the states they were passed with.
     */
    fun updateImageBytes(newImages: List<Pair<ByteArray, ImageState>>) {
        _addedImageBites.update { _ ->
            // keep only images already uploaded, then append the new ones
            val uploadedImages = addedImageBites.value.filter {
                it.second == ImageState.UPLOADED_TO_AMAZON
            }
            uploadedImages.toMutableList().apply {
                addAll(newImages)
            }
        }
    }

    /**
     * New picks always start as NOT_UPLOADED_YET and are appended at the end. The same bytes can
     * be added twice, and the two entries then both match in updateImageByte.
     */
    fun addImageBytes(byteArray: ByteArray) {
        _addedImageBites.update {
            _addedImageBites.value.toMutableList().apply {
                add(Pair(byteArray, ImageState.NOT_UPLOADED_YET))
            }
        }
    }

    /**
     * The index is a position in addedImageBites. An index outside 0 until size makes removeAt
     * throw IndexOutOfBoundsException.
     */
    fun removeImage(index: Int) {
        _addedImageBites.update {
            _addedImageBites.value.toMutableList().apply {
                removeAt(index)
            }
        }
    }

    fun dropAllImages() {
        _addedImageBites.update {
            emptyList()
        }
    }

    fun setSelectedPaymentType(selectedPaymentType: PaymentType) {
        _selectedPaymentType.update { selectedPaymentType }
    }

    fun setSelectedPaymentMethod(selectedPaymentMethod: PaymentMethod) {
        _selectedPaymentMethod.update { selectedPaymentMethod }
    }

    fun initPaymentCard(paymentCard: PaymentCard) {
        _paymentCard.update { paymentCard }
    }

    fun dropPaymentCard() {
        _paymentCard.update { null }
    }

    /**
     * Keeps the rest of the draft and swaps only data.attributes. When no card was initialised,
     * the draft stays null and the attributes are discarded. The other update methods below follow
     * the same rule for their own draft.
     */
    fun updatePaymentCard(attr: PaymentCard.Data.Card) {
        _paymentCard.update {
            it?.copy(
                data = it.data.copy(
                    attributes = attr
                )
            )
        }
    }

    fun initPaymentBank(paymentBank: PaymentBank) {
        _paymentBank.update { paymentBank }
    }

    fun updatePaymentBank(attr: PaymentBank.Data.Bank) {
        _paymentBank.update {
            it?.copy(
                data = it.data.copy(
                    attributes = attr
                )
            )
        }
    }

    fun initPaymentCrypto(paymentCrypto: PaymentCrypto) {
        _paymentCrypto.update { paymentCrypto }
    }

    fun updatePaymentCrypto(attr: PaymentCrypto.Data.Crypto) {
        _paymentCrypto.update {
            it?.copy(
                data = it.data.copy(
                    attributes = attr
                )
            )
        }
    }

    fun initPaymentEps(paymentEps: PaymentEps) {
        _paymentEps.update { paymentEps }
    }

    fun updatePaymentEps(attr: PaymentEps.Data.Eps) {
        _paymentEps.update {
            it?.copy(
                data = it.data.copy(
                    attributes = attr
                )
            )
        }
    }

    fun initPaymentAcardGlobal(paymentAcardGlobal: PaymentAcardGlobal) {
        _paymentAcardGlobal.update { paymentAcardGlobal }
    }

    fun updatePaymentAcardGlobal(attr: PaymentAcardGlobal.Data.AcardGlobal) {
        _paymentAcardGlobal.update {
            it?.copy(
                data = it.data.copy(
                    attributes = attr
                )
            )
        }
    }

    fun initPaymentAcardME(paymentAcardME: PaymentAcardME) {
        _paymentAcardME.update { paymentAcardME }
    }

    fun updatePaymentAcardME(attr: PaymentAcardME.Data.AcardME) {
        _paymentAcardME.update {
            it?.copy(
                data = it.data.copy(
                    attributes = attr
                )
            )
        }
    }

    /**
     * Leaves checkIsValidationData and selectedCardInstruction at their current values.
     */
    fun clearStateOfPaymentFlow() {
        _addedImageBites.update { emptyList() }
        _selectedPaymentType.update { null }
        _selectedPaymentMethod.update { null }
        _paymentCard.update { null }
        _paymentBank.update { null }
        _paymentEps.update { null }
        _paymentCrypto.update { null }
        _paymentAcardGlobal.update { null }
        _paymentAcardME.update { null }
    }

    /**
     * These flows live as long as the class is loaded, so the state survives across screens and
     * instances until it is cleared or overwritten.
     */
    companion object {
        //selected payment type and method flow
        private val _selectedPaymentType = MutableStateFlow<PaymentType?>(null)
        val selectedPaymentType: StateFlow<PaymentType?> = _selectedPaymentType

        private val _selectedPaymentMethod = MutableStateFlow<PaymentMethod?>(null)
        val selectedPaymentMethod: StateFlow<PaymentMethod?> = _selectedPaymentMethod

        /**
         * Starts as PHYSICAL_CARD, and no method in this class changes it.
         */
        private val _selectedCardInstruction = MutableStateFlow(PaymentTypeInstruction.PHYSICAL_CARD)
        val selectedCardInstruction: StateFlow<PaymentTypeInstruction> = _selectedCardInstruction

        private val _paymentCard = MutableStateFlow<PaymentCard?>(null)
        val paymentCard: StateFlow<PaymentCard?> = _paymentCard

        private val _paymentBank = MutableStateFlow<PaymentBank?>(null)
        val paymentBank: StateFlow<PaymentBank?> = _paymentBank

        private val _paymentCrypto = MutableStateFlow<PaymentCrypto?>(null)
        val paymentCrypto: StateFlow<PaymentCrypto?> = _paymentCrypto

        private val _paymentEps = MutableStateFlow<PaymentEps?>(null)
        val paymentEps: StateFlow<PaymentEps?> = _paymentEps

        private val _paymentAcardGlobal = MutableStateFlow<PaymentAcardGlobal?>(null)
        val paymentAcardGlobal: StateFlow<PaymentAcardGlobal?> = _paymentAcardGlobal

        private val _paymentAcardME = MutableStateFlow<PaymentAcardME?>(null)
        val paymentAcardME: StateFlow<PaymentAcardME?> = _paymentAcardME

        private val _checkIsValidationData = MutableStateFlow<Boolean>(false)
        val checkIsValidationData: StateFlow<Boolean> = _checkIsValidationData

        /**
         * The list order is the order images were added, which is what removeImage indexes into.
         */
        private val _addedImageBites = MutableStateFlow(
            emptyList<Pair<ByteArray, ImageState>>()
        )
        val addedImageBites: StateFlow<List<Pair<ByteArray, ImageState>>> = _addedImageBites

    }
}
