/*
 * Mirrors the registered country from the older preference storage into a StateFlow. Other code
 * can observe it or override it with setCurrentCountryCode. The subscription starts when the
 * object is first accessed. Until the stored value arrives, the flow holds null.
 */
package com.valvonix.domain.user.data.local.repository

import com.valvonix.datastore.storage_old.PreferenceStorage
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object CurrentCountryCodeRepository : KoinComponent {

    private val preferenceStorage: PreferenceStorage by inject()

    private val _currentCountryCode = MutableStateFlow<String?>(null)

    val currentCountryCode: StateFlow<String?> get() = _currentCountryCode

    /**
     * A later emission from storage overwrites any value set here.
     */
    fun setCurrentCountryCode(countryCode: String?) {
        _currentCountryCode.value = countryCode
    }

    init {
        CompositeDisposable().apply {
            // An empty stored country means no country is set
            add(preferenceStorage.registeredCountry().asObservable().subscribe { countryCode: String ->
                setCurrentCountryCode(countryCode.ifEmpty { null })
            })
        }
    }
}
