/*
 * Reloads all home screen data through loadAllData whenever the language changes.
 */
package com.valvonix.feature.home.presentation

internal suspend fun HomeScreenVM.updateAllDataWhenChangeLang(lang: String?) {
    loadAllData()
}
