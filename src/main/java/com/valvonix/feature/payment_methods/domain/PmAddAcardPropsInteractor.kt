/*
 * Drives the add and edit forms for two card kinds, AcardGlobal and AcardME, keeping the draft in
 * PaymentMethodLocalRepository and sending it through PaymentMethodsRepository. Input enters
 * through the update methods, which drop any edit that fails a lenient pattern meant for partial
 * typing. The check collectors watch the stored draft, apply the strict patterns and publish one
 * shared validity flag. Create and edit read the current draft and send its mapped form, and
 * progress comes from the repository's create and edit state flows, merged into a single loading
 * flag.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.payment_methods.domain.model.PaymentAcardGlobal.Data.AcardGlobal.Companion.map
import com.valvonix.feature.payment_methods.domain.model.PaymentAcardME.Data.AcardME.Companion.map
import androidx.annotation.WorkerThread
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodsResponse
import com.valvonix.feature.payment_methods.domain.model.PaymentAcardGlobal
import com.valvonix.feature.payment_methods.domain.model.PaymentAcardME
import com.valvonix.feature.payment_methods.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import java.util.Locale

class PmAddAcardPropsInteractor {

    private val repo = PaymentMethodsRepository()
    private val localRepository = PaymentMethodLocalRepository()

    @WorkerThread
    suspend fun clearStateAddPaymentMethods() {
        repo.clearStateAddPaymentMethods()
    }

    //==============================================================================================

    val paymentAcardGlobal: StateFlow<PaymentAcardGlobal?>
        get() = PaymentMethodLocalRepository.paymentAcardGlobal

    /**
     * Stores the draft only when its full name passes the lenient check, which allows empty. A
     * rejected edit leaves the previous draft in place; for example, typing a digit after "A"
     * gives "A1", which is dropped.
     */
    fun updatePaymentAcardGlobal(acard: PaymentAcardGlobal.Data.AcardGlobal) {
        when {
            checkFullName(acard.fullName) ->
                localRepository.updatePaymentAcardGlobal(acard)
        }
    }


    suspend fun createAcardGlobal() {
        // Nothing is sent while no draft exists.
        val acardGlobal = paymentAcardGlobal.value ?: return
        repo.createAcardGlobal(
            acardGlobal.map()
        )
    }

    suspend fun editAcardGlobal() {
        // The edit targets the id carried in the draft's data.
        val acardGlobal = paymentAcardGlobal.value ?: return
        repo.editAcardGlobal(
            acardGlobal.data.id,
            acardGlobal.map()
        )
    }

    //==============================================================================================

    val paymentAcardMe: StateFlow<PaymentAcardME?>
        get() = PaymentMethodLocalRepository.paymentAcardME

    fun updatePaymentAcardMe(paymentAcardMe: PaymentAcardME.Data.AcardME) {
        // Uppercasing first lets a typed "ir" match the IR pattern below.
        val me = paymentAcardMe.copy(
            bankAccountNumber = paymentAcardMe.bankAccountNumber.uppercase(Locale.ROOT)
        )
        // Each pattern accepts partial input. The first one that fails returns, so the whole edit
        // is discarded and the stored draft stays unchanged.
        when {
            !me.cardNumber.matches(Regex("\\d{0,16}")) -> return
            // Accepts empty, "I", "IR" or "IR" followed by up to 24 digits; for example, "IR12"
            // passes and "IX" fails.
            !me.bankAccountNumber.matches(Regex("^(|I|IR|IR\\d{0,24})$")) -> return
            !me.nationalCustomerCode.matches(Regex("\\d{0,10}")) -> return
        }
        localRepository.updatePaymentAcardME(me)
    }

    suspend fun createAcardME() {
        val acardME = paymentAcardMe.value ?: return
        repo.createAcardME(
            acardME.map()
        )
    }

    suspend fun editAcardME() {
        // Nothing is sent while no draft exists, and the edit uses the draft's own id.
        val me = paymentAcardMe.value ?: return
        repo.editAcardME(
            me.data.id,
            me.map()
        )
    }

    //==============================================================================================

    fun checkFullName(fullName: String, isAllowEmpty: Boolean = true): Boolean =
        when {
            // The lenient form matches empty, a single letter, or a first character that is
            // neither a space nor a digit followed by letters and spaces. For example, "Ab Cd"
            // passes and "1Ab" fails; the strict form below drops only the empty case.
            isAllowEmpty -> fullName.matches(Regex("(|[\\p{L}]|^[^ \\d][\\p{L} ]+)"))
            else -> fullName.matches(Regex("([\\p{L}]|^[^ \\d][\\p{L} ]+)"))
        }

    fun checkCardNumber(cardNumber: String): Boolean =
        cardNumber.matches(Regex("\\d{16}"))

    fun checkNationalNumberID(number: String): Boolean =
        number.matches(Regex("\\d{10}"))

    /**
     * Requires exactly "IR" plus 24 digits, 26 characters in all, unlike the partial pattern used
     * while typing.
     */
    fun checkBankAccountNumber(bankAccountNumber: String): Boolean =
        bankAccountNumber.matches(Regex("^IR\\d{24}$"))

    /**
     * A name made only of whitespace fails.
     */
    fun checkBankName(bankName: String): Boolean =
        bankName.isNotBlank()

    /**
     * Collecting a StateFlow never completes, so this suspends until its coroutine is cancelled
     * and re-checks every non-null draft.
     */
    suspend fun checkIsValidationAcardGlobal() {
        paymentAcardGlobal
            .filterNotNull()
            .collect { acard ->
                val acardName = acard.data.attributes.fullName
                val isValidationAcardName = checkFullName(acardName, false)
                // This is the same validity flag that checkIsValidationAcardME writes.
                localRepository.updateCheckIsValidationData(isValidationAcardName)
            }
    }

    suspend fun checkIsValidationAcardME() {
        paymentAcardMe
            .filterNotNull()
            .collect { acard ->
                val isValidationCardNumber = checkCardNumber(acard.data.attributes.cardNumber)
                val isValidationNationalNumberID =
                    checkNationalNumberID(acard.data.attributes.nationalCustomerCode)
                val isValidationBankAccountNumber =
                    checkBankAccountNumber(acard.data.attributes.bankAccountNumber)
                val isValidationBankName = checkBankName(acard.data.attributes.bankName)
                // All four checks must hold; for example, a 15-digit card number makes the whole
                // draft invalid.
                val isValidationData =
                    isValidationCardNumber &&
                            isValidationNationalNumberID &&
                            isValidationBankAccountNumber &&
                            isValidationBankName
                localRepository.updateCheckIsValidationData(isValidationData)
            }
    }

    //==============================================================================================

    fun isLoadingAddAcard(): Flow<Boolean> = combine(
        stateCreateAcard(),
        stateEditPaymentMethods(),
    ) { isLoadingCreate, isLoadingEdit ->
        isLoadingCreate is Result.Loading || isLoadingEdit is Result.Loading
    }

    //==============================================================================================

    fun stateCreateAcard(): StateFlow<Result<PaymentMethodsResponse.PaymentMethod>> =
        PaymentMethodsRepository.stateAddPaymentMethods

    /**
     * Both state flows are read from PaymentMethodsRepository's class-level fields, and
     * isLoadingAddAcard combines them. Because StateFlows already hold a value, the combined flow
     * emits at once and reports loading while either request is in progress.
     */
    fun stateEditPaymentMethods(): StateFlow<Result<PaymentMethodsResponse.PaymentMethod>> =
        PaymentMethodsRepository.stateEditPaymentMethods
}
