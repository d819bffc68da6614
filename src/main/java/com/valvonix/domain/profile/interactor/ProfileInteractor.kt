package com.valvonix.domain.profile.interactor

import android.content.Context

import com.valvonix.auth.domain.interactor.AuthUtils
import com.valvonix.core.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.domain.base.domain.interactor.BaseInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.http.data.request_models.UserRequestModels
import com.valvonix.domain.http.domain.interactor.HttpServiceInteractor
import com.valvonix.domain.profile.repository.mapper.UserMapper
import com.valvonix.domain.profile.repository.model.request.TradingRealCreateReq
import com.valvonix.domain.profile.repository.model.response.TradingCreateResp
import com.valvonix.domain.user.domain.entity.UserModel
import com.valvonix.domain.user.domain.interactor.UserDataInteractor
import com.google.i18n.phonenumbers.PhoneNumberUtil

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class ProfileInteractor(
    private val userMapper: UserMapper,
    errorHandler: ErrorHandler,
) : BaseInteractor(errorHandler), KoinComponent {

    private val httpServiceInteractor = HttpServiceInteractor()
    /**
     * UserDataInteractor is an object, so every ProfileInteractor reads and writes the same cached
     * user.
     */
    private val userDataInteractor = UserDataInteractor
    private val userDataStoreInteractor = UserDataStoreInteractor()

    val context : Context by inject()

    // Confirmed e-mail first, otherwise the one still pending confirmation
    private fun emailFrom(user: UserModel): String? =
        user.data?.attributes?.emailIdentity?.email ?: user.data?.attributes?.emailOrder?.email

    val profile: UserModel? get() = userDataInteractor.getUserDataLocalFlow().value
    val profileFlow: StateFlow<UserModel?> get() = userDataInteractor.getUserDataLocalFlow()

    override suspend fun doLogic(): Any = checkAndUpdateUserData()

    suspend fun checkAndUpdateUserData() {
        // Fetches only when nothing is cached; an existing profile is not refreshed here.
        if (userDataInteractor.getUserDataLocal() == null) {
            updateUserData {}
        }
    }

    suspend fun createTradingRealAccountNew(data: TradingRealCreateReq): Flow<TradingCreateResp> {
        val cntran = UserRequestModels.CreateNewTradingRealAccountNew(data)
        return httpServiceInteractor.putRequest(cntran)
    }

    suspend fun updateUserData(onSuccess: suspend (UserModel) -> Unit) {
        // Without a stored uid no request is made and onSuccess never runs.
        val uid = userDataStoreInteractor.uid ?: return
        UserRequestModels.GetUserModel(uid).also { model ->
            httpServiceInteractor.putRequest(model)
                .catch {
                    Timber.e("updateUserData exception: = ${it.stackTraceToString()}")
                }
                .collect { userModel ->
                    userMapper.toModel(userModel).also { userModelLocal ->
                        userDataInteractor.updateUserData(userModelLocal)
                        // The shared cache is updated first, so onSuccess and profile observers
                        // see the same new user.
                        onSuccess(userModelLocal)
                    }
                }
        }
    }

    private val phoneUtil : PhoneNumberUtil by inject()
    fun isMalaysianPhoneNumber(): Boolean {
        val userDataLocal = userDataInteractor.getUserDataLocal()
        // Confirmed number first, then the pending one; with neither, nothing is parsed.
        val phoneString = userDataLocal?.data?.attributes?.phoneIdentity?.number ?:
            userDataLocal?.data?.attributes?.phoneOrder?.number ?:
            return false

        // The stored number has no leading "+"; with a null default region, parse accepts only
        // international form.
        val phoneNumber = phoneUtil.parse("+$phoneString", null)
        val countryCode = phoneUtil.getRegionCodeForNumber(phoneNumber)

        // Region codes are matched case-insensitively.
        return listOf(
            "my",
            "id",
        ).contains(countryCode.lowercase())
    }


}
