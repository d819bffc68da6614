/*
 * Exposes whether a no-internet state is showing, and a way to show it.
 */
package com.valvonix.feature.common.presentation

interface NoInternetManager {

    val isShowNoInternet: Boolean

    fun showNoInternet()

}
