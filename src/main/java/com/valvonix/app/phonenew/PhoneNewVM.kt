/*
 * Backs the new-phone screen. It loads country data from assets into LiveData for the picker,
 * sends the entered number as a phone order, and picks a default country by dial code.
 * getCountryPhone returns null until loadCountryCodesFromAsset has filled country.
 */
package com.valvonix.app.phonenew

import android.graphics.drawable.Drawable
import android.text.Spannable

import androidx.lifecycle.MutableLiveData

import com.valvonix.data.interactor.VerificationInteractor
import com.valvonix.data.model.Country
import com.valvonix.data.storage.LocaleStorage
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.server.request.OrderType
import com.valvonix.server.request.PhoneAttributes
import com.valvonix.server.request.PhoneCreateReq
import com.valvonix.server.request.PhoneData
import com.valvonix.unclassifiedcommonmodels.AppFailure
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.unclassifiedcommonmodels.SingleLiveEvent
import com.valvonix.unclassifiedcommonmodels.State

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeout

class PhoneNewVM(
  private val localeStorage: LocaleStorage,
  private val verificationInteractor: VerificationInteractor,
  private val userUid: String,
  val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

  var country = MutableLiveData<List<Country>>()
  var countryString = arrayOf<Spannable>()
  var ldCountryListForRv: MutableLiveData<List<Pair<Drawable, Spannable>>> =
    MutableLiveData(listOf())
  val command = SingleLiveEvent<PhoneCreateReq>()


  @Volatile
  var currentCountry: Country? = null

  fun loadCountryCodesFromAsset() {
    launchIO {
      val triple = localeStorage.getCountryFromAssets()
      // Results are assigned inside launch rather than in the IO block, because
      // MutableLiveData.value may only be set on the main thread.
      launch {
        country.value = triple.first
        countryString = triple.second
        // Pairs each spannable with the drawable at the same index, so third needs at least as
        // many entries as second.
        ldCountryListForRv.value = arrayListOf<Pair<Drawable, Spannable>>().apply {
          triple.second.forEachIndexed { index, spannable ->
            add(Pair(triple.third[index], spannable))
          }
        }
      }

    }
  }

  fun sendNumber(text: String): Job = launch {
    val createReq =
      PhoneCreateReq(
        PhoneData(
          OrderType.PHONE,
          PhoneAttributes(
            userUid,
            text
          )
        )
      )
    verificationInteractor.phoneCreate(
      createReq,
      {
        // The order id is saved only for a non-null response, but command fires either way.
        it?.let { data -> preferenceStorage.setPhoneOrderId(data.data.id) }
        command.value = createReq
      },
      { status, _ ->
        // the error state is posted from a background job with a short timeout
        status?.let { launchIO { withTimeout(200) { handleState(State.Error(AppFailure.ShowErr(it))) } } }
      },
      ::handleState
    )
  }


  /**
   * Uses currentCountry's code, or else the saved language, and falls back to the first country
   * when there is no match. It returns null while the list is unloaded or empty.
   */
  fun getCountryPhone(phoneUtil: PhoneNumberUtil?): Country? =
    country.value?.let { list ->
      list.getOrNull(
        getIndexLanguageCode(
          list,
          currentCountry?.countryCode ?: preferenceStorage.getCurrentLanguage(),
          phoneUtil
        )
      )
    }

  fun getIndexLanguageCode(
    country: List<Country>,
    local: String,
    phoneUtil: PhoneNumberUtil?
  ): Int {

    // Without a PhoneNumberUtil the index is 0, and the region is uppercased, so "de" is looked up
    // as "DE".
    val dialCode: Int = phoneUtil?.getCountryCodeForRegion(local.uppercase()) ?: return 0

    // If two countries share dial code 1, the later one wins; no match (-1) becomes 0.
    var ret = country.indexOfLast { it.dialCode == dialCode }
    ret = if (ret > -1) ret else 0

    return ret
  }

}
