/*
 * Reads and writes the user's light or dark theme choice through UserDataStoreInteractor, which
 * stores the enum name as a string. Every reader parses that string with mapToAppUserTheme, so a
 * missing or unknown value falls back to LIGHT. The flow emits on each stored change, while
 * isDarkTheme and currentThemeName read the stored value again on each access. isDarkTheme also
 * resolves AUTO against the current system night mode.
 */
package com.valvonix.domain.theme.interactor

import android.content.Context
import android.content.res.Configuration

import com.valvonix.domain.R
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.theme.entity.AppUserTheme
import com.valvonix.resource.domain.interactor.ResourceInteractor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ThemeInteractor : KoinComponent {

    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val context: Context by inject()

    /**
     * Matches exact enum names only, so null or any other text, such as "dark" in lower case,
     * gives LIGHT.
     */
    private fun mapToAppUserTheme(value: String?) = when (value) {
        AppUserTheme.AUTO.name -> AppUserTheme.AUTO
        AppUserTheme.LIGHT.name -> AppUserTheme.LIGHT
        AppUserTheme.DARK.name -> AppUserTheme.DARK
        else -> AppUserTheme.LIGHT
    }

    val currentLightDartThemeFlow: Flow<AppUserTheme>
        get() = userDataStoreInteractor.appUserThemeFlow.map {
            mapToAppUserTheme(it)
        }

    /**
     * Evaluated on each access, so AUTO reflects the injected context's configuration at that
     * moment.
     */
    val isDarkTheme: Boolean
        get() = when (mapToAppUserTheme(userDataStoreInteractor.getAppUserTheme())) {
            // Follows the system night mode setting
            AppUserTheme.AUTO -> (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
            AppUserTheme.LIGHT -> false
            AppUserTheme.DARK -> true
        }

    val currentThemeName: String
        get() = when (mapToAppUserTheme(userDataStoreInteractor.getAppUserTheme())) {
            AppUserTheme.AUTO -> resourceInteractor.getStringResource(R.string.theme_auto_title)
            AppUserTheme.LIGHT -> resourceInteractor.getStringResource(R.string.theme_light_title)
            AppUserTheme.DARK -> resourceInteractor.getStringResource(R.string.theme_dark_title)
        }

    /**
     * Stores the enum name, which mapToAppUserTheme parses back.
     */
    suspend fun setCurrentLightDarkTheme(appUserTheme: AppUserTheme) {
        userDataStoreInteractor.setAppUserTheme(appUserTheme.name)
    }
}
