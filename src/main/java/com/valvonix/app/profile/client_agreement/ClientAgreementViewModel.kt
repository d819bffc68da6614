/*
 * Backs the client agreement screen by loading the agreement HTML for the current language into
 * LiveData and sending the user's agreement-risk choice to the server. Progress is reported
 * through handleState from BaseViewModel. Both public operations return their Job from launchIO or
 * launch, so callers can cancel or join them. A successful submission also stores acceptance in
 * preferenceStorage.
 */
package com.valvonix.app.profile.client_agreement

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvonix.R
import com.valvonix.data.interactor.VerificationInteractor
import com.valvonix.data.repository.VerificationRepository
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.unclassifiedcommonmodels.AppFailure
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.unclassifiedcommonmodels.State
import kotlinx.coroutines.Job
import retrofit2.Response
import java.io.IOException

class ClientAgreementViewModel(
    val preferenceStorage: PreferenceStorage,
    private val verificationInteractor: VerificationInteractor,
    private val verificationRepository: VerificationRepository
) : BaseViewModel() {

    @Volatile
    var isScrolling = false

    /**
     * This compares the language resource value, so "fa" gives true and, for example, "en" gives
     * false.
     */
    fun isFarsi(context: Context): Boolean = context.getString(R.string.language) == "fa"

    private val _ldHtmlDataAgreement = MutableLiveData<String>()
    val ldHtmlDataAgreement: LiveData<String> = _ldHtmlDataAgreement

    // Reads the agreement page for the current language from assets; posts null if it can't be read.
    fun loadHtmlAgreement(context: Context): Job {
        return launchIO {
            // The language resource picks the file, so "fa" opens
            // client_greetings/client_agreement_fa.html. Only IOException is caught here.
            val inputAsString: String? = try {
                context.assets.open("client_greetings/client_agreement_${context.getString(R.string.language)}.html")
                    .bufferedReader().readText()
            } catch (e: IOException) {
                null
            }
            // postValue, unlike setValue, may be called off the main thread.
            _ldHtmlDataAgreement.postValue(inputAsString)
        }
    }

    fun agreementsIsCheck(isVerifyAgreementRisks: Boolean): Job {
        return launch {
            try {
                handleState(State.Loading)
                val response: Response<*> =
                    verificationRepository.apiVerifyAgreementRisks(isVerifyAgreementRisks)
                // Any 2xx status counts as success, so 204 passes and 304 falls through to the
                // throw.
                val isSuccessful: Boolean = response.code() in 200..299
                if (isSuccessful) {
                    // Acceptance is saved before Loaded is emitted, so an observer reacting to
                    // Loaded already finds it stored.
                    preferenceStorage.setAcceptAgreementRisk(true)
                    handleState(State.Loaded)
                } else {
                    // This sends a non-2xx response into the catch below, so it ends in the same
                    // Error state as a failed call.
                    throw Exception()
                }
            } catch (e: Exception) {
                handleState(State.Error(AppFailure.CancellationError))
            }
        }
    }
}
