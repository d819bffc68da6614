/*
 * Fetches the current user's profile once, when the view model is created, and turns its phone and
 * email attributes into ProfileUIModel rows exposed through dataList. The user id is read from
 * preferenceStorage at construction, before init runs. The request runs inside BaseViewModel's
 * launch, and errors go to handleState. The success callback replaces the list with one or two
 * rows. onVerifyPhoneEvent only sends an analytics event.
 */
package com.valvonix.app.phoneverification

import androidx.lifecycle.MutableLiveData
import com.valvonix.data.Verification
import com.valvonix.data.interactor.ProfileInteractor
import com.valvonix.data.model.ProfileUIModel
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.data.storage.SharedPreferencesStorage
import com.valvonix.service.analytics.AnalyticsEvent
import com.valvonix.service.analytics.IAnalyticsManager
import com.valvonix.unclassifiedcommonmodels.BaseViewModel

class PhoneVerificationVM(
  profileInteractor: ProfileInteractor,
  val preferenceStorage: PreferenceStorage,
  private val sharedPreferencesStorage: SharedPreferencesStorage,
  private val analyticsManager: IAnalyticsManager
) : BaseViewModel() {

  /**
   * Starts as an empty list so observers get a non-null value before the fetch finishes; it stays
   * empty if the response has no attributes.
   */
  private val dataList = MutableLiveData(emptyList<ProfileUIModel>())
  var userId: String = preferenceStorage.userId

  fun getDataList() = dataList

  init {
    launch {
      profileInteractor.getUser(
          id = userId,
          success = { response ->
            response.data?.attributes?.let { attributes ->
              val isPhone = attributes.phoneIdentity.number != null
              // The identity phone wins when present. For example, with an identity number and an
              // order number, the first row is IDENTITY with the identity number; with no identity
              // number, it is ORDER with the order number, which may be null.
              val type = if (isPhone) Verification.Type.IDENTITY else Verification.Type.ORDER
              val phone = if (isPhone) attributes.phoneIdentity.number else
                attributes.phoneOrder.number
              // The model's isPhone is the inverse of the local flag, so it is true only when no
              // identity phone exists. isEmail needs an identity email and no order email. Status
              // comes from the document that matches the last stored verification uuid.
              dataList.value = with(ProfileUIModel(
                  user_id = userId,
                  type = type,
                  phone = phone,
                  null,
                  isPhone = !isPhone,
                  isEmail = attributes.emailIdentity.email != null &&
                      attributes.emailOrder.email == null,
                  showVerifyPhone = attributes.phoneIdentity.number != null && attributes.phoneOrder.number == null,
                  isPhoneStatus = attributes.getDocumentIdentity(preferenceStorage.getLastUuidVerificationDocument)?.status
              )
              ) {
                ArrayList<ProfileUIModel>().apply {
                  add(this@with)
                  // Both numbers present: also list the order phone as a separate entry
                  if (attributes.phoneOrder.number != null && attributes.phoneIdentity.number != null) {
                    // Reached only when both numbers exist, so this ORDER row always has isPhone
                    // false, and its showVerifyPhone is forced true.
                    add(ProfileUIModel(
                        user_id = userId,
                        type = Verification.Type.ORDER,
                        phone = attributes.phoneOrder.number,
                        null,
                        isPhone = !isPhone,
                        isEmail = attributes.emailIdentity.email != null,
                        showVerifyPhone = true,
                        isPhoneStatus = attributes.getDocumentIdentity(preferenceStorage.getLastUuidVerificationDocument)?.status
                    ))
                  }
                }
              }
            }
          },
          error = { e ->
            handleState(e)
          }
      )
    }
  }

  fun onVerifyPhoneEvent() {
    analyticsManager.sendFirebaseEvent(AnalyticsEvent.VERIFY_PHONE)
  }
}
