/*
 * Clears the locally held state of a user session. First it clears preference settings on the main
 * dispatcher. Then it runs a fixed sequence of cleanups over data stores, account, profile and
 * trade interactors, and resets the Refiner user. The steps run one after another, so if any step
 * throws, the steps after it are skipped. KoinComponent is used only to inject the preference
 * storage.
 */
package com.valvonix.domain.auth.interactor

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.datastore.data.DataStoreSetting
import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.interactor.AccountAndWalletDomainInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.premium_analytics.repository.PremiumAnalyticDataStoreRepository
import com.valvonix.domain.trade.interactor.TradeInteractor
import com.valvonix.domain.user.domain.interactor.CurrentCountryCodeInteractor
import com.valvonix.domain.user.domain.interactor.UserDataInteractor
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor
import io.refiner.Refiner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AuthFinishInteractor : KoinComponent {
    private val dataStore = DataStoreSetting()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val accountListInteractor = AccountListInteractor()
    /**
     * Referenced as an object rather than constructed, so the user data it clears is shared beyond
     * this instance.
     */
    private val userDataInteractor = UserDataInteractor
    private val currentCountryCodeInteractor = CurrentCountryCodeInteractor()
    private val accountAndWalletDomainInteractor = AccountAndWalletDomainInteractor()
    private val userProfileDataInteractor = UserProfileDataInteractor()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val tradeInteractor = TradeInteractor()
    private val premiumAnalyticDataStoreRepository = PremiumAnalyticDataStoreRepository()
    /**
     * Resolved lazily from Koin on first access, so a missing binding fails only when
     * finishSessionAuth runs.
     */
    val preferenceStorage: PreferenceStorage by inject()

    suspend fun finishSessionAuth() {
        // The settings clear runs on the main dispatcher, and the function suspends until it
        // finishes before any store cleanup starts.
        withContext(Dispatchers.Main) {
            preferenceStorage.clearUserSettings()
        }

        dataStore.dataStoreUser().clean()
        userDataStoreInteractor.clear()
        dataStore.dataStoreApplication().clean()
        dataStore.dataUserMt5().clean()
        Refiner.resetUser()
        // Passing null resets both stored flow markers, so the next session starts with no
        // registration or onboarding flow set.
        allowedFeaturesInteractor.setRegistrationFlow(null)
        allowedFeaturesInteractor.setOnBoardingFlow(null)
        accountListInteractor.cleanAccountData()
        userDataInteractor.updateUserData(null)
        currentCountryCodeInteractor.setCurrentCountryCode(null)
        accountAndWalletDomainInteractor.cleanData()
        userProfileDataInteractor.cleanData()
        // This is called in addition to the earlier clear() on the same interactor, after the
        // other interactors have been reset.
        userDataStoreInteractor.deleteAll()
        premiumAnalyticDataStoreRepository.clean()
        tradeInteractor.clearData()
    }
}
