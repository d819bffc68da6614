/*
 * Mirrors the office locale of each non-null user profile into the local language setting,
 * starting when the service is constructed and running in GlobalScope until the process ends.
 */
package com.valvonix.feature.change_language.presentation.service

import com.valvonix.domain.change_language.Languages
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class ChangeUiLangService() {
    private val userProfileDataInteractor = UserProfileDataInteractor()
    private val languageInteractor = LanguageInteractor()

    init {
        GlobalScope.launch {
            // collectLatest cancels an unfinished language update when a newer profile arrives.
            userProfileDataInteractor.getUserProfileFlow().filterNotNull().collectLatest {
                languageInteractor.setLocalLanguageByOfficeLocale(
                    officeLocale = it.officeLocale
                )
            }
        }
    }
}
