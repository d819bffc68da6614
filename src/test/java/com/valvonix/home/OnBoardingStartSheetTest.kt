/*
 * Composes the onboarding start sheet twice in fresh activities, once with showClose true and once
 * false, and checks from each screen's texts that the action button title is present in both while
 * the close title appears only in the first.
 */
package com.valvonix.home

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.valvonix.feature.home.R
import com.valvonix.feature.home.presentation.ui.onboarding.OnBoardingHomeStartBottomSheet
import com.valvonix.uikit.design_system.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home onboarding start sheet offers its close button only when asked to (registered users). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingStartSheetTest {

    @Test
    fun closeButtonOnlyWhenShown() {
        val withClose = texts(showClose = true)
        val withoutClose = texts(showClose = false)
        // This activity is only built, not set up, since it serves just to read the two strings.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).get()
        val ok = activity.getString(R.string.onboarding_home_start_bs_btn_title)
        val close = activity.getString(R.string.mt5_close)

        // Each check compares a list of flags, so a failure shows which of the two texts was
        // missing or extra.
        assertEquals(listOf(true, true), listOf(ok in withClose, close in withClose))
        assertEquals(listOf(true, false), listOf(ok in withoutClose, close in withoutClose))
    }

    private fun texts(showClose: Boolean): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { OnBoardingHomeStartBottomSheet(onClickAction = {}, onClickClose = {}, showClose = showClose) } }
        shadowOf(Looper.getMainLooper()).idle()
        return ScreenTexts.of(activity)
    }
}
