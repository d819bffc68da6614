/*
 * Fetches, creates, edits and deletes payment methods through an injected ApiPaymentMethods, and
 * publishes each operation's progress as Result values on StateFlows held in the companion object,
 * so every instance reads and writes the same state. A typical operation emits Loading, calls the
 * API, then emits Success with the response body or Error with a Throwable. Image handling takes
 * two ordered steps. sendImagesToBackend sends upload-URL requests, remembers them in _urls and
 * appends the returned image records to stateUploadImagesUrl. createPhotoDocument then matches
 * those records by checksum against the remembered requests and uploads their bytes through
 * requestToAws. The clear methods put flows back to None so screens stop reacting to stale
 * results.
 */
package com.valvonix.feature.payment_methods.domain

import android.content.Context

import com.valvonix.feature.common.ca.data.server.ApiPaymentMethods
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateAcardGlobalRequest
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateAcardMERequest
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateBankRequest
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateCardRequest
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateCryptoRequest
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateEpsRequest
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateUploadUrlsRequest
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodBankListResponse
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodCryptoListResponse
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodEpsListResponse
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodImagesResponse
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodsResponse
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentTypesResponse
import com.valvonix.feature.payment_methods.domain.model.ErrorUploadImage
import com.valvonix.feature.payment_methods.domain.model.Result
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateAcardGlobalRequest.Companion.map
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateAcardMERequest.Companion.map
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateBankRequest.Data.Bank.Companion.map
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateCardRequest.Companion.map
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateCryptoRequest.Companion.map
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateEpsRequest.Companion.map
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateUploadUrlsRequest.Companion.map
import com.valvonix.feature.payment_methods.network.requestToAws

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * KoinComponent lets the class resolve its dependency with by inject(), so instances are built
 * with no constructor arguments.
 */
class PaymentMethodsRepository : KoinComponent {

    /**
     * Resolved lazily from Koin on first access, which happens inside the first API call rather
     * than at construction.
     */
    private val api: ApiPaymentMethods by inject()

    /**
     * State lives in the companion, not the instance, so it outlives any single repository object
     * and is shared by all of them; a result emitted through one instance is visible to collectors
     * that obtained the flows elsewhere.
     */
    companion object {
        // Each flow follows the same pairing: a private MutableStateFlow written only by this
        // class and a public read-only StateFlow view of it, both starting at Result.None.
        private val _statePaymentTypes =
            MutableStateFlow<Result<List<PaymentTypesResponse.Type>>>(Result.None)

        val statePaymentTypes: StateFlow<Result<List<PaymentTypesResponse.Type>>> = _statePaymentTypes

        private val _statePaymentMethods =
            MutableStateFlow<Result<List<PaymentMethodsResponse.PaymentMethod>>>(Result.None)

        val statePaymentMethods: StateFlow<Result<List<PaymentMethodsResponse.PaymentMethod>>> =
            _statePaymentMethods

        // Every create method writes here whatever the payment type, so collectors see the latest
        // add operation of any kind.
        private val _stateAddPaymentMethods =
            MutableStateFlow<Result<PaymentMethodsResponse.PaymentMethod>>(Result.None)

        val stateAddPaymentMethods: StateFlow<Result<PaymentMethodsResponse.PaymentMethod>> =
            _stateAddPaymentMethods

        // Shared by every edit method in the same way the add flow is shared by the create
        // methods.
        private val _stateEditPaymentMethods =
            MutableStateFlow<Result<PaymentMethodsResponse.PaymentMethod>>(Result.None)

        val stateEditPaymentMethods: StateFlow<Result<PaymentMethodsResponse.PaymentMethod>> =
            _stateEditPaymentMethods

        private val _stateDeletePaymentMethods = MutableStateFlow<Result<Unit>>(Result.None)

        val stateDeletePaymentMethods: StateFlow<Result<Unit>> = _stateDeletePaymentMethods

        private val _stateDeleteImagePaymentMethods = MutableStateFlow<Result<String>>(Result.None)

        val stateDeleteImagePaymentMethods: StateFlow<Result<String>> = _stateDeleteImagePaymentMethods

        // Holds the image records accumulated across sendImagesToBackend calls;
        // clearStateUploadImagesUrl removes single entries or resets it.
        private val _stateUploadImagesUrl =
            MutableStateFlow<Result<List<PaymentMethodImagesResponse.Data.Images>>>(Result.None)

        val stateUploadImagesUrl: StateFlow<Result<List<PaymentMethodImagesResponse.Data.Images>>> =
            _stateUploadImagesUrl

        private val _stateRequestVerification =
            MutableStateFlow<Result<Unit>>(Result.None)

        val stateRequestVerification: StateFlow<Result<Unit>> = _stateRequestVerification

        private val _stateBankList =
            MutableStateFlow<Result<List<PaymentMethodBankListResponse.Bank>>>(Result.None)

        val stateBankList: StateFlow<Result<List<PaymentMethodBankListResponse.Bank>>> = _stateBankList

        private val _stateCryptoList =
            MutableStateFlow<Result<List<PaymentMethodCryptoListResponse.Crypto>>>(Result.None)

        val stateCryptoList: StateFlow<Result<List<PaymentMethodCryptoListResponse.Crypto>>> =
            _stateCryptoList

        private val _stateEpsList =
            MutableStateFlow<Result<List<PaymentMethodEpsListResponse.Eps>>>(Result.None)

        val stateEpsList: StateFlow<Result<List<PaymentMethodEpsListResponse.Eps>>> = _stateEpsList

        // Carries true when every matched image upload succeeded or when nothing matched, false if
        // at least one upload failed.
        private val _stateUploadedPhotosToAmazon = MutableStateFlow<Result<Boolean>>(Result.None)
        val stateUploadedPhotosToAmazon: StateFlow<Result<Boolean>> = _stateUploadedPhotosToAmazon

        // Upload requests from the most recent sendImagesToBackend call; each call replaces the
        // list rather than merging. createPhotoDocument looks up checksums and bytes here, so it
        // must run after that call.
        private var _urls = listOf<PaymentCreateUploadUrlsRequest.Data.UploadUrl>()

        // Snapshot of the initial list; later assignments to _urls are not reflected here
        val urls: List<PaymentCreateUploadUrlsRequest.Data.UploadUrl> = _urls
    }

    /**
     * Follows the pattern shared by most methods below: Loading first, then the API call, with
     * every failure funnelled into the catch block so that exactly one terminal Success or Error
     * follows.
     */
    suspend fun updateTypes() {
        _statePaymentTypes.emit(Result.Loading)
        try {
            val result = api.getTypes()
            // isSuccessful is Retrofit's check for a 2xx status; a null body on such a response is
            // also treated as a failure by the throw in the elvis branch.
            if (result.isSuccessful) {
                _statePaymentTypes.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                // Thrown only to jump into the catch block below, so that HTTP errors and thrown
                // exceptions share one error path.
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            // The exceptions thrown above carry no cause, so their case emits the fallback
            // Throwable with this message. An exception that wraps another, for example a network
            // failure whose cause is set, is reported by that inner cause instead.
            _statePaymentTypes.emit(
                Result.Error(e.cause ?: Throwable("PaymentMethodsRepository:getTypes some error"))
            )
        }
    }

    /**
     * Same flow as updateTypes, publishing the user's saved payment methods as a list.
     */
    suspend fun updatePaymentMethods() {
        _statePaymentMethods.emit(Result.Loading)
        try {
            val result = api.getPaymentMethods()
            if (result.isSuccessful) {
                _statePaymentMethods.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _statePaymentMethods.emit(
                Result.Error(
                    e.cause ?: Throwable("PaymentMethodsRepository:PaymentMethods some error")
                )
            )
        }
    }

    /**
     * StateFlow drops a value equal to the current one, so emitting None when the flow already
     * holds None does not notify collectors.
     */
    suspend fun clearStateAddPaymentMethods() {
        _stateAddPaymentMethods.emit(Result.None)
    }

    suspend fun clearStateEditPaymentMethods() {
        _stateEditPaymentMethods.emit(Result.None)
    }

    /**
     * A non-null index removes that one image record from the current list. For example, [a, b, c]
     * with index 1 becomes Success([a, c]), and a flow not holding Success becomes Success of an
     * empty list. A null index resets the flow to None.
     */
    suspend fun clearStateUploadImagesUrl(index: Int?) {
        // removeAt throws IndexOutOfBoundsException when idx is outside the list, and that
        // exception is not caught here.
        index?.let { idx ->
            _stateUploadImagesUrl.emit(
                Result.Success(
                    data = (_stateUploadImagesUrl.value as? Result.Success)?.data?.toMutableList()?.apply { this.removeAt(idx) }
                        ?: listOf()
                )
            )
        } ?: _stateUploadImagesUrl.emit(Result.None)
    }

    /**
     * Not suspending because update sets the value directly, so it can be called outside a
     * coroutine; it resets the photo upload result and the verification result together.
     */
    fun clearStateUploadedImages() {
        _stateUploadedPhotosToAmazon.update { Result.None }
        _stateRequestVerification.update { Result.None }
    }

    /**
     * eps.map() turns the entered data into the request body with the map extension imported from
     * PaymentCreateEpsRequest's companion; the created method from the body lands in the shared
     * add flow.
     */
    suspend fun createEps(eps: PaymentCreateEpsRequest.Data.Eps) {
        _stateAddPaymentMethods.emit(Result.Loading)
        try {
            val result = api.createEps(eps.map())
            if (result.isSuccessful) {
                _stateAddPaymentMethods.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _stateAddPaymentMethods.emit(
                Result.Error(e.cause ?: Throwable("PaymentMethodsRepository:createEps some error"))
            )
        }
    }

    /**
     * pmGuid identifies the existing payment method to change; the updated method from the
     * response is published on the edit flow, not the add flow.
     */
    suspend fun editEps(pmGuid: String, eps: PaymentCreateEpsRequest.Data.Eps) {
        _stateEditPaymentMethods.emit(Result.Loading)
        try {
            val result = api.editEps(pmGuid, eps.map())
            if (result.isSuccessful) {
                _stateEditPaymentMethods.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _stateEditPaymentMethods.emit(
                Result.Error(
                    e.cause ?: Throwable("PaymentMethodsRepository:editEps some error")
                )
            )
        }
    }

    /**
     * Same add pattern as createEps with a card request body built by the card request's map
     * extension.
     */
    suspend fun createCard(card: PaymentCreateCardRequest.Data.Card) {
        _stateAddPaymentMethods.emit(Result.Loading)
        try {
            val result = api.createCard(card.map())
            if (result.isSuccessful) {
                _stateAddPaymentMethods.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _stateAddPaymentMethods.emit(
                Result.Error(e.cause ?: Throwable("PaymentMethodsRepository:createCard some error"))
            )
        }
    }

    /**
     * Edits the card identified by pmGuid and reports on the shared edit flow.
     */
    suspend fun editCard(pmGuid: String, card: PaymentCreateCardRequest.Data.Card) {
        _stateEditPaymentMethods.emit(Result.Loading)
        try {
            val result = api.editCard(pmGuid, card.map())
            if (result.isSuccessful) {
                _stateEditPaymentMethods.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _stateEditPaymentMethods.emit(
                Result.Error(e.cause ?: Throwable("PaymentMethodsRepository:editCard some error"))
            )
        }
    }

    /**
     * The map used here is the one imported from PaymentCreateBankRequest.Data.Bank's companion,
     * unlike the other types, whose map comes from the request class's own companion.
     */
    suspend fun createBank(bank: PaymentCreateBankRequest.Data.Bank) {
        _stateAddPaymentMethods.emit(Result.Loading)
        try {
            val result = api.createBank(bank.map())
            if (result.isSuccessful) {
                _stateAddPaymentMethods.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _stateAddPaymentMethods.emit(
                Result.Error(e.cause ?: Throwable("PaymentMethodsRepository:createBank some error"))
            )
        }
    }

    /**
     * Edits the bank entry identified by pmGuid; result goes to the edit flow.
     */
    suspend fun editBank(pmGuid: String, bank: PaymentCreateBankRequest.Data.Bank) {
        _stateEditPaymentMethods.emit(Result.Loading)
        try {
            val result = api.editBank(pmGuid, bank.map())
            if (result.isSuccessful) {
                _stateEditPaymentMethods.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _stateEditPaymentMethods.emit(
                Result.Error(e.cause ?: Throwable("PaymentMethodsRepository:editBank some error"))
            )
        }
    }

    /**
     * Creates an Acard Global method; Success carries the created method from the response body.
     */
    suspend fun createAcardGlobal(acard: PaymentCreateAcardGlobalRequest.Data.Acard) {
        _stateAddPaymentMethods.emit(Result.Loading)
        try {
            val result = api.createAcardGlobal(acard.map())
            if (result.isSuccessful) {
                _stateAddPaymentMethods.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _stateAddPaymentMethods.emit(
                Result.Error(e.cause ?: Throwable("PaymentMethodsRepository:createEps some error"))
            )
        }
    }

    /**
     * Edits the Acard Global method identified by pmGuid and reports on the edit flow.
     */
    suspend fun editAcardGlobal(
        pmGuid: String,
        acard: PaymentCreateAcardGlobalRequest.Data.Acard
    ) {
        _stateEditPaymentMethods.emit(Result.Loading)
        try {
            val result = api.editAcardGlobal(pmGuid, acard.map())
            if (result.isSuccessful) {
                _stateEditPaymentMethods.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _stateEditPaymentMethods.emit(
                Result.Error(
                    e.cause ?: Throwable("PaymentMethodsRepository:editExchange some error")
                )
            )
        }
    }

    /**
     * Creates an Acard ME method on the shared add flow.
     */
    suspend fun createAcardME(acardME: PaymentCreateAcardMERequest.Data.AcardME) {
        _stateAddPaymentMethods.emit(Result.Loading)
        try {
            val result = api.createAcardME(acardME.map())
            if (result.isSuccessful) {
                _stateAddPaymentMethods.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _stateAddPaymentMethods.emit(
                Result.Error(e.cause ?: Throwable("PaymentMethodsRepository:createEps some error"))
            )
        }
    }

    /**
     * Edits the Acard ME method identified by pmGuid.
     */
    suspend fun editAcardME(
        pmGuid: String,
        acard: PaymentCreateAcardMERequest.Data.AcardME
    ) {
        _stateEditPaymentMethods.emit(Result.Loading)
        try {
            val result = api.editAcardME(pmGuid, acard.map())
            if (result.isSuccessful) {
                _stateEditPaymentMethods.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _stateEditPaymentMethods.emit(
                Result.Error(
                    e.cause ?: Throwable("PaymentMethodsRepository:editExchange some error")
                )
            )
        }
    }

    /**
     * Creates a crypto payment method; the request body comes from the crypto request's map
     * extension.
     */
    suspend fun createCrypto(crypto: PaymentCreateCryptoRequest.Data.Crypto) {
        _stateAddPaymentMethods.emit(Result.Loading)
        try {
            val result = api.createCrypto(crypto.map())
            if (result.isSuccessful) {
                _stateAddPaymentMethods.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _stateAddPaymentMethods.emit(
                Result.Error(
                    e.cause ?: Throwable("PaymentMethodsRepository:createCrypto some error")
                )
            )
        }
    }

    /**
     * Edits the crypto method identified by pmGuid and publishes the updated method on the edit
     * flow.
     */
    suspend fun editCrypto(pmGuid: String, crypto: PaymentCreateCryptoRequest.Data.Crypto) {
        _stateEditPaymentMethods.emit(Result.Loading)
        try {
            val result = api.editCrypto(pmGuid, crypto.map())
            if (result.isSuccessful) {
                _stateEditPaymentMethods.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _stateEditPaymentMethods.emit(
                Result.Error(e.cause ?: Throwable("PaymentMethodsRepository:editCrypto some error"))
            )
        }
    }

    /**
     * Both the type id and the guid are passed to the API. Success still requires a non-null body,
     * so a 2xx response without one ends as an Error on the delete flow.
     */
    suspend fun deletePaymentMethod(typeId: String, pmGuid: String) {
        _stateDeletePaymentMethods.emit(Result.Loading)
        try {
            val result = api.deletePaymentMethods(typeId, pmGuid)
            if (result.isSuccessful) {
                _stateDeletePaymentMethods.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _stateDeletePaymentMethods.emit(
                Result.Error(
                    e.cause ?: Throwable("PaymentMethodsRepository:delete payment method error")
                )
            )
        }
    }

    /**
     * Registers images for a payment method and merges the returned image records into the running
     * list, so calling it several times accumulates records for later upload.
     */
    suspend fun sendImagesToBackend(
        type: String,
        guid: String,
        uploadUrls: List<PaymentCreateUploadUrlsRequest.Data.UploadUrl>
    ) {
        // Stored before the call so that createPhotoDocument can later find the bytes for each
        // returned record by checksum, even if this request then fails.
        _urls = uploadUrls
        // Read before emitting Loading, because Loading replaces the current value and the earlier
        // records would be lost. For example, two stored records plus three returned give Success
        // with five.
        val alreadyUploadedImages =
            (_stateUploadImagesUrl.value as? Result.Success)?.data?.toMutableList() ?: mutableListOf()
        // While Loading or after an Error, the flow no longer holds the earlier records; only a
        // Success rebuilds the merged list.
        _stateUploadImagesUrl.emit(Result.Loading)
        try {
            val result = api.sendImagesToBackend(type, guid, uploadUrls.map())
            if (result.isSuccessful) {
                val imagesUploadesResponse =
                    result.body() ?: throw NullPointerException("result.body()?.data is null")
                // New records are appended after the existing ones, so indexes used by
                // clearStateUploadImagesUrl for older entries stay the same.
                alreadyUploadedImages.addAll(imagesUploadesResponse.data)
                _stateUploadImagesUrl.emit(
                    Result.Success(alreadyUploadedImages)
                )
            } else {
                // Unlike the other methods, a non-2xx response is reported directly with its HTTP
                // status code wrapped in ErrorUploadImage instead of going through the catch
                // block.
                _stateUploadImagesUrl.emit(Result.Error(ErrorUploadImage(result.code())))
            }
        } catch (e: Exception) {
            // Reached for thrown exceptions, including a null body on a 2xx response.
            _stateUploadImagesUrl.emit(
                Result.Error(
                    e.cause ?: Throwable("PaymentMethodsRepository:createUploadImagesUrl some error")
                )
            )
        }
    }

    /**
     * Asks the server to verify the payment method given by type and guid; its flow is reset
     * together with the photo upload flow by clearStateUploadedImages.
     */
    suspend fun requestVerification(type: String, guid: String) {
        _stateRequestVerification.emit(Result.Loading)
        try {
            val result = api.paymentRequestVerification(type, guid)
            if (result.isSuccessful) {
                _stateRequestVerification.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _stateRequestVerification.emit(
                Result.Error(
                    e.cause ?: Throwable("PaymentMethodsRepository:requestVerification some error")
                )
            )
        }
    }

    /**
     * Loads the list of banks for the bank form; the list is exposed as stateBankList.
     */
    suspend fun loadBankList() {
        _stateBankList.emit(Result.Loading)
        try {
            val result = api.bankList()
            if (result.isSuccessful) {
                _stateBankList.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _stateBankList.emit(
                Result.Error(e.cause ?: Throwable("PaymentMethodsRepository:bankList some error"))
            )
        }
    }

    /**
     * Loads the list of supported crypto options into stateCryptoList.
     */
    suspend fun updateCryptoList() {
        _stateCryptoList.emit(Result.Loading)
        try {
            val result = api.cryptoList()
            if (result.isSuccessful) {
                _stateCryptoList.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _stateCryptoList.emit(
                Result.Error(e.cause ?: Throwable("PaymentMethodsRepository:cryptoList some error"))
            )
        }
    }

    /**
     * Loads the EPS list into stateEpsList using the same Loading, Success or Error sequence.
     */
    suspend fun updateEpsList() {
        _stateEpsList.emit(Result.Loading)
        try {
            val result = api.epsList()
            if (result.isSuccessful) {
                _stateEpsList.emit(
                    Result.Success(
                        result.body() ?: throw NullPointerException("result.body()?.data is null")
                    )
                )
            } else {
                throw NullPointerException("response is failed")
            }
        } catch (e: Exception) {
            _stateEpsList.emit(
                Result.Error(e.cause ?: Throwable("PaymentMethodsRepository:epsList some error"))
            )
        }
    }

    /**
     * Uploads one image's bytes to the destination described by the image record and reports
     * whether the HTTP response was successful.
     */
    fun createPhotoDocument(
        context: Context,
        bytes: ByteArray,
        image: PaymentMethodImagesResponse.Data.Images
    ): Boolean {
        // runCatching turns any thrown exception from the upload into false, so one failing image
        // does not stop the loop in the overload below.
        return runCatching { requestToAws(context, bytes, image).isSuccessful }.getOrDefault(false)

    }

    /**
     * Uploads bytes for every image record that has a matching upload request from the last
     * sendImagesToBackend call and returns, for each matched image, its bytes paired with the
     * upload outcome.
     */
    suspend fun createPhotoDocument(
        context: Context,
        images: List<PaymentMethodImagesResponse.Data.Images>
    ): List<Pair<ByteArray, Boolean>> {
        _stateUploadedPhotosToAmazon.emit(Result.Loading)
        // mapNotNull drops images whose checksum has no entry in _urls or whose entry has null
        // bytes, so the returned list can be shorter than images. Uploads run one after another on
        // the calling coroutine.
        val result = images.mapNotNull { image ->
            _urls.find { it.checksum == image.attributes.checksum }?.bytes?.let {
                it to createPhotoDocument(context, it, image)
            }
        }
        // For example, three images with two matches where one upload fails give two pairs and
        // Success(false); no matches at all give an empty list and Success(true).
        _stateUploadedPhotosToAmazon.emit(Result.Success(result.isEmpty() || result.all { it.second }))
        return result
    }
}
