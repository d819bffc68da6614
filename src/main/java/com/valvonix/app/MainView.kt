/*
 * Runs the main screen: a navigation host with a bottom navigation bar, driven by LiveData from
 * MainVM and the hint view model. In onCreate the layout is inflated, the NavController is taken
 * from the host fragment, and observers then toggle tab items, the tab tint, the launcher icon,
 * pin screens, the rating sheet and the bottom sheet. Notification intents (launch and
 * onNewIntent) and EventBus events can navigate, log out or finish the activity. In-app updates
 * use Play Core's flexible flow with a progress notification and a snackbar. navController must be
 * set before the observers and event handlers run, and appUpdateManager is created in onCreate
 * before onPostCreate reads it.
 */
package com.valvonix.app

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.navigation.ui.onNavDestinationSelected
import androidx.work.WorkInfo
import com.valvonix.R
import com.valvonix.MainGraphDirections
import com.valvonix.app.home.HomeViewDirections
import com.valvonix.app.update_app_view.UpdateAppActivity
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.util.ext.getStatusBarHeight
import com.valvonix.core.util.ext.dpToPx
import com.valvonix.core.util.ext.gone
import com.valvonix.core.util.ext.isVisibleOnScreen
import com.valvonix.core.util.ext.toggleVisibility
import com.valvonix.core.util.ext.visible
import com.valvonix.databinding.ActivityAppBinding
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.notification.NotificationDataImp
import com.valvonix.feature.common.presentation.DialogHintManager
import com.valvonix.feature.common.presentation.SoftModeMonitor
import com.valvonix.feature.common.presentation.TabListener
import com.valvonix.feature.common.presentation.UpdateUserProfileData
import com.valvonix.feature.common.presentation.ui.view.DialogRegister
import com.valvonix.feature.common.presentation.ui.view.DialogTwoButton
import com.valvonix.feature.common.unclassifiedcommonmodels.InvalidTokenEvent
import com.valvonix.feature.common.unclassifiedcommonmodels.LogOutEvent
import com.valvonix.feature.common.unclassifiedcommonmodels.UpdateApp
import com.valvonix.feature.common.util.AppLauncherIcon
import com.valvonix.feature.common.util.TypePinScreen
import com.valvonix.hint.enums.Hint
import com.valvonix.hint.view.DialogHintVM
import com.valvonix.hint.view.DialogHintView
import com.valvonix.resource.ui.theme.colorBackgroundGray
import com.valvonix.ui.views.BottomSheetLayout
import com.valvonix.unclassifiedcommonmodels.BaseActivity
import com.valvonix.unclassifiedcommonmodels.RationSystemAppListener
import com.valvonix.works.NotificationNavigationHelper
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.ixvevio.extensions.builders.IxveVioBuilder
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.intentFor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Acts as the tab, keyboard, rating, hint and profile callback for its fragments; most interface
 * methods forward to vm or set the selected bottom navigation item.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class MainView : BaseActivity(),
    TabListener,
    SoftModeMonitor,
    RationSystemAppListener,
    DialogHintManager,
    UpdateUserProfileData {

    /**
     * Obtained through Koin's viewModel delegate, so it is tied to this activity's ViewModelStore
     * and outlives configuration changes; it supplies nearly every LiveData observed in onCreate
     * and holds the preference storage used for counters and the rating flag.
     */
    private val vm: MainVM by viewModel()

    /**
     * Decides when the demo and chat toolbar hints may appear; its switchOff and repeat calls are
     * passed as callbacks to DialogHintView.
     */
    private val vmHint: DialogHintVM by viewModel()

    private val preferenceStorage: PreferenceStorage by inject()

    /**
     * Assigned only in prepareNavigationGraph; observers, tab handlers and the InvalidTokenEvent
     * handler read it, so any use before that call throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    private val eventBus: EventBus = EventBus.getDefault()

    /**
     * Holds the last hint dialog returned by DialogHintView.checkRunHintDialog; closeHintMainView
     * dismisses it only while it is still added.
     */
    override var dialogHint: DialogFragment? = null

    /**
     * closeDialogHint(true) turns this off while a rating sheet or bottom sheet is shown, and
     * closeBottomSheetLayout turns it back on; the new value is stored before it is pushed down to
     * the fragments.
     */
    override var enableShowHint: Boolean = true
        set(value) {
            field = value
            // Propagates the flag to every nested fragment that can show hints
            fun setEnableShowHintInFragments(isEnable: Boolean, fm: FragmentManager) {
                for (fragment in fm.fragments) {
                    (fragment as? DialogHintManager)?.enableShowHint = isEnable
                    setEnableShowHintInFragments(isEnable, fragment.childFragmentManager)
                }
            }
            setEnableShowHintInFragments(value, supportFragmentManager)
        }

    /**
     * Nullable, and every access uses a safe call, so code that runs before inflation does nothing
     * instead of throwing; the layout is inflated into the base activity's childActivity
     * container.
     */
    private var binding: ActivityAppBinding? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save the navigation state
        val hostFragment = supportFragmentManager.findFragmentById(R.id.hostFragment) as NavHostFragment
        // The saved bundle is read twice: in onCreate once the graph is set, and again in
        // onRestoreInstanceState, which runs after onStart.
        outState.putBundle(NAV_STATE, hostFragment.navController.saveState())
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restore the navigation state
        val hostFragment = supportFragmentManager.findFragmentById(R.id.hostFragment) as NavHostFragment
        hostFragment.navController.restoreState(savedInstanceState.getBundle(NAV_STATE))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated; the pin check starts in the view model, and its flow
        // is collected only while the activity is at least STARTED.
        prepareCheckNeedEnterPin()
        binding = ActivityAppBinding.inflate(layoutInflater, getBindingBase()?.childActivity, true)
        // Both counters grow on every onCreate, so a recreation after rotation counts as a start
        // too; e.g. a stored 4 becomes 5.
        vm.preferenceStorage.appStartCount = vm.preferenceStorage.appStartCount + 1
        vm.preferenceStorage.appStartCountForAppSystemRating =
            vm.preferenceStorage.appStartCountForAppSystemRating + 1
        // Must run before the NAV_STATE restore below and before any observer that navigates,
        // because both need navController.
        prepareNavigationGraph()
        prepareBottomSheetLayout()

        if (savedInstanceState != null) {
            navController.restoreState(savedInstanceState.getBundle(NAV_STATE))
        }

        // IxveVio is initialised once per process. Later activity instances skip this.
        if (IxveVioBuilder.instance() == null) IxveVioBuilder.init(this)

        // A value of true selects the gold selector and the GOLD launcher alias; false or null
        // selects the common ones, so both the tab tint and the home screen icon follow the same
        // flag.
        vm.isUserGoldState.observe(this) { isUserGoldState ->
            val bottomNavigationIcon = ContextCompat.getColorStateList(
                applicationContext,
                if (isUserGoldState == true) R.color.selector_bottom_menu_gold else R.color.selector_bottom_menu
            )
            binding?.apply {
                bottomNavigation.itemIconTintList = bottomNavigationIcon
                bottomNavigation.itemTextColor = bottomNavigationIcon
            }

            setAppLauncherIcon(if (isUserGoldState == true) AppLauncherIcon.GOLD else AppLauncherIcon.COMMON)
        }

        // The rating sheet appears only when the view model asks for it and the current
        // destination is home or the account container; hints are closed and disabled first so the
        // two never overlap.
        vm.ldIsShowAppRatingSystem.observe(this) { (isShow, deviceId) ->
            if (isShow && checkRatingOnScreenAvailable()) {
                closeDialogHint(true)
                prepareBottomSheetsEvaluation(deviceId)
            }
        }
        // Only makes the Compose bottom sheet visible; its content was already set in
        // prepareBottomSheetLayout, and closeBottomSheetLayout hides it again.
        vm.isShowBottomSheet.observe(this) { (isShow, type) ->
            Timber.e("isShowBottomSheet.observe")
            if (isShow && type != null) {
                closeDialogHint(true)
                binding?.bottomSheetLayout?.visibility = View.VISIBLE
            }
        }

        // Hiding or showing the trading item moves the other items, so a layout listener re-places
        // the More badge whenever the bar's layout changes.
        vm.ldShowBottomNavTrading.observe(this) {
            binding?.bottomNavigation?.apply {
                menu?.findItem(R.id.trading)?.isVisible = it
                addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    checkShowInformer()
                }
            }
        }
        // A broker notification may lead catchNotificationEvent to finish this activity.
        vm.ldBrokerNotification.observe(this) {
            it?.let(::catchNotificationEvent)
        }
        vm.isUserInSession.observe(this) {}

        // Trading, demo trading and More are shown or hidden together from the auth state, and the
        // More badge is re-placed after the next layout.
        vm.isUserAuth.observe(this) { isAuth ->
            binding?.bottomNavigation?.menu?.apply {
                findItem(R.id.trading)?.isVisible = isAuth
                findItem(R.id.demo_trading)?.isVisible = isAuth
                findItem(R.id.moreGraph)?.isVisible = isAuth
            }
            binding?.bottomNavigation?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                checkShowInformer()
            }
        }
        // LiveData hands its last value to a new observer, so the flag is reset to false at once;
        // otherwise a recreated activity would start the update flow again.
        vm.needStartUpdateApp.observe(this) {
            if (it) {
                startUpdateApp()
                vm.needStartUpdateApp(false)
            }
        }
        vm.isInfoMore.observe(this) { checkShowInformer() }
        // Any command first hides the rating ComposeView; pin screens are opened only if the
        // current destination's label is not the pin label, which stops a second pin screen from
        // stacking on the first.
        vm.eventCommand.observe(this) { event ->
            binding?.bottomSheets?.visibility = View.GONE
            when (event) {
                is MainViewEvent.OpenCreatePinScreen -> {
                    if (navController.currentDestination?.label != getString(R.string.pin_view_label)) {
                        navController.navigate(MainGraphDirections.actionGlobalToPinView(TypePinScreen.CREATE_PIN))
                    }
                }
                is MainViewEvent.OpenVerifyPinScreen -> {
                    if (navController.currentDestination?.label != getString(R.string.pin_view_label)) {
                        navController.navigate(MainGraphDirections.actionGlobalToPinView(TypePinScreen.INPUT_PIN))
                    }
                }
                is MainViewEvent.LogOut -> logOut()
            }
        }

        vmHint.isShowHintDemoBottomToolbar.observe(this, ::prepareShowHintDemoBottomToolbar)
        vmHint.isShowHintChatBottomToolbar.observe(this, ::prepareShowHintChatBottomToolbar)

        // none on an empty list is true, so the remote config value is also applied when no work
        // with this tag exists; otherwise every tagged work must be SUCCEEDED.
        vm.workManager.getWorkInfosByTagLiveData("UpdateRemoteConfigWorkerTag")
            .observe(this) { workInfos ->
                if (workInfos.none { it.state != WorkInfo.State.SUCCEEDED }) {
                    vm.updateRemoteConfigValue(this)
                }
            }

        // Registration follows prepareNavigationGraph, so handlers that navigate always find
        // navController set.
        eventBus.register(this)
        registrationFlow()

        // The first child of android.R.id.content is the activity's root layout, whose height
        // shrinks when the soft keyboard resizes the window.
        setMonitorSoftMode((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0))

        // Creates the appUpdateManager that onPostCreate and onNewIntent use to see whether a
        // downloaded update is waiting.
        checkUpdatedAppOnCreated()
    }

    /**
     * The check is started once per onCreate, while the flow collection is cancelled each time the
     * activity stops and restarted each time it starts again.
     */
    private fun prepareCheckNeedEnterPin() {
        vm.checkNeedEnterPin()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { checkNeedEnterPinFlow(this@MainView) }
        }
    }

    /**
     * The demo hint is shown only while no register dialog is open, the bottom bar is on screen,
     * the trading visibility LiveData has a value and the demo item is visible; closing it
     * switches the hint off in vmHint.
     */
    private fun prepareShowHintDemoBottomToolbar(isShow: Boolean) {
        if (isShow) {
            DialogHintView.checkRunHintDialog(
                activity = this,
                fragmentManager = supportFragmentManager,
                hint = Hint.BOTTOM_TOOLBAR_DEMO,
                view = findViewById(R.id.demo_trading),
                softModeMonitor = this, fragment = null, scrollView = null,
                dialogHintManager = this, conditionStandByLifecycle = { DialogRegister.isDialogRegisterShowing().not() &&
                        binding?.bottomNavigation?.isVisibleOnScreen() == true &&
                        vm.ldShowBottomNavTrading.value != null &&
                        binding?.bottomNavigation?.menu?.findItem(R.id.demo_trading)?.isVisible == true },
                runAfterCloseHint = { vmHint.switchOffShowHintDemo() }, runAfterCallOnResume = { vmHint.repeatShowHintDemo() },
                noInternetManager = this
            ).let { dialogHint = it }
        }
    }

    /**
     * Same as the demo hint but anchored on the contact-us item, and it requires window focus
     * instead of a trading visibility value.
     */
    private fun prepareShowHintChatBottomToolbar(isShow: Boolean) {
        if (isShow) {
            DialogHintView.checkRunHintDialog(
                activity = this,
                fragmentManager = supportFragmentManager,
                hint = Hint.BOTTOM_TOOLBAR_CHAT,
                view = findViewById(R.id.contactusGraph),
                softModeMonitor = this, fragment = null, scrollView = null,
                dialogHintManager = this, conditionStandByLifecycle = { DialogRegister.isDialogRegisterShowing().not() &&
                        hasWindowFocus() && binding?.bottomNavigation?.isVisibleOnScreen() == true &&
                        binding?.bottomNavigation?.menu?.findItem(R.id.contactusGraph)?.isVisible == true },
                runAfterCloseHint = { vmHint.switchOffShowHintChat() }, runAfterCallOnResume = { vmHint.repeatShowHintChat() },
                noInternetManager = this
            ).let { dialogHint = it }
        }
    }

    @ExperimentalAnimationApi
    @ExperimentalMaterialApi
    private fun registrationFlow() {
        // Collection runs only while the activity is RESUMED; it is cancelled on pause and starts
        // again from the beginning on each resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                registrationFlowCollect(this@MainView)
            }
        }
    }

    @ExperimentalAnimationApi
    @ExperimentalMaterialApi
    private fun prepareBottomSheetsEvaluation(deviceId: String) {
        Timber.d("Device id: prepareBottomSheetsEvaluation" + " deviceId $deviceId")
        binding?.bottomSheets?.visibility = View.VISIBLE
        vm.onFirebaseEvent(AnalyticsEvent.OPEN_SCREEN, AnalyticsPropertyScreen.ESTIMATE_APP_DIALOG)
        binding?.bottomSheets?.setContent {
            MaterialTheme(
                colors = lightColors(
                    primary = Color.DarkGray,
                    background = colorBackgroundGray
                )
            ) {
                evaluationContent(
                    mainListener = this@MainView,
                    androidId = deviceId
                )
            }
        }
    }

    /**
     * Written by the global layout listener in setMonitorSoftMode and read by hint dialogs through
     * the SoftModeMonitor interface.
     */
    private var mIsSoftModeShow = false
    override val isSoftModeShow: Boolean
        get() = mIsSoftModeShow

    private fun setMonitorSoftMode(contentView: View?) {
        contentView ?: return
        val viewTreeObserver = contentView.viewTreeObserver
        viewTreeObserver?.addOnGlobalLayoutListener {
            // The keyboard counts as open when the root view is taller than the content by more
            // than 200.dpToPx(); e.g. root 2400 px and content 1500 px give 900, which is above a
            // 600 px threshold, so the flag becomes true.
            val heightDiff = contentView.rootView.height - contentView.height
            if (heightDiff > 200.dpToPx()) {
                Timber.d("monitorSoftMode keyboard show!!!")
                mIsSoftModeShow = true
            } else {
                Timber.d("monitorSoftMode no keyboard")
                mIsSoftModeShow = false
            }
        }
    }

    private fun prepareNavigationGraph() {
        // The cast throws if R.id.hostFragment is missing or is not a NavHostFragment, so the
        // layout must contain that host before this runs.
        val hostFragment = supportFragmentManager.findFragmentById(R.id.hostFragment) as NavHostFragment
        navController = hostFragment.navController

        // setupWithNavController keeps the selected item in step with destination changes, but the
        // item-selected listener it installs is replaced just below, so taps navigate only through
        // the when branches.
        binding?.bottomNavigation?.setupWithNavController(navController)

        binding?.bottomNavigation?.setOnItemSelectedListener { item ->
            try {
                when (item.itemId) {
                    R.id.homeGraph -> {
                        vm.onFirebaseEvent(
                            AnalyticsEvent.ON_CLICK,
                            clickPosition = AnalyticsPropertyClickPosition.CLICK_MAIN_BOTTOM_TOOLBAR_HOME
                        )
                        // Clears the activity's intent, so code that reads intent later gets null
                        // instead of the extras from an earlier notification launch.
                        intent = null
                        navController.navigate(MainGraphDirections.actionGlobalHomeView())
                    }
                    R.id.trading -> {
                        vm.onFirebaseEvent(
                            AnalyticsEvent.ON_CLICK,
                            clickPosition = AnalyticsPropertyClickPosition.CLICK_MAIN_BOTTOM_TOOLBAR_TRADING
                        )
                        // Trading and demo trading open the same destination and differ only in
                        // the boolean argument: false for trading, true for demo.
                        navController.navigate(MainGraphDirections.actionGlobalDemoTradingView(false))
                    }
                    R.id.demo_trading -> {
                        vm.onFirebaseEvent(
                            AnalyticsEvent.ON_CLICK,
                            clickPosition = AnalyticsPropertyClickPosition.CLICK_MAIN_BOTTOM_TOOLBAR_DEMO_TRADING
                        )
                        vmHint.checkSendDemoAfterHintEvent()
                        navController.navigate(MainGraphDirections.actionGlobalDemoTradingView(true))
                    }
                    R.id.contactusGraph -> {
                        vm.onFirebaseEvent(
                            AnalyticsEvent.ON_CLICK,
                            clickPosition = AnalyticsPropertyClickPosition.CLICK_MAIN_BOTTOM_TOOLBAR_CONTACTUS
                        )
                        vmHint.checkSendChatAfterHintEvent()
                        // Popping up to homeView, not inclusive, leaves home at the bottom of the
                        // back stack under the chosen tab, so Back returns to home.
                        navController.navigate(
                            R.id.contactusGraph, null,
                            NavOptions.Builder().setPopUpTo(R.id.homeView, false).build()
                        )
                    }
                    R.id.moreGraph -> {
                        vm.onFirebaseEvent(
                            AnalyticsEvent.ON_CLICK,
                            clickPosition = AnalyticsPropertyClickPosition.CLICK_MAIN_BOTTOM_TOOLBAR_MORE
                        )
                        toggleBottomBarVisibility(true)
                        navController.navigate(
                            R.id.moreGraph, null,
                            NavOptions.Builder().setPopUpTo(R.id.homeView, false).build()
                        )
                    }
                    else -> toggleBottomBarVisibility(true)
                }
                // Returning true lets the bar mark the item as selected; if navigation throws,
                // false keeps the previous item highlighted.
                return@setOnItemSelectedListener true
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
            return@setOnItemSelectedListener false
        }
        // With a reselection listener set, tapping the current tab calls this empty block instead
        // of the selection listener, so nothing is navigated again.
        binding?.bottomNavigation?.setOnItemReselectedListener { }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate, when appUpdateManager exists; for a fresh launch the saved state
        // bundle normally lacks the update keys, so a waiting download leads to the snackbar.
        catchNotificationFromIntent(intent)
        checkAppUpdatedOnPostCreate(savedInstanceState)
    }

    /**
     * Two extras are read: the byte array is built into NotificationDataImp and sent to the
     * broker, and notify_id cancels that notification; getInt returns 0 when the key is absent, so
     * cancel(0) runs for any intent that has extras.
     */
    private fun catchNotificationFromIntent(intent: Intent?) {
        intent?.apply {
            extras?.apply {
                getByteArray("notify_data_bytes_key")
                    ?.let { NotificationDataImp.builder(it) }
                    ?.let { vm.sendNotifyToBroker(it) }
            }
        }
        intent?.apply {
            extras?.apply {
                getInt("notify_id").run(NotificationManagerCompat.from(applicationContext)::cancel)
            }
        }
    }

    override fun onDestroy() {
        eventBus.unregister(this)
        super.onDestroy()
    }

    private fun catchNotificationEvent(notify: NotificationDataImp) {
        // The helper decides whether the notification should be opened elsewhere; when it returns
        // true this activity is finished.
        if (NotificationNavigationHelper(applicationContext, preferenceStorage).parsNotificationData(notify))
            finish()
    }

    /**
     * The update notification's SINGLE_TOP intent arrives here, and its extras tell
     * checkAppUpdatedOnPostCreate which notification to cancel and whether to complete the install
     * at once.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        catchNotificationFromIntent(intent)
        checkAppUpdatedOnPostCreate(intent?.extras)
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks vmHint whether the toolbar hints should be offered again.
        vmHint.startHintMainView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A menu item whose id matches a destination navigates there; any other item falls back to
        // the default handling.
        return item.onNavDestinationSelected(findNavController(R.id.hostFragment)) || super.onOptionsItemSelected(item)
    }

    override fun updateUiBottomNav() {
        vm.updateShowBottomNavTrading()
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.hostFragment).navigateUp()
    }

    /**
     * Setting selectedItemId runs the item-selected listener, so these tab selectors go through
     * the same analytics and navigation branches as a tap.
     */
    override fun selectTradeTab() {
        binding?.bottomNavigation?.selectedItemId = R.id.trading
    }

    override fun selectHomeTab() {
        binding?.bottomNavigation?.selectedItemId = R.id.homeGraph
    }

    override fun selectProfileWithIdSubFragmentTab() {
        binding?.bottomNavigation?.selectedItemId = R.id.profile
    }

    override fun selectMoreTab() {
        binding?.bottomNavigation?.selectedItemId = R.id.moreGraph
    }

    override fun selectContactUsTab() {
        binding?.bottomNavigation?.selectedItemId = R.id.contactusGraph
    }

    override fun selectDemoTab() {
        binding?.bottomNavigation?.selectedItemId = R.id.demo_trading
    }

    /**
     * Hints are anchored on bar items, so hiding the bar also dismisses the activity's hint; the
     * More badge is then re-placed or hidden.
     */
    override fun toggleBottomBarVisibility(isVisible: Boolean) {
        binding?.apply {
            bottomLine.toggleVisibility(isVisible)
            bottomNavigation.toggleVisibility(isVisible)
        }
        if (isVisible.not()) closeHintMainView()
        checkShowInformer()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the FCM subscription is requested again each time the activity
        // becomes visible.
        vm.subscriptionNotificationFcm(applicationContext)
    }

    override fun onStop() {
        super.onStop()
        // A hint left open would point at a view that is no longer shown, so it is dismissed when
        // the activity stops.
        closeHintMainView()
    }

    /**
     * isVisible is not read; the device id alone is forwarded to the view model.
     */
    override fun toggleSheetsListener(isVisible: Boolean, deviceId: String) {
        vm.updateIsShowAppRatingSystem(deviceId)
    }

    @Subscribe
    fun onEvent(event: UpdateApp) {
        // The current activity is finished before UpdateAppActivity starts, so Back cannot return
        // here.
        finish()
        startActivity(intentFor<UpdateAppActivity>())
    }

    @Subscribe
    fun onEvent(event: InvalidTokenEvent) {
        // The session is ended before navigating to login, so the login screen opens with no auth
        // state left.
        vm.finishSessionAuth(applicationContext)
        navController.navigate(HomeViewDirections.actionGlobalToLoginView())
    }

    @Subscribe
    fun onEvent(event: LogOutEvent) {
        logOut()
    }

    private fun logOut() {
        // Finishing and starting a new MainView gives a fresh back stack and a new onCreate, which
        // also increments the start counters.
        vm.finishSessionAuth(applicationContext)
        finish()
        startActivity(intentFor<MainView>())
    }

    fun showEstimateAppGooglePlay() {
        // The rating flag is set to true when the review flow completes and to false when the
        // request or the flow fails; failures of the request are also logged.
        val manager: ReviewManager = ReviewManagerFactory.create(this)
        val request: Task<ReviewInfo> = manager.requestReviewFlow()

        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener {
                    vm.preferenceStorage.setSetRatingForApp(true)
                }
                    .addOnFailureListener {
                        vm.preferenceStorage.setSetRatingForApp(false)
                    }
            } else {
                val exception = task.exception?.localizedMessage
                vm.preferenceStorage.setSetRatingForApp(false)
                Timber.e("showEstimateAppGooglePlay \n %s", exception)
            }
        }
    }

    override fun closeDialogHint(disableHint: Boolean) {
        // The activity's own hint is closed first; then every nested DialogHintManager closes its
        // hint through the default argument, and only the activity's flag is changed by
        // disableHint.
        closeHintMainView()
        if (disableHint) enableShowHint = false
        // Closes hints shown by any nested fragment
        fun closeHintInFragment(fm: FragmentManager) {
            for (fragment in fm.fragments) {
                (fragment as? DialogHintManager)?.closeDialogHint()
                closeHintInFragment(fragment.childFragmentManager)
            }
        }
        closeHintInFragment(supportFragmentManager)
    }

    private fun closeHintMainView() {
        // The local copy lets the null and isAdded checks and the dismiss call use the same
        // object; an exception from dismiss is only logged.
        val dialogHint = dialogHint
        if (dialogHint != null && dialogHint.isAdded) {
            try {
                dialogHint.dismiss()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Shared by the launch check, the post-create check and startUpdateApp; updateAppListener is
     * registered once and reused by later startUpdateApp calls.
     */
    var appUpdateManager: AppUpdateManager? = null
    var updateAppListener: InstallStateUpdatedListener? = null

    private fun checkUpdatedAppOnCreated() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            Timber.e("checkAppUpdated appUpdateInfo.updateAvailability() = ${appUpdateInfo.updateAvailability()}")
            // Both an available update and one already started through this flow are reported to
            // the view model as available.
            if (appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE ||
                appUpdateInfo.updateAvailability() == DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                Timber.e("app update available priority = ${appUpdateInfo.updatePriority()}")
                // update available
                vm.isUpdateAppAvailable(true)
            } else vm.isUpdateAppAvailable(false)
        }
    }

    private fun checkAppUpdatedOnPostCreate(extras: Bundle?) {
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            Timber.e("checkAppUpdatedOnPostCreate appUpdateInfo.installStatus() = ${appUpdateInfo.installStatus()}")
            Timber.e("checkAppUpdatedOnPostCreate appUpdateInfo.availableVersionCode() = ${appUpdateInfo.availableVersionCode()}")
            // Acts only when an update has finished downloading: the notification named in the
            // extras is cancelled, then the install completes at once if the extras ask for it,
            // otherwise the snackbar offers it.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                extras?.run {
                    getInt(KEY_NOTIFY_NOTIFICATION_ID).run(NotificationManagerCompat.from(applicationContext)::cancel)
                }
                if (extras?.getBoolean(KEY_NOTIFY_IS_START_APP_UPDATE, false) == true) {
                    appUpdateManager?.completeUpdate()
                } else snackbarForCompleteAppUpdated()
            }
        }
    }

    private fun snackbarForCompleteAppUpdated(notificationHandler: (() -> Unit)? = null) {
        // LENGTH_INDEFINITE is replaced by a 60000 ms duration, so the snackbar stays for 60
        // seconds; its action runs the optional handler, such as cancelling the progress
        // notification, before completing the update.
        Snackbar
            .make(
                findViewById(R.id.flFragmentContainer),
                getString(R.string.update_app_snackbar_downloaded_completed),
                Snackbar.LENGTH_INDEFINITE
            )
            .setAction(getString(R.string.update_app_download_completed_action)) {
                notificationHandler?.run { invoke() }
                appUpdateManager?.completeUpdate()
            }
            .apply { duration = 60000 }
            .show()
    }

    private fun startUpdateApp() {
        // Creates the manager if onCreate did not, so this works whichever path asks for the
        // update first.
        if (appUpdateManager == null) appUpdateManager = AppUpdateManagerFactory.create(this)

        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            Timber.e("checkAppUpdated appUpdateInfo.updateAvailability() = ${appUpdateInfo.updateAvailability()}")
            if (appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE) {
                Timber.e("app update available priotiry = ${appUpdateInfo.updatePriority()}")
                // Ref.ObjectRef is a mutable holder the listener lambda can capture: the first
                // DOWNLOADING event creates and posts the notification, later ones update it.
                val notificationBuilder = Ref.ObjectRef<NotificationCompat.Builder>()
                val notificationManager = NotificationManagerCompat.from(applicationContext)
                // A random id from 0 to 9999; the listener captures it along with the builder when
                // it is first registered.
                val notificationId = (Math.random() * 10000).toInt()
                if (updateAppListener == null) {
                    updateAppListener = InstallStateUpdatedListener { installState ->
                        if (installState.installStatus() == InstallStatus.DOWNLOADING) {
                            val bytesDownloaded = installState.bytesDownloaded()
                            val totalBytesToDownload = installState.totalBytesToDownload()
                            if (notificationBuilder.element == null) {
                                val intent = Intent(applicationContext, MainView::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                // Both pending intents use request code 0 and the same component,
                                // and FLAG_UPDATE_CURRENT makes the later one's extras replace the
                                // earlier ones.
                                val pendingIntent = PendingIntent.getActivity(
                                    applicationContext,
                                    0,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                )
                                notificationBuilder.element = NotificationCompat.Builder(
                                    applicationContext,
                                    "appUpdateChannelId"
                                )
                                    .setSmallIcon(R.drawable.ic_tool_bar_logo)
                                    .setContentTitle(getString(R.string.update_app_notify_title))
                                    .setContentText(getString(R.string.update_app_notify_start))
                                    .setOngoing(false)
                                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                                    .setContentIntent(pendingIntent)
                                notificationManager.notify(notificationId, notificationBuilder.element!!.build())
                            } else {
                                notificationBuilder.element?.run {
                                    val totalBytes = totalBytesToDownload.toFloat()
                                    // Progress is a fraction scaled to a 10000-step bar; e.g. 25
                                    // MB of 100 MB gives 0.25, setProgress(10000, 2500) and a text
                                    // of 25; with 0 total bytes, 0/0 is NaN and toInt gives 0.
                                    val progress = bytesDownloaded / totalBytes
                                    setProgress(10000, (10000 * progress).toInt(), false)
                                    setContentText(
                                        String.format(
                                            getString(R.string.update_app_notify_process),
                                            (progress * 100).toInt()
                                        )
                                    )
                                    notificationManager.notify(notificationId, build())
                                }
                            }
                        } else if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                            // When the download finishes, the snackbar's action also cancels the
                            // notification, and the notification gains an action whose intent
                            // carries the flags that make onNewIntent complete the install.
                            snackbarForCompleteAppUpdated { notificationManager.cancel(notificationId) }
                            val intent = Intent(applicationContext, MainView::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            intent.putExtras(
                                bundleOf(
                                    KEY_NOTIFY_IS_START_APP_UPDATE to true,
                                    KEY_NOTIFY_NOTIFICATION_ID to notificationId
                                )
                            )
                            val pendingIntent = PendingIntent.getActivity(
                                applicationContext,
                                0,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                            notificationBuilder.element?.run {
                                setProgress(0, 0, false)
                                setContentText(getString(R.string.update_app_notify_full_downloaded))
                                setOngoing(false)
                                setAutoCancel(true)
                                setPriority(NotificationCompat.PRIORITY_HIGH)
                                addAction(
                                    R.drawable.ic_arrow_back,
                                    getString(R.string.update_app_download_completed_action),
                                    pendingIntent
                                )
                                notificationManager.notify(notificationId, build())
                            }
                        }
                    }
                    // The null check above keeps this to one registration for the activity's
                    // lifetime, even if startUpdateApp is called again.
                    appUpdateManager?.registerListener(updateAppListener!!)
                }
                appUpdateManager?.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    APP_UPDATE_REQUEST_CODE
                )
                // Runs after the flexible flow starts, in the activity's lifecycle scope, so it is
                // cancelled when the activity is destroyed.
                lifecycleScope.launch { startUpdateAppRoutine(this@MainView) }
            } else if (appUpdateInfo.updateAvailability() == DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // For an update already under way, the info is fetched again: a finished download
                // is installed at once, and a running one shows a one-button dialog.
                appUpdateManager?.appUpdateInfo?.addOnSuccessListener {
                    if (it.installStatus() == InstallStatus.DOWNLOADED) {
                        appUpdateManager?.completeUpdate()
                    } else if (it.installStatus() == InstallStatus.DOWNLOADING) {
                        DialogTwoButton(
                            this@MainView,
                        ).apply {
                            setTitle(getString(R.string.update_app_already_start_dialog_title))
                            setBtn2Text(getString(R.string.ok))
                            setBtn2ClickListener { startUpdateAppDialogClick(it) }
                            setOneBtn2()
                            setCanceledOnTouchOutside(true)
                        }.show()
                    }
                }
            }
        }
    }

    override fun checkShowInformer() {
        if (vm.isInfoMore.value == true) {
            // Places the badge over the More item: centre of the item plus 1 dp across, and centre
            // minus the status bar height and 19 dp down; e.g. x 800, width 200, y 2200, height
            // 150, status bar 80 give x = 900 plus 1 dp and y = 2195 minus 19 dp.
            val location = IntArray(2)
            val moreGraph: View? = findViewById(R.id.moreGraph)
            moreGraph?.getLocationOnScreen(location)
            val x = location[0] + (moreGraph?.width ?: 0) / 2 + 1.dpToPx()
            val y = location[1] - getStatusBarHeight() + (moreGraph?.height ?: 0) / 2 - 19.dpToPx()
            binding?.moreInformer?.apply {
                this.x = x.toFloat()
                this.y = y.toFloat()
            }
            // The badge is shown only when the More item and the whole bar are visible; otherwise
            // it is removed from layout.
            if (
                binding?.bottomNavigation?.menu?.findItem(R.id.moreGraph)?.isVisible == true &&
                binding?.bottomNavigation?.visibility == View.VISIBLE
            ) {
                binding?.moreInformer?.visible()
            } else {
                binding?.moreInformer?.gone()
            }
        } else {
            binding?.moreInformer?.gone()
        }
    }

    private fun prepareBottomSheetLayout() {
        // The Compose content is set once here and starts hidden; the isShowBottomSheet observer
        // only switches visibility.
        binding?.bottomSheetLayout?.visibility = View.GONE
        binding?.bottomSheetLayout?.setContent {
            BottomSheetLayout(
                viewModel = vm,
                onClose = { bottomSheetClose(this) },
                onAction = { bottomSheetAction(this, it) }
            )
        }
    }

    /**
     * Returns true only when an open sheet was actually closed, so a caller can consume the event;
     * a null value or a closed sheet gives false. Closing also turns hints back on.
     */
    override fun closeBottomSheetLayout(): Boolean =
        vm.isShowBottomSheet.value?.first?.let { if (it) {
            vm.setIsShowBottomSheet(false to null)
            binding?.bottomSheetLayout?.visibility = View.GONE
            enableShowHint = true
            true
        } else false } ?: false

    private fun checkRatingOnScreenAvailable(): Boolean {
        // The rating sheet is allowed only on the home and account container destinations, matched
        // by label; a null label or any other destination gives false.
        val termsRatingOnScreen = listOf<CharSequence?>(
            getString(R.string.fragment_label_home_view),
            getString(R.string.fragment_label_account_container_view),
        )

        return termsRatingOnScreen.contains(navController.currentDestination?.label)
    }

    override fun closeGoldBannerWidget() {
        vm.closeGoldBannerWidget()
    }

    override fun updateUserProfileData() {
        vm.updateUserProfileData()
    }

    /**
     * Exactly one launcher alias, com.valvonix.<enum name>, is left enabled and all the others are
     * disabled. DONT_KILL_APP keeps the running process alive while this changes.
     */
    private fun setAppLauncherIcon(appLauncherIcon: AppLauncherIcon) {
        val manager = packageManager

        AppLauncherIcon.values().forEach {
            // The package name is written out here rather than read from the context, so aliases
            // are looked up under com.valvonix even if the application id differs.
            val componentName = ComponentName("com.valvonix", "com.valvonix.${it.name}")
            val state =
                if (it == appLauncherIcon) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                else PackageManager.COMPONENT_ENABLED_STATE_DISABLED

            manager.setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP)
        }
    }

    companion object {
        /**
         * Key of the navigation state bundle written in onSaveInstanceState and read in onCreate
         * and onRestoreInstanceState.
         */
        const val NAV_STATE = "NAV_STATE"
        /**
         * Request code passed to startUpdateFlowForResult for the flexible update flow.
         */
        private const val APP_UPDATE_REQUEST_CODE = 2000
        const val EXTRA_USER_AUTHORIZED = "EXTRA_USER_AUTHORIZED"
        private const val CHECK_PIN_REQUEST_CODE = 65000
        private const val REQUEST_CODE_CREATE_PIN = 2045

        /**
         * Extra keys put on the update notification's intent and read back by
         * checkAppUpdatedOnPostCreate.
         */
        private const val KEY_NOTIFY_NOTIFICATION_ID = "KEY_NOTIFY_NOTIFICATION_ID"
        private const val KEY_NOTIFY_IS_START_APP_UPDATE = "KEY_NOTIFY_IS_START_APP_UPDATE"
        private const val DAYS_FOR_FLEXIBLE_UPDATE = 1
        private const val LAST_DAYS_FOR_FLEXIBLE_UPDATE = 10
    }
}
