/*
 * Checks that the charting surface, running with the licence key the app sets at startup, shows a
 * notice instead of the series. The first test renders StaticChartView with two points in a bare
 * activity on a plain Application. It then finds the IxveVioSurface and its first TextView by
 * walking the view tree. The series still holds both points, but the text is visible and starts
 * with "Unlicensed", while the surface's first child is hidden. The second test starts the whole
 * app through Launcher, navigates to the chart examples screen and waits for that text.
 */
package com.valvonix.sdk

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.ixvevio.charting.visuals.IxveVioSurface
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.chart.domain.entity.StaticChartPoint
import com.valvonix.feature.chart.presentation.ui.chart.StaticChartView
import com.valvonix.feature.chart.presentation.ui.chart.testStaticChartViewUiState
import com.valvonix.uikit.design_system.theme.AppTheme
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ChartUnlicensedTest : StandInTest() {

    @Test
    @Config(application = Application::class)
    fun staticChartWithThePlaceholderKeyShowsItIsUnlicensedInsteadOfTheSeries() {
        // what App.onCreate sets
        IxveVioSurface.setRuntimeLicenseKey("YOUR_IXVEVIO_LICENSE_KEY")
        val points = listOf(StaticChartPoint(Date(0), 1.5), StaticChartPoint(Date(60_000), 2.5))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        activity.setContent { AppTheme { StaticChartView(testStaticChartViewUiState.copy(chartData = points)) } }
        // Runs the main looper's pending work so composition and layout finish before the tree is
        // searched.
        shadowOf(Looper.getMainLooper()).idle()

        val surface = find(activity.window.decorView, IxveVioSurface::class.java)!!
        assertEquals(2, (surface.renderableSeries[0].dataSeries).count)
        val message = find(surface, TextView::class.java)!!
        assertEquals(View.VISIBLE, message.visibility)
        assertTrue(message.text.startsWith("Unlicensed"))
        assertEquals(View.INVISIBLE, surface.getChildAt(0).visibility)
    }

    @Test
    fun chartExampleScreenOpensFromTheAppWithTheUnlicensedChart() {
        val launcher = Launcher().start()
        // as the More tab's chart examples item does (MoreScreenVM.onClickChartExamples)
        CoordinatorInteractor().setNavigateObject(ComposeScreen.ChartExampleScreen)
        // Waits until the screen shows both the "Chart examples" title and a text starting with
        // "Unlicensed".
        launcher.await("unlicensed chart") { "Chart examples" in it && it.any { text -> text.startsWith("Unlicensed") } }
        assertTrue(find(launcher.current.window.decorView, IxveVioSurface::class.java) != null)
    }

    /**
     * This is a depth-first search that checks the root first and returns the first view of the
     * given type, or null if none matches.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }
}
