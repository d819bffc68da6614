/*
 * Backs a screen for entering a new phone number. loadCountryCodesFromAsset reads the country list
 * in the background, then publishes it to the list fields. getCountryPhone picks the default
 * country from that list by dial code, so it returns null until loading finishes. sendNumber posts
 * the number, saves the returned order id and attempt count, and emits the sent request through
 * command.
 */
package com.valvonix.feature.profile.ca.view.phonenew

import android.graphics.drawable.Drawable
import android.text.Spannable
import androidx.lifecycle.MutableLiveData
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.unclassifiedcommonmodels.AppFailure
import com.valvonix.core.unclassifiedcommonmodels.SingleLiveEvent
import com.valvonix.core.unclassifiedcommonmodels.State
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.request.OrderType
import com.valvonix.feature.common.ca.data.server.request.PhoneAttributes
import com.valvonix.feature.common.ca.data.server.request.PhoneCreateReq
import com.valvonix.feature.common.ca.data.server.request.PhoneData
import com.valvonix.feature.common.ca.data.storage.LocaleStorage
import com.valvonix.feature.common.ca.domain.model.Country
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.profile.ca.domain.interactor.VerificationInteractor
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeout

class PhoneNewVM(
    private val localeStorage: LocaleStorage,
    private val verificationInteractor: VerificationInteractor,
    val preferenceStorage: PreferenceStorage,
    baseViewModelParams: BaseViewModelParams,
) : BaseViewModel(baseViewModelParams) {

    var country = MutableLiveData<List<Country>>()

    var countryString = arrayOf<Spannable>()

    var ldCountryListForRv = MutableLiveData<List<Pair<Drawable, Spannable>>>(emptyList())

    /**
     * When set, its countryCode takes precedence over the stored language in getCountryPhone.
     */
    @Volatile
    var currentCountry: Country? = null

    /**
     * Fires once per successful phoneCreate callback, carrying the request that was sent.
     */
    val command = SingleLiveEvent<PhoneCreateReq>()

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.PHONE_NEW_VIEW)
    }

    fun loadCountryCodesFromAsset() {
        launchIO {
            val (listM, countryString, icon) = localeStorage.getCountryFromAssets()

            // LiveData.value may only be set on the main thread, so these assignments run in
            // launch rather than in the IO block.
            launch {
                country.value = listM
                this@PhoneNewVM.countryString = countryString
                // Pairs each string with the icon at the same position, so icon needs at least as
                // many entries as countryString.
                ldCountryListForRv.value = countryString.mapIndexed { index, spannable -> icon[index] to spannable }
            }
        }
    }


    fun sendNumber(text: String, lang: String): Job {
        return launch {
            val dto = PhoneCreateReq(
                PhoneData(
                    OrderType.PHONE,
                    PhoneAttributes(
                        preferenceStorage.userId, text, lang
                    )
                )
            )
            verificationInteractor.phoneCreate(
                dto,
                {
                    // A null result still emits command below, but nothing is saved to the data
                    // store.
                    if (it != null) {
                        launchIO {
                            val orderPhone = it.data.id
                            params.dataStore.dataStoreUser().phoneOrderId().set(orderPhone)
                            params.dataStore.dataStoreUser().verificationPhoneAttempts()
                                .set(it.data.attributes.attempts)
                        }
                    }
                    // Emitted right away, without waiting for the storage writes started above to
                    // finish.
                    command.value = dto
                },
                { error, response ->
                    error?.let {
                        launchIO {
                            // If handleState has not finished within 200 ms, it is cancelled and
                            // the error is not shown.
                            withTimeout(200) {
                                handleState(
                                    State.Error(
                                        AppFailure.ShowErr(
                                            error
                                        )
                                    )
                                )
                            }
                        }
                    }
                },
                loadingState = this::handleState
            )
        }
    }


    fun getCountryPhone(phoneUtil: PhoneNumberUtil?): Country? {
        // Stays null while country has not been loaded yet.
        return country.value?.let { listM ->
            listM.getOrNull(
                getIndexLanguageCode(
                    country = listM,
                    local = currentCountry?.countryCode ?: preferenceStorage.getCurrentLanguage(),
                    phoneUtil = phoneUtil
                )
            )
        }
    }


    // Index of the last country whose dial code matches the region, or 0 if none matches
    fun getIndexLanguageCode(
        country: List<Country>,
        local: String,
        phoneUtil: PhoneNumberUtil?
    ): Int {
        var index = -1
        if (phoneUtil == null) return 0
        // The region is uppercased first, so "us" becomes "US" and resolves to dial code 1;
        // libphonenumber returns 0 for an unknown region.
        val countryCode = phoneUtil.getCountryCodeForRegion(local.uppercase())
        // The iterator starts past the end and walks backwards, so the first match found is the
        // last one in the list.
        val iterator: ListIterator<Country> = country.listIterator(country.size)
        while (iterator.hasPrevious()) {
            val phoneInterest = iterator.previous()
            if (phoneInterest.dialCode == countryCode) {
                // After previous(), nextIndex() is the position of the element just returned; in a
                // 5-item list matching at position 3, it gives 3.
                index = iterator.nextIndex()
                break
            }
        }
        // A miss and a match at the first position both give 0.
        return if (index > -1) index else 0
    }


}
