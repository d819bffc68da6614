/*
 * Sends analytics events for the onboarding screen: taps on login and on account creation, and
 * swipes of the banner pages. Every event carries the onboarding screen's universal name. The
 * login event also attaches the device locale. onClickLogin is a suspend function, so callers must
 * invoke it from a coroutine.
 */
package com.valvonix.feature.onboarding.domain

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.feature.common.presentation.ui.old.SwipeDirection

internal class AuditOnBoardingInteractor {

    /**
     * The screen name is resolved once, when this object is created, and is then reused for every
     * event.
     */
    private val onBoardingScreen = AnalyticsPropertyScreen.ONBOARDING_SCREEN.screenNameUniversal
    private val analyticsInteractor = AnalyticsInteractor
    private val languageInteractor = LanguageInteractor()

    private val login = "Login"

    /**
     * Sends a click named "Login" with the device locale attached as an extra field.
     */
    suspend fun onClickLogin() {
        analyticsInteractor.sendEventClicked(login, onBoardingScreen, listOf(
            AnalyticsFields.LOCALE_DEVICE.value to languageInteractor.getDeviceLocale()
        ))
    }

    fun onClickRegistration() {
        analyticsInteractor.sendEventClicked("Create Account", onBoardingScreen)
    }

    fun onSwipePages(direction: SwipeDirection) {
        // Only LEFT maps to "left". Every other SwipeDirection value is reported as "right".
        val directionName = if (direction == SwipeDirection.LEFT) "left" else "right"
        analyticsInteractor.sendEvent(
            AnalyticsEvent.SWIPE, params = arrayMapOf(
                AnalyticsFields.NAME.value to "Banner",
                AnalyticsFields.FROM.value to onBoardingScreen,
                AnalyticsFields.DIRECTION.value to directionName
            ))
    }
}
