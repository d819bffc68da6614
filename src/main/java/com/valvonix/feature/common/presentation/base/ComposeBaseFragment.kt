/*
 * Hosts a Compose screen inside a fragment whose layout contains a ComposeView, wrapping subclass
 * content in a Material theme and Scaffold and handing it the view model, an inner nav controller
 * and a system UI controller. The view-lifecycle coroutine started in onCreateView shows or hides
 * the activity's bottom bar whenever the view reaches STARTED. Back handling is shared: both the
 * system back press and the content's onBack callback end in navigateBack. navigateBack first
 * closes an open bottom sheet, otherwise pops the inner Compose back stack and falls back to the
 * fragment navigator.
 */
package com.valvonix.feature.common.presentation.base

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.lightColors
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.activity.compose.BackHandler
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.feature.common.R
import com.valvonix.feature.common.presentation.TabListener
import com.valvonix.feature.common.util.ext.updateStatusBarColor
import com.valvonix.uikit.theme.appBackground
import com.valvonix.uikit.theme.appGray1
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Requires a layout containing a ComposeView with id composeView; subclasses supply the view
 * model, screen content and bottom-bar visibility.
 */
abstract class ComposeBaseFragment<T : ComposeViewModelBase> : Fragment(R.layout.view_for_compose) {

    abstract val vm: T
    abstract fun injectDependencies()
    protected abstract val isShowBottomBar: Boolean

    protected lateinit var innerNavController: NavHostController

    init {
        injectDependencies()
    }

    /**
     * Read at composition time for both the theme background and the Scaffold, so changes must be
     * made before the content composes.
     */
    protected var backgroundColor: Color = appBackground

    @Composable
    abstract fun ComposeViewContent(
        vm: T,
        innerPadding: PaddingValues,
        navController: NavHostController,
        systemUiController: SystemUiController,
        onBack: () -> Unit
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout id passed to the Fragment constructor makes super inflate view_for_compose,
        // which is why the result is asserted non-null.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        (requireActivity() as? AppCompatActivity)?.updateStatusBarColor(appGray1)

        viewLifecycleOwner.lifecycleScope.launch {
            // Re-runs each time the view returns to STARTED. When the bar is to be shown, it waits
            // one medium animation duration first; hiding happens at once.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (isShowBottomBar) {
                    val delayMillis = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                    delay(delayMillis)
                }
                (requireActivity() as? TabListener)?.toggleBottomBarVisibility(isShowBottomBar)
            }
        }

        view.findViewById<ComposeView>(R.id.composeView)?.setContent {
            GeneralComposeViewContent()
        }

        return view
    }

    @Composable
    fun GeneralComposeViewContent() {
        MaterialTheme(
            colors = lightColors(background = backgroundColor)
        ) {
            val scaffoldState = rememberScaffoldState()
            // Reassigned on every composition of this block, and navigateBack reads it, so calling
            // navigateBack before the content has composed throws on the uninitialized lateinit.
            innerNavController = rememberNavController()
            val systemUiController = rememberSystemUiController()
            val lifecycle = LocalLifecycleOwner.current

            Scaffold(
                modifier = Modifier.semantics { testTagsAsResourceId = true },
                scaffoldState = scaffoldState,
                backgroundColor = backgroundColor,
            ) { innerPadding ->
                BackHandler { navigateBack() }
                ComposeViewContent(
                    vm = vm,
                    innerPadding = innerPadding,
                    navController = innerNavController,
                    systemUiController = systemUiController,
                    onBack = {
                        lifecycle.lifecycleScope.launchWhenResumed {
                            // Content-triggered back waits until the lifecycle is resumed, then a
                            // further 1000 ms, before navigating.
                            delay(1000)
                            navigateBack()
                        }
                    }
                )
            }
        }
    }

    /**
     * Overrides the receiver's observe call inside subclasses so observers are bound to the view
     * lifecycle rather than the fragment's.
     */
    fun <T, L : LiveData<T>> L.observe(body: (T) -> Unit) = observe(
        viewLifecycleOwner,
        body
    )

    fun navigateBack() {
        // The hard cast means the host activity must implement TabListener. A true result means a
        // sheet was open, and this press only closes it.
        val isBottomSheetVisible = (requireActivity() as TabListener).closeBottomSheetLayout()
        if (isBottomSheetVisible) {
            vm.onFirebaseEvent(
                event = AnalyticsEvent.ON_CLICK,
                firebaseEventPropertyScreen = AnalyticsPropertyScreen.BILL_ADDRESS_BOTTOM_SHEET,
                eventPropertyPosition = AnalyticsPropertyClickPosition.CLICK_BACK
            )
        } else {
            vm.onFirebaseEvent(
                event = AnalyticsEvent.ON_CLICK,
                firebaseEventPropertyScreen = vm.firebaseEventPropertyScreen,
                eventPropertyPosition = AnalyticsPropertyClickPosition.CLICK_BACK
            )
            // popBackStack returns false when the inner graph has nothing to pop, for example on
            // its start destination, and only then does the fragment itself leave.
            val isInnerBackNavigationFailed = !innerNavController.popBackStack()
            if (isInnerBackNavigationFailed) {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * The no-argument Handler uses the calling thread's Looper. The result is true when the
     * callback was queued.
     */
    protected fun postDelayed(
        delayMillis: Long,
        r: () -> Unit
    ): Boolean = Handler().postDelayed({ r() }, delayMillis)
}
