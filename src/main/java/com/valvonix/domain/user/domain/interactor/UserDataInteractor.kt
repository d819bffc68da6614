/*
 * A singleton that answers user-verification questions (email, phone, identity document, customer
 * agreement) from the UserModel held in the StateFlow of UserDataRepository. The suspend check
 * methods first ask profileInteractor for fresh data, keep the cached model if that fails, and
 * pass the result to the plain UserModel overloads. The state getters instead suspend until the
 * flow holds a non-null model, then map its attributes to a Helper.StateProfileItem.
 * updateUserData writes the repository and hands a non-null model on to UserVerifyInteractor.
 */
package com.valvonix.domain.user.domain.interactor

import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.valvonix.domain.user.data.local.repository.UserDataRepository
import com.valvonix.domain.user.domain.entity.DocumentConformState
import com.valvonix.domain.user.domain.entity.Helper
import com.valvonix.domain.user.domain.entity.UserModel
import com.valvonix.domain.user.domain.entity.getDocumentVerifyState
import com.valvonix.domain.user.domain.entity.getEmail
import com.valvonix.domain.user.domain.entity.getNumber
import com.valvonix.domain.user.domain.entity.isEmailVerify
import com.valvonix.domain.user.domain.entity.isPhoneVerify
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object UserDataInteractor : KoinComponent {

    private val userVerifyInteractor: UserVerifyInteractor = UserVerifyInteractor
    private val userDataRepository: UserDataRepository = UserDataRepository

    /**
     * Resolved lazily through Koin on first access, so a ProfileInteractor definition must be
     * registered before any remote check runs.
     */
    private val profileInteractor: ProfileInteractor by inject()

    /**
     * get user data
     *
     * Check on Api, falls back to local data if the request fails
     *
     * @return data user
     */
    private suspend fun getUserDataRemote(): UserModel? {
        // The cached model is the starting result; if the updateUserData callback runs, its
        // argument replaces it. After an exception is logged, whatever value was last assigned is
        // returned.
        var userModel: UserModel? = getUserDataLocal()
        try {
            profileInteractor.updateUserData {
                userModel = it
            }
        } catch (e: Exception) {
            Timber.e("Error: ${e.stackTrace}")
        }
        return userModel
    }

    /**
     * get user data
     *
     * @return true - customer agreement required
     */
    suspend fun checkDocumentCustomerAgreementRequired(): Boolean {
        // A null model, from both remote and cache, yields false.
        return getUserDataRemote()?.let {
            checkDocumentCustomerAgreementRequired(it)
        } ?: false
    }

    /**
     * @return true - is avaliable open document
     */
    suspend fun checkOpenDocumentAvailable(): Boolean {
        return getUserDataRemote()?.let { model ->
            if (checkEmailVerify(model) && checkPhoneVerify(model)) {
                val attributes = model.data?.attributes
                // An absent or empty document list counts as no document submitted yet, so opening
                // is allowed. For example, with email and phone uids set and no documents, the
                // result is true.
                if (attributes?.documentIdentity.isNullOrEmpty()) {
                    true
                } else {
                    // Accepted blocks a new document. Rejected, Revoked and any other non-null
                    // status allow one. A null status blocks it.
                    when (attributes?.getDocumentIdentity()?.status) {
                        DocumentConformState.Accepted -> false
                        DocumentConformState.Rejected -> true
                        DocumentConformState.Revoked -> true
                        null -> false
                        else -> true
                    }
                }
            } else {
                false
            }
        } ?: false
    }

    fun checkEmailVerify(userData: UserModel): Boolean {
        // Verification is judged only by a non-empty identity uid. A null or empty uid counts as
        // unverified.
        return userData.data?.attributes?.emailIdentity?.uid.isNullOrEmpty().not()
    }

    fun checkPhoneVerify(userData: UserModel): Boolean {
        return userData.data?.attributes?.phoneIdentity?.uid.isNullOrEmpty().not()
    }

    /**
     * @return true - at least one identity document is accepted
     */
    fun checkDocumentVerify(userData: UserModel): Boolean {
        // takeIf turns an empty list into null, so the result is false. It is true as soon as any
        // entry has the Accepted status.
        return userData.data?.attributes?.documentIdentity
            ?.takeIf { it.isNotEmpty() }
            ?.firstOrNull { it.status == DocumentConformState.Accepted } != null
    }

    /**
     * @return true - is avaliable open payment
     */
    suspend fun checkOpenPaymentAvailable(): Boolean {
        return getUserDataRemote()?.let {
            checkOpenPaymentAvailable(it)
        } ?: false
    }

    /**
     * @return true - is avaliable open phone
     */
    suspend fun checkOpenPhoneAvailable(): Boolean {
        return getUserDataRemote()?.let {
            // Phone availability depends only on email verification, not on any phone state.
            checkEmailVerify(it)
        } ?: false
    }

    /**
     * @return true - customer agreement required
     */
    fun checkDocumentCustomerAgreementRequired(userData: UserModel): Boolean {
        // Missing data, missing attributes or a null flag all give false.
        return userData.data?.attributes?.customerAgreementRequired ?: false
    }

    /**
     * check is open payment available
     *
     * @return true - available
     * @return false - email, phone or document not verified
     */
    fun checkOpenPaymentAvailable(userData: UserModel): Boolean {
        val isMailVerify = checkEmailVerify(userData)
        val isPhoneVerify = checkPhoneVerify(userData)
        val isDocumentVerify = checkDocumentVerify(userData)
        // All three checks must pass. For example, email and phone uids set but no Accepted
        // document gives false.
        return isMailVerify && isPhoneVerify && isDocumentVerify
    }

    /**
     * get user data
     *
     * @return data user
     */
    fun getUserDataLocal(): UserModel? {
        // A non-suspending snapshot of the current value, which may be null.
        return userDataRepository.userModel.value
    }

    /**
     * get user data
     *
     * @return flow data user
     */
    fun getUserDataLocalFlow(): StateFlow<UserModel?> {
        return userDataRepository.userModel
    }

    /**
     * Update UserModel in [userDataRepository]
     * and pass it to [userVerifyInteractor]
     */
    suspend fun updateUserData(userData: UserModel?) {
        // The repository is updated even with null. UserVerifyInteractor is called only for a
        // non-null model.
        userDataRepository.updateUserModel(userData)
        userData?.let {
            userVerifyInteractor.updateVerifyData(it)
        }
    }

    suspend fun getEmail(): String? {
        // filterNotNull().firstOrNull() suspends until a non-null model is emitted. The StateFlow
        // never completes, so the call waits rather than returning null.
        val model = getUserDataLocalFlow().filterNotNull().firstOrNull()
        return model?.data?.attributes?.getEmail()
    }

    suspend fun getPendingEmail(): String? {
        val model = getUserDataLocalFlow().filterNotNull().firstOrNull()
        return model?.data?.attributes?.emailOrder?.email
    }

    /**
     * return true - if there is an email order and a current email
     */
    suspend fun isPendingEmailOrder(): Boolean {
        val model = getUserDataLocalFlow().filterNotNull().firstOrNull()
        // No pending email order, or a null order email, returns false at once.
        val newEmail = model?.data?.attributes?.emailOrder?.email ?: return false
        // Once an order email exists, both branches return true exactly when the current
        // emailIdentity email is non-null.
        return if (newEmail.isEmpty() && model?.data?.attributes?.emailIdentity?.email != null) {
            true
        } else model?.data?.attributes?.emailIdentity?.email != null
    }

    suspend fun getEmailVerifyState(): Helper.StateProfileItem {
        val model = getUserDataLocalFlow().filterNotNull().firstOrNull()
        // A non-empty email gives SUCCESS if verified, otherwise PROCESSIONS. With no data the
        // result is PROCRASTINATION. Data without an email gives REJECT.
        return if (model?.data?.attributes?.getEmail()?.isNotEmpty() == true) {
            if (model?.isEmailVerify() == true) {
                Helper.StateProfileItem.SUCCESS
            } else {
                Helper.StateProfileItem.PROCESSIONS
            }
        } else if (model?.data == null) {
            Helper.StateProfileItem.PROCRASTINATION
        } else {
            Helper.StateProfileItem.REJECT
        }
    }

    suspend fun getIdVerifyState(): Helper.StateProfileItem {
        val model = getUserDataLocalFlow().filterNotNull().firstOrNull()
        val state = model?.getDocumentVerifyState()
        // Both a non-empty email uid and a non-null document state are needed; otherwise the
        // result is PROCRASTINATION. Cancelled maps to REJECT here alongside Rejected and Revoked.
        return if (model?.data?.attributes?.emailIdentity?.uid.isNullOrEmpty().not() && state != null) {
            when (state) {
                DocumentConformState.Rejected -> Helper.StateProfileItem.REJECT
                DocumentConformState.Revoked -> Helper.StateProfileItem.REJECT
                DocumentConformState.Cancelled -> Helper.StateProfileItem.REJECT
                DocumentConformState.Accepted -> Helper.StateProfileItem.SUCCESS
                else -> Helper.StateProfileItem.PROCESSIONS
            }
        } else {
            Helper.StateProfileItem.PROCRASTINATION
        }
    }

    suspend fun getPhoneVerifyState(): Helper.StateProfileItem {
        val model = getUserDataLocalFlow().filterNotNull().firstOrNull()
        return if (model?.data?.attributes?.getNumber()?.isNotEmpty() == true) {
            // The phone state is gated on email verification. A number present with an empty email
            // uid gives PROCRASTINATION, not PROCESSIONS.
            if (model?.data?.attributes?.emailIdentity?.uid.isNullOrEmpty().not()) {
                if (model?.isPhoneVerify() == true) {
                    Helper.StateProfileItem.SUCCESS
                } else {
                    Helper.StateProfileItem.PROCESSIONS
                }
            } else {
                Helper.StateProfileItem.PROCRASTINATION
            }
        } else if (model?.data == null) {
            Helper.StateProfileItem.PROCRASTINATION
        } else {
            Helper.StateProfileItem.REJECT
        }
    }
}
