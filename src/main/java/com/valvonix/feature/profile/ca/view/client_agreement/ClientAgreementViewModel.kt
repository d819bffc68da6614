/*
 * Backs the client agreement screen by reading a language-specific HTML agreement from app assets
 * and publishing it through LiveData. It also sends the user's risk-agreement choice to the
 * repository and reports progress through handleState. A successful reply stores the acceptance
 * flag in preferences. The analytics screen property is set once, at construction.
 */
package com.valvonix.feature.profile.ca.view.client_agreement

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvonix.R
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.unclassifiedcommonmodels.AppFailure
import com.valvonix.core.unclassifiedcommonmodels.State
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.profile.ca.data.repository.VerificationRepository
import com.valvonix.feature.profile.ca.domain.interactor.VerificationInteractor
import kotlinx.coroutines.Job
import java.io.IOException

class ClientAgreementViewModel(
    val preferenceStorage: PreferenceStorage,
    private val verificationInteractor: VerificationInteractor,
    private val verificationRepository: VerificationRepository,
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {

    /**
     * Volatile, so a write from one thread is visible to reads on other threads.
     */
    @Volatile
    var isScrolling: Boolean = false
    private val _ldHtmlDataAgreement = MutableLiveData<String>()
    val ldHtmlDataAgreement: LiveData<String> = _ldHtmlDataAgreement

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.CLIENT_AGREEMENT_VIEW)
    }

    fun isFarsi(context: Context): Boolean =
        context.getString(R.string.language) == "fa"

    fun loadHtmlAgreement(context: Context): Job = launchIO {
        val data = try {
            // The language resource picks the file: "fa" opens
            // client_greetings/client_agreement_fa.html. A missing file raises IOException, which
            // yields null.
            context.assets.open("client_greetings/client_agreement_${context.getString(R.string.language)}.html")
                .bufferedReader().readText()
        } catch (ex: IOException) { null }
        // On failure nothing is posted, so observers keep any earlier value. postValue can be
        // called from any thread.
        if (data != null)
            _ldHtmlDataAgreement.postValue(data)
    }

    fun agreementsIsCheck(isVerifyAgreementRisks: Boolean): Job = launch {
        try {
            handleState(State.Loading)
            val apiResult = verificationRepository.apiVerifyAgreementRisks(
                isVerifyAgreementRisks
            )
            // Any 2xx status counts as success, such as 204. Other codes throw, so the catch below
            // reports them.
            if (apiResult.code() in 200..299) {
                preferenceStorage.setAcceptAgreementRisk(true)
                handleState(State.Loaded)
            } else throw Exception()
        } catch (ex: Exception) {
            // Non-2xx replies and request failures both end in the same CancellationError state,
            // and the stored preference is left unchanged.
            handleState(State.Error(AppFailure.CancellationError))
        }
    }
}
