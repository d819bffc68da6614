package com.valvonix.domain.user.domain.interactor

import androidx.navigation.NavOptions

import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.interactor.VietnamTrailFeatureInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.valvonix.domain.user.domain.entity.UserProfile

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NeedVerifyInteractor : KoinComponent {
    private val userProfileDataInteractor = UserProfileDataInteractor()
    private val userVerifyInteractor = UserVerifyInteractor
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val vietnamTrailFeaturesInteractor = VietnamTrailFeatureInteractor
    private val userDataInteractor = UserDataInteractor
    private val coordinatorInteractor = CoordinatorInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()
    private val accountListInteractor = AccountListInteractor()
    private val identifyProfileInteractor: ProfileInteractor by inject()


    /**
     * Order matters. The Asian check overrides everything, and Malaysian phone numbers or the
     * Vietnam trail feature skip verification entirely. A missing profile means verification is
     * needed but no screen is known.
     */
    private fun isNeedVerifyByUser(): Pair<Boolean, INavigateObjectScreen?> {
        if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.ASIAN_VERIFICATION_CHECK)) {
            return isNeedVerifyForAsiaCheck()
        } else if (identifyProfileInteractor.isMalaysianPhoneNumber()) {
            return Pair(false, null)
        } else if (vietnamTrailFeaturesInteractor.isVietnamTrailFeature()) {
            return Pair(false, null)
        } else {
            val profile = identifyProfileInteractor.profile
            profile?.let {
                if (!userDataInteractor.checkEmailVerify(profile)) {
                    return Pair(true, ComposeScreen.EmailConfirmScreen())
                }
                if (!userDataInteractor.checkPhoneVerify(it)) {
                    return Pair(true, ComposeScreen.PhoneVerifyScreen())
                }
                // Steps run in the order email, phone, documents, so the first unmet one decides
                // the screen. A required customer agreement is shown instead of the document
                // screen.
                if (userDataInteractor.checkDocumentVerify(profile)) {
                    return Pair(false, null)
                } else {
                    if (userDataInteractor.checkDocumentCustomerAgreementRequired(profile)) {
                        return Pair(true, ComposeScreen.ClientAgreementScreen())
                    } else {
                        return Pair(true, ComposeScreen.DocumentVerifyScreen())
                    }
                }
            }
            return Pair(true, null)
        }
    }

    /**
     * With office payments, only documents are checked and email and phone are skipped; without
     * them, only email and phone are checked. A missing profile on either side falls through to
     * (true, null).
     */
    private fun isNeedVerifyForAsiaCheck(): Pair<Boolean, INavigateObjectScreen?> {
        val userProfile = userProfileDataInteractor.getUserProfile()
        val result = userProfile?.let { profile ->
            return@let if (!profile.officeHasPayments) {
                val profile = identifyProfileInteractor.profile
                profile?.let { userProfile ->
                    if (!userDataInteractor.checkEmailVerify(userProfile)) {
                        return@let Pair(true, ComposeScreen.EmailConfirmScreen())
                    }
                    if (!userDataInteractor.checkPhoneVerify(userProfile)) {
                        return@let Pair(true, ComposeScreen.PhoneVerifyScreen())
                    }
                    return@let Pair(false, null)
                }
            } else {
                val profile = identifyProfileInteractor.profile
                profile?.let { userProfile ->
                    return@let if (userDataInteractor.checkDocumentVerify(userProfile)) {
                        Pair(false, null)
                    } else if (userDataInteractor.checkDocumentCustomerAgreementRequired(userProfile)) {
                        Pair(true, ComposeScreen.ClientAgreementScreen())
                    } else {
                        Pair(true, ComposeScreen.DocumentVerifyScreen())
                    }
                }
            }
        }
        return result ?: Pair(true, null)
    }

    private fun isNeedVerifyForDepositFull(): Pair<Boolean, INavigateObjectScreen?> {
        // An already verified user bypasses every per-step check.
        return if (userVerifyInteractor.isUserVerify()) {
            Pair(false, null)
        } else {
            isNeedVerifyByUser()
        }
    }


    /**
     * Each call reruns the whole check, so calling this and isNeedVerifyForDeposit evaluates it
     * twice.
     */
    fun getVerifyScreenForNavigation(): INavigateObjectScreen? {
        return isNeedVerifyForDepositFull().second
    }

    fun isNeedVerifyForDeposit(): Boolean {
        return isNeedVerifyForDepositFull().first
    }

    fun checkExtraVerification(userProfile: UserProfile): Boolean {
        return userProfile.holdDeposits || userProfile.holdWithdrawals
    }

    /**
     * A missing profile counts as no hold.
     */
    fun isNeedSolbeNoForDeposit(): Boolean {
        val userProfile = userProfileDataInteractor.getUserProfile()
        return userProfile?.holdDeposits ?: false
    }

    fun checkAndOpenDeposit(accountId: String? = null, walletId: String? = null, campaignId: String? = null) {
        val navObject = checkAndGetOpenDepositNavigation(accountId, walletId, campaignId)
        navObject?.let {
            coordinatorInteractor.setNavigateObject(it)
        }
    }

    fun checkAndGetOpenDepositNavigation(
        accountId: String? = null,
        walletId: String? = null,
        campaignId: String? = null
    ): INavigateObjectScreen? {
        // Basic verification is checked before deposit holds, so the hold sheet only appears for
        // otherwise verified users.
        if (isNeedVerifyForDeposit()) {
            return ComposeBottomSheet.VerifyForDepositBottomSheet
        } else if (isNeedSolbeNoForDeposit()) {
            return ComposeBottomSheet.ExtraVerificationBottomSheet
        } else {
            // A wallet id takes precedence over any account id.
            walletId?.let { return ComposeScreen.DepositScreen(walletId = it, campaignId = campaignId) }
            // Account falls back from the argument, to the current account, to the first listed
            // one. If all are null, a deposit screen without an account is opened.
            val mAccountId = accountId ?: currentAccountInteractor.getCurrentAccountId() ?: accountListInteractor.accountListFlow.value.firstOrNull()?.id
            mAccountId?.let { return ComposeScreen.DepositScreen(accountId = it, campaignId = campaignId) }
            return ComposeScreen.DepositScreen()
        }
    }

    /**
     * Only email and phone count here. Documents and the regional exemptions used for deposit are
     * not consulted. A missing profile requires verification.
     */
    fun isNeedVerifyForWithdrawal(): Boolean {
        val profile = identifyProfileInteractor.profile
        profile?.let {
            val isEmailVerify = userDataInteractor.checkEmailVerify(profile)
            val isPhoneVerify = userDataInteractor.checkPhoneVerify(profile)
            return !isEmailVerify || !isPhoneVerify
        } ?: let {
            return true
        }
    }

    fun isNeedSolbeNoForWithdrawal(): Boolean {
        val userProfile = userProfileDataInteractor.getUserProfile()
        return userProfile?.holdWithdrawals ?: false
    }

    fun navigateToVerifyStep() {
        val needVerifyScreen = getVerifyScreenForNavigation()
        coordinatorInteractor.setNavigateObjects(buildList {
            // popUpTo with inclusive true removes any existing profile entry before pushing a new
            // one, so profiles do not stack. The verify screen, if any, goes on top.
            add(ComposeScreen.ProfileScreen(navOptions = NavOptions.Builder().setPopUpTo(ComposeScreen.ProfileScreen().routeTemplate, true).build()))
            needVerifyScreen?.let { add(it) }
        })
    }

    fun checkAndOpenWithdrawal(accountId: String? = null, walletId: String? = null) {
        val navObject = checkAndGetOpenWithdrawalNavigation(accountId, walletId)
        navObject?.let {
            coordinatorInteractor.setNavigateObject(it)
        }
    }

    fun checkAndGetOpenWithdrawalNavigation(accountId: String? = null, walletId: String? = null): INavigateObjectScreen? {
        if (isNeedVerifyForWithdrawal()) {
            return ComposeBottomSheet.VerifyForDepositBottomSheet
        } else if (isNeedSolbeNoForWithdrawal()) {
            return ComposeBottomSheet.ExtraVerificationBottomSheet
        } else {
            walletId?.let { return ComposeScreen.WithdrawalScreen(walletId = it) }
            val mAccountId = accountId ?: currentAccountInteractor.getCurrentAccountId() ?: accountListInteractor.accountListFlow.value.firstOrNull()?.id
            mAccountId?.let { return ComposeScreen.WithdrawalScreen(accountId = it) }
        }
        // Unlike deposit, no resolvable account or wallet yields null, so checkAndOpenWithdrawal
        // then navigates nowhere.
        return null
    }

}
