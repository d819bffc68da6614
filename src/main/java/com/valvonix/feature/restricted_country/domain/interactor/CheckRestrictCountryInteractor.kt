/*
 * Decides whether to show the restricted-country bottom sheet (BS) and records that it was shown.
 * The check passes only if the stored shown flag is not true, the user is not authorised, allowed
 * features have loaded from the server and include the restricted-country flag, and a remote
 * client IP request succeeds. The country name is read from the current value of the main
 * interactor's IP flow.
 */
package com.valvonix.feature.restricted_country.domain.interactor

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.valvonix.feature.common.ca.domain.interactor.MainInteractor
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class CheckRestrictCountryInteractor : KoinComponent {
    private val preferenceStorage: PreferenceStorage by inject()
    private val mainInteractor: MainInteractor by inject()
    private val userAuthorisedInteractor = UserAuthorisedInteractor
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val userDataStoreInteractor = UserDataStoreInteractor()

    /**
     * Gives an empty string when the flow holds null or the country name is null.
     */
    fun getCountryNameByIp(): String = mainInteractor.getUserIpAddressFlow().value?.countryName.orEmpty()

    /**
     * Suspends until the authorisation flow emits and the features-loaded flow emits true.
     */
    suspend fun isNeedShowRestrictCountryBS(): Boolean {
        // если не показывали BS ранее
        if ((userDataStoreInteractor.isShowRestrictCountryBS() ?: false).not()) {
            // показываем только не авторизованным
            if (userAuthorisedInteractor.isUserAuthorisedFlow().first().not()) {
                // ждём загрузки Allowed Features с сервера и проверяем флаг
                allowedFeaturesInteractor.isFeaturesLoadedFromServer().filter { it }.first()
                if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.RESTRICTED_COUNTRY_BOTTOM_SHEET)) {
                    // Only whether the request throws matters here; an Exception is logged and
                    // gives false.
                    return try {
                        // запрашиваем IP клиента; при ошибке BS не показываем
                        mainInteractor.getClientIpAddressRemote()
                        true
                    } catch (ex: Exception) {
                        Timber.e(ex)
                        false
                    }
                }
            }
        }
        // Reached when any earlier condition fails.
        return false
    }

    /**
     * Storing true makes later checks return false; a null stored value counts as not shown.
     */
    suspend fun setShowRestrictCountryBS(isShowRestrictCountryBS: Boolean) {
        userDataStoreInteractor.setShowRestrictCountryBS(isShowRestrictCountryBS)
    }
}
