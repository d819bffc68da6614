/*
 * Reloads all home screen data only when the connectivity state is online.
 */
package com.valvonix.feature.home.presentation

internal suspend fun HomeScreenVM.updateAllDataWhenInternetResume(onlineState: Boolean) {
    if (onlineState) {
        loadAllData()
    }
}
