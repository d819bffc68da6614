/*
 * Checks that a committed drawable ID keeps its numeric value, resolves to its entry name and
 * loads as a bitmap. It also checks that the app's and the home feature's R classes give the same
 * app_name ID.
 */
package com.valvonix

import android.graphics.drawable.BitmapDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The plain Application keeps the app's own startup out of these checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {

    @Test
    fun committedResourceIdsKeepTheirValuesAndResolve() {
        val context = RuntimeEnvironment.getApplication()
        // the value in the first commit's com/valvonix/uikit/R.java
        assertEquals(2131230953, com.valvonix.uikit.R.drawable.account_icon_big_copy_trading)
        assertEquals("account_icon_big_copy_trading", context.resources.getResourceEntryName(2131230953))
        // Loading through the R constant confirms that the ID points at a bitmap, not just at a
        // name.
        assertTrue(context.getDrawable(com.valvonix.uikit.R.drawable.account_icon_big_copy_trading) is BitmapDrawable)
        // every R package holds the same resources
        assertEquals(com.valvonix.R.string.app_name, com.valvonix.feature.home.R.string.app_name)
        // The shared ID resolves to the app's name string.
        assertEquals("Valvonix", context.getString(com.valvonix.R.string.app_name))
    }
}
