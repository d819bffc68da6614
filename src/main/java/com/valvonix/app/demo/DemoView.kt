/*
 * Hosts a trading page in a WebView and runs a step-by-step lesson tour over it by injecting
 * JavaScript into the page. Lesson flags from DemoLessonsVM trigger showHintOnWebView. Its script
 * finds one page element and reports the element's rectangle and visibility through the DemoView
 * bridge into hintsPosition. The result callback then either places a DialogHintView over that
 * spot and starts the next step, or hands the step back to the lesson model for another try.
 * Separate scripts poll the deal history for a first buy or sell for DemoVM, and press the page's
 * symbols button, reloading the page when they cannot. The bridge is registered before the first
 * load so the page can reach it, and stored positions are cleared whenever the tour ends or the
 * page is navigated.
 */
package com.valvonix.app.demo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.navigation.navArgs
import com.valvonix.R
import com.valvonix.app.demo.lesson.DemoLessonsVM
import com.valvonix.app.demo.lesson.DialogDemoLessons
import com.valvonix.app.demo.lesson.DialogDemoLessonsEnd
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.unclassifiedcommonmodels.RequestEvent
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.core.util.ext.enableCookies
import com.valvonix.core.util.ext.getStatusBarHeight
import com.valvonix.databinding.ViewDemoBinding
import com.valvonix.feature.common.presentation.NoInternetManager
import com.valvonix.feature.common.presentation.SoftModeMonitor
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.webview.WebViewClientWithRequestEvent
import com.valvonix.hint.enums.Hint
import com.valvonix.hint.view.DialogHintVM
import com.valvonix.hint.view.DialogHintView
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Fragment built on BaseFragment with the view_demo layout id. The same instance is passed as the
 * scroll monitor, fragment and dialog hint manager to DialogHintView, and as the JavaScript bridge
 * object to the WebView. Hint placement, the bridge callback and the dialog checks therefore all
 * read and write this object's fields, hintsPosition and dialogDemoLessons above all.
 */
class DemoView :
    BaseFragment(R.layout.view_demo) {

    /**
     * Lesson-tour model. Each isShowLesson01HintNN flag and the end-step flag it exposes starts
     * one measurement pass in showHintOnWebView. The switchOff, start and repeat calls made in
     * that method's callback move the tour forward or hand a step back. It is internal rather than
     * private, so other classes in the module can reach the same instance.
     */
    internal val vmHintDemoLessons: DemoLessonsVM by viewModel()
    /**
     * Screen model that Koin creates with the fragment's arguments Bundle as its parameter. It
     * supplies demoUrl and url for loadData, the isTrading flag for the toolbar title and trade
     * event, the preference storage read by the menu, and the first-deal polling flag with its
     * start, switch-off and event methods.
     */
    override val vm by viewModel<DemoVM> { parametersOf(arguments) }
    /**
     * Model for the general hint dialogs. Its isShowHintLessonsStart flag leads to the
     * lessons-start hint anchored on the toolbar's lessons item. onResume calls its
     * startHintDemoView, and the lessons menu click calls checkSendLessonsStartAfterHintEvent.
     */
    private val vmHint by viewModel<DialogHintVM>()
    /**
     * Safe Args wrapper over the arguments Bundle, read lazily. isDemo chooses the demo URL, the
     * toolbar title, the menu and whether first-deal polling starts. isNeedStartLessons opens the
     * lessons dialog shortly after the view is created. Reading it on a fragment without arguments
     * throws IllegalStateException.
     */
    private val args: DemoViewArgs by navArgs()

    /**
     * Backing field for the view binding. onCreateView sets it and onDestroyView sets it back to
     * null, so the fragment holds no reference to the WebView or the toolbar while it has no view,
     * for example while it sits on the back stack.
     */
    private var _binding: ViewDemoBinding? = null
    /**
     * Nullable accessor. Callers read it with ?. so WebView result callbacks, delayed runnables
     * and observers that run after onDestroyView find no views and do nothing instead of throwing.
     */
    private val binding: ViewDemoBinding? get() = _binding

    /**
     * Latest rectangle reported for each hint, in WebView pixels. saveWebViewElementPosition
     * writes it from inside the hint scripts, and the same hint's evaluateJavascript callback
     * reads it. An entry stays until the map is cleared, which happens when the end dialog opens
     * and after each symbols-navigation attempt. A new report for the same hint overwrites the old
     * entry.
     */
    private val hintsPosition: MutableMap<Hint, WebViewElementPosition> = mutableMapOf()

    /**
     * Nothing in this class assigns it, and it is private, so the override below keeps answering
     * false for this screen.
     */
    private var isShowBottomBar = false
    override fun isShowBottomBar(): Boolean = isShowBottomBar

    /**
     * Last lessons dialog shown, either the DialogDemoLessons list or the DialogDemoLessonsEnd
     * summary. While it reports isVisible, showHintOnWebView does not place a hint and hands the
     * step back to the lesson model instead.
     */
    private var dialogDemoLessons: DialogFragment? = null

    /**
     * Menu last passed to onCreateOptionsMenu, kept in an internal field so other classes in the
     * module can reach it.
     */
    internal var mMenu: Menu? = null

    companion object {

        /**
         * Delay in milliseconds, 2000 ms, between onViewCreated and opening the lessons dialog
         * when the arguments ask for lessons at start.
         */
        const val loadInterval = 2000L
    }

    //#region life cycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class creates its view first, and !! throws if it returns null. That view is
        // not used as this fragment's view. The root returned below comes from the binding
        // inflated on the next line.
        super.onCreateView(inflater, container, savedInstanceState)!!
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself. Attaching it here as well would add the view twice.
        _binding = ViewDemoBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so !! cannot fail here.
        return binding?.root!!
    }

    /**
     * Pairs with onCreateView: the views go away but the fragment may live on, so references to
     * them must be dropped here.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // After this, binding yields null and every ?. chain in the class becomes a no-op. This
        // includes callbacks still queued in the WebView.
        _binding = null
    }

    /**
     * Lint suppression for turning on JavaScript in setupWebView, which this method calls. Every
     * injected script and the DemoView bridge depend on it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // First-deal polling. Whenever DemoVM sets this flag to true, one history scan runs in the
        // page. The scan's result either ends polling or asks the model to check again.
        observe(vm.isCheckFirstDemoDeal) {
            // Compared with true so that both false and a null LiveData value are ignored. The
            // same pattern guards every observer in this method.
            if (it == true)
                checkFirstDemoDealOnWebView()
        }
        // Lessons-start hint, driven by the general hint model rather than by the lesson tour.
        observe(vmHint.isShowHintLessonsStart) {
            if (it == true) {
                // Anchors the lessons-start hint on the toolbar's lessons menu item. The lookup
                // gives null when the demo menu was not inflated. The result goes into the
                // inherited dialogHint field. The callbacks passed in open the lessons dialog,
                // call startHintDemoView again and call checkSendLessonsStartAfterHintEvent. The
                // soft-mode and no-internet monitors are the host activity when it implements
                // those interfaces, and null otherwise.
                dialogHint = DialogHintView.checkRunHintDialog(
                    context,
                    requireActivity().supportFragmentManager,
                    Hint.DEMO_TRADING_LESSONS,
                    activity?.findViewById<View>(R.id.actionLessons),
                    softModeMonitor = requireActivity() as? SoftModeMonitor,
                    scrollMonitor = this,
                    isCheckScroll = false,
                    fragment = this,
                    dialogHintManager = this,
                    runOnCloseActionCallback = { openLessonDialog() },
                    runRestoreCallback = { vmHint.startHintDemoView() },
                    runClearDataCallback = { vmHint.checkSendLessonsStartAfterHintEvent() },
                    noInternetManager = activity as? NoInternetManager
                )
            }
        }

        //#region lesson hints
        observe(vmHintDemoLessons.isShowLesson01Hint01) {
            // Each of the six lesson flags below leads to one measurement pass in
            // showHintOnWebView. Which flag is set comes from the switchOff, start and repeat
            // calls that the previous pass made, so the steps run one after another: 01, 02, 03,
            // 04, 05, then the end step.
            if (it == true) {
                // Step one measures the row of the symbols table whose name is EURUSD.
                showHintOnWebView(Hint.DEMO_TRADING_LESSON01_HINT01)
            }
        }
        observe(vmHintDemoLessons.isShowLesson01Hint02) {
            // Step two measures the first enabled blue order-dialog button.
            if (it == true) {
                showHintOnWebView(Hint.DEMO_TRADING_LESSON01_HINT02)
            }
        }
        observe(vmHintDemoLessons.isShowLesson01Hint03) {
            // Step three measures the trade button in the page bar.
            if (it == true) {
                showHintOnWebView(Hint.DEMO_TRADING_LESSON01_HINT03)
            }
        }
        observe(vmHintDemoLessons.isShowLesson01Hint04) {
            // Step four measures the EURUSD row inside the trade table.
            if (it == true) {
                showHintOnWebView(Hint.DEMO_TRADING_LESSON01_HINT04)
            }
        }
        observe(vmHintDemoLessons.isShowLesson01Hint05) {
            // Step five measures the first enabled long yellow small order-dialog button.
            if (it == true) {
                showHintOnWebView(Hint.DEMO_TRADING_LESSON01_HINT05)
            }
        }
        observe(vmHintDemoLessons.isShowEndLesson01) {
            // End step measures the balance element. When it passes, the callback opens the end
            // dialog through the lesson model instead of placing a hint.
            if (it == true) {
                showHintOnWebView(Hint.DEMO_TRADING_END_LESSON01)
            }
        }
        // Set by showEndHintDialog, which the result callback calls once the balance element
        // passed its checks.
        observe(vmHintDemoLessons.isShowEndHintDialog) {
            if (it == true) {
                // The end summary is a new dialog each time and lives on the child fragment
                // manager, so it belongs to this fragment rather than to the activity.
                val dialogHintFragment = DialogDemoLessonsEnd()
                dialogHintFragment.show(childFragmentManager, "DialogDemoLessonsEnd")
                // Reset at once, because LiveData hands its last value to each new observer.
                // Without the reset, a recreated view would show the end dialog a second time.
                vmHintDemoLessons.resetShowEndHintDialog()

                // The tour is over, so old rectangles are dropped. A restarted tour cannot then
                // reuse positions measured before.
                hintsPosition.clear()
                // Kept so the visibility check in showHintOnWebView holds back lesson hints while
                // the summary is on screen.
                dialogDemoLessons = dialogHintFragment
            }
        }
        // Navigation request from the lesson model. The script below tries to open the page's
        // symbols view, and the callback reloads the page when that fails.
        observe(vmHintDemoLessons.isNeedNavigateSymbols) {
            if (it == true) {
                // The script scans the direct children of body. If a child's whole className
                // equals a listDisplayNone entry and its inline style.display is not none, it
                // returns the string 'false' and presses nothing. Otherwise it dispatches a
                // bubbling, non-cancelable event of type touchclick, not a native click, to the
                // first element with all classes page-bar-button iconed button symbols, and
                // returns 'true'. With no such element it also returns 'false'. The leading
                // javascript: is parsed as a statement label, so the function still runs.
                binding?.aWebView?.evaluateJavascript(
                    "javascript:(function(){\n" +
                            "                            \n" +
                            "                            console.log('jsPressBtnQuotes')\n" +
                            "                            \n" +
                            "                            /*Проверяем что открыто окно c нижнем тулбаром, что поверх нет диалоговых окон*/\n" +
                            "                            var checkDisplayNoneWindow = true\n" +
                            "                            var listDisplayNone = [ 'loader',\n" +
                            "                                                    /*'page-block navigator-bar',*/\n" +
                            "                                                    /*'page-block toolbar blue',*/\n" +
                            "                                                    /*'page-block settings-block',*/\n" +
                            "                                                    'mobile-window sub hidden',\n" +
                            "                                                    'mobile-window sub',\n" +
                            "                                                    \n" +
                            "                                                    /*'page-text journal-hot-message hidden',*/\n" +
                            "                                                    'page-text journal-hot-message',\n" +
                            "                                                    \n" +
                            "                                                    /*'mobile-symbols-table full',*/\n" +
                            "                                                    /*'mobile-symbols-table',*/\n" +
                            "                                                    'mobile-symbols-table full edit',\n" +
                            "                                                    'mobile-symbols-table edit',\n" +
                            "                                                    \n" +
                            "                                                    'mobile-window filter symbols-config-window sub hidden',\n" +
                            "                                                    'mobile-window filter symbols-config-window sub',\n" +
                            "                                                    'mobile-window filter symbols-config-window',\n" +
                            "                                                    'mobile-window filter symbols-config-window thin',\n" +
                            "                                                    'mobile-window filter symbols-config-window back',\n" +
                            "                                                    \n" +
                            "                                                    'mobile-window symbols-config-window sub hidden',\n" +
                            "                                                    'mobile-window symbols-config-window sub',\n" +
                            "                                                    \n" +
                            "                                                    'page-chart',\n" +
                            "                                                    'page-text chart-placeholder',\n" +
                            "                                                    \n" +
                            "                                                    /*'page-text loader chart hidden',*/\n" +
                            "                                                    'page-text loader chart',\n" +
                            "                                                    'page-text loader',\n" +
                            "                                                    \n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub done hidden',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub done',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window',\n" +
                            "                                                                                                                \n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub hidden',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window',\n" +
                            "                                                    \n" +
                            "                                                    /*'page-text trade-title',*/\n" +
                            "                                                    'page-text trade-placeholder',\n" +
                            "                                                    /*'mobile-trade-table empty',*/\n" +
                            "                                                    /*'mobile-trade-table',*/\n" +
                            "                                                    'page-text history-placeholder',\n" +
                            "                                                    /*'mobile-history-table deals',*/\n" +
                            "                                                    /*'mobile-history-table orders empty',*/\n" +
                            "                                                    /*'mobile-history-table positions',*/\n" +
                            "                                                    \n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub right hidden',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub right',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window',\n" +
                            "                                                    \n" +
                            "                                                    'mobile-window mobile-combobox-popup-window accounts-window sub add hidden',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window accounts-window sub add',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window accounts-window sub',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window accounts-window',\n" +
                            "                                                    \n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub hidden',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window',\n" +
                            "                                                    \n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub demo-form-window complete hidden',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub demo-form-window complete',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub demo-form-window',\n" +
                            "                                                    \n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub right demo-form-window hidden',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub right demo-form-window',\n" +
                            "                                                    \n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
                            "                                                    \n" +
                            "                                                    'mobile-window indicators-window sub add mobile-combobox-popup-window hidden',\n" +
                            "                                                    'mobile-window indicators-window sub add mobile-combobox-popup-window',\n" +
                            "                                                    \n" +
                            "                                                    'mobile-window indicators-window sub mobile-combobox-popup-window hidden',\n" +
                            "                                                    'mobile-window indicators-window sub mobile-combobox-popup-window',\n" +
                            "                                                    \n" +
                            "                                                    'mobile-window indicators-window sub mobile-combobox-popup-window done hidden',\n" +
                            "                                                    'mobile-window indicators-window sub mobile-combobox-popup-window done',\n" +
                            "                                                    \n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub right',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window sub',\n" +
                            "                                                    'mobile-window mobile-combobox-popup-window',\n" +
                            "                                                    \n" +
                            "                                                    'mobile-window books-window sub right hidden',\n" +
                            "                                                    'mobile-window books-window sub right',\n" +
                            "                                                    'mobile-window books-window sub',\n" +
                            "                                                    'mobile-window books-window',\n" +
                            "                                                    \n" +
                            "                                                    'menu hidden',\n" +
                            "                                                    'menu',\n" +
                            "                                                    \n" +
                            "                                                    'mobile-window order-dialog-window sub hidden',\n" +
                            "                                                    'mobile-window order-dialog-window sub',\n" +
                            "                                                    'mobile-window order-dialog-window sub done',\n" +
                            "                                                    'mobile-window order-dialog-window sub done hidden',                                                            \n" +
                            "                                                    'mobile-window order-dialog-window sub error',\n" +
                            "                                                    'mobile-window order-dialog-window',\n" +
                            "                                                    \n" +
                            "                                                    'mobile-window sub',\n" +
                            "                                                    ];\n" +
                            "                            \n" +
                            "                            var bodyChildrenElements = document.body.children; \n" +
                            "                            for (var j = 0; j < bodyChildrenElements.length; j++) {\n" +
                            "                                var curElement = bodyChildrenElements[j];\n" +
                            "                                \n" +
                            "                                /*console.log(curElement.className)*/\n" +
                            "                                \n" +
                            "                                if (listDisplayNone.indexOf(curElement.className) >= 0) {\n" +
                            "                                    if (curElement.style.display != 'none') {\n" +
                            "                                        console.log('checkDisplayNoneWindow = false for ' + curElement.className);\n" +
                            "                                        checkDisplayNoneWindow = false;\n" +
                            "                                        break;\n" +
                            "                                    }\n" +
                            "                                }                                        \n" +
                            "                            }\n" +
                            "                            console.log('checkDisplayNoneWindow = ' + checkDisplayNoneWindow);\n" +
                            "                            \n" +
                            "                            var returnValue = 'false'\n" +
                            "                            \n" +
                            "                            if (!checkDisplayNoneWindow) {\n" +
                            "                                return returnValue\n" +
                            "                            }                            \n" +
                            "                            \n" +
                            "                            function eventFire(el, etype){\n" +
                            "                              if (el.fireEvent) {\n" +
                            "                                el.fireEvent('on' + etype);\n" +
                            "                              } else {\n" +
                            "                                var evObj = document.createEvent('Events');\n" +
                            "                                evObj.initEvent(etype, true, false);\n" +
                            "                                el.dispatchEvent(evObj);\n" +
                            "                              }\n" +
                            "                            }      \n" +
                            "                                                  \n" +
                            "                            /*var elements0 = document.getElementsByClassName(\"page-bar-button iconed button left\");\n" +
                            "                            for (var i = 0; i < elements0.length; i++) {\n" +
                            "                               \n" +
                            "                               console.log('jsPressBtnQuotes 0 ' + elements0[i].className)\n" +
                            "                               \n" +
                            "                               eventFire(elements0[i], 'touchclick');\n" +
                            "                               eventFire(elements0[i], 'click');\n" +
                            "                               break;\n" +
                            "                            }*/\n" +
                            "                            \n" +
                            "                            var elements1 = document.getElementsByClassName(\"page-bar-button iconed button symbols\");\n" +
                            "                            for (var i = 0; i < elements1.length; i++) {\n" +
                            "                               \n" +
                            "                               console.log('jsPressBtnQuotes 1 ' + elements1[i].className)\n" +
                            "                               \n" +
                            "                               eventFire(elements1[i], 'touchclick');\n" +
                            "                               /*elements1[i].click();*/\n" +
                            "                               returnValue = 'true'\n" +
                            "                               break;\n" +
                            "                            }\n" +
                            "                            \n" +
                            "                            console.log('jsPressBtnQuotes end')\n" +
                            "                            \n" +
                            "                            return returnValue\n" +
                            "                            \n" +
                            "                            })()"
                ) {
                    // evaluateJavascript hands over the result JSON-encoded, so the JS string
                    // false arrives with its quotes as "\"false\"". Both an open overlay and a
                    // missing symbols button lead here. A pressed button arrives as "\"true\"" and
                    // skips the reload.
                    if (it == "\"false\"") {
                        // Switches to the skeleton state, as setupStateView does on first setup,
                        // before the page is loaded again.
                        changeViewState(
                            ViewState.SkeletonViewState,
                            false
                        )
                        // Loads demoUrl or url again through loadData, giving the next navigation
                        // attempt a freshly loaded page.
                        loadData()
                    }

                    // Runs whether or not the press worked, because rectangles measured before
                    // navigating no longer describe the page.
                    hintsPosition.clear()

                    // The lesson model is asked to clear its hint state as well, matching the
                    // local positions just dropped.
                    vmHintDemoLessons.clearLessonHints()

                    // Sets the request flag back to false, so a re-attached observer or a
                    // re-delivered value does not press the button again.
                    vmHintDemoLessons.isNeedNavigateSymbols.postValue(false)
                }
            }
        }
        //#endregion

        if (args.isDemo) {
            // Demo arguments report false to onTradeEvent no matter what the model holds.
            vm.onTradeEvent(false)
        } else {
            // Other arguments pass the model's own isTrading value, the same value the toolbar
            // title uses.
            vm.onTradeEvent(vm.isTrading)
        }

        // Configures the WebView and already starts the first page load, before the next call
        // hands the state views to the base class.
        binding?.aWebView?.let { setupWebView(it) }
        // Gives the base class its content, skeleton and shimmer views and applies the current
        // view state.
        setupStateView()
        // Sets up the custom toolbar only when the toolbar binding exists.
        binding?.toolbar?.toolbar?.let { setupToolbar(it) }

        // Opens the lessons list on its own when the navigation arguments ask for lessons at
        // start.
        if (args.isNeedStartLessons) {
            // Waits loadInterval, 2000 ms, before opening the dialog. The isAdded check skips it
            // if the fragment was removed in the meantime, since childFragmentManager throws on a
            // fragment that is no longer attached.
            postDelayed(loadInterval) {
                if (isAdded) openLessonDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, not only the first, so returning to this screen runs the general
        // hint start again.
        vmHint.startHintDemoView()

        if (args.isDemo) {
            // First-deal polling starts only for demo arguments. The observer on
            // isCheckFirstDemoDeal then runs the history scan each time the model raises that
            // flag.
            vm.startCheckFirstDemoDeal()
        }
    }
    //#endregion

    private fun setupStateView() {
        // The base class switches between these three views in changeViewState. They must be set
        // before the state call below has anything to show.
        mainView = binding?.aWebView
        skeletonView = binding?.skeletonLayout
        shimmerFrameLayout = binding?.shimmerFrameLayoutView

        // Restores the state the base class already holds, for example after the view was
        // recreated, and uses the skeleton when no state is set yet.
        changeViewState(currentViewState ?: ViewState.SkeletonViewState, false)
    }

    /**
     * Prepares the WebView for the injected scripts and the bridge, then loads the page. The
     * bridge must be registered before loadData, because an object added with
     * addJavascriptInterface only appears in the page after the next load.
     */
    private fun setupWebView(wvDemo: WebView) {
        // Cookie handling comes from the shared enableCookies extension. onPause flushes cookies
        // later.
        wvDemo.enableCookies()
        val settings: WebSettings = wvDemo.settings
        // Zoom and its on-screen controls are off, keeping page scale fixed so the rectangles the
        // scripts report map to view pixels through one ratio.
        settings.setSupportZoom(false)
        settings.displayZoomControls = false
        // Required by every evaluateJavascript call in this class, and by the pages calling
        // DemoView.saveWebViewElementPosition.
        settings.javaScriptEnabled = true
        // With wide viewport off, the page's layout width follows the WebView width and ignores
        // any viewport meta tag.
        settings.useWideViewPort = false
        // Overview mode is also off, so the page is not zoomed out to fit its content width.
        settings.loadWithOverviewMode = false

        // DOM storage is on so the page can use localStorage and sessionStorage.
        settings.domStorageEnabled = true

        // Empty subclass, so every WebChromeClient callback keeps its default behaviour.
        wvDemo.webChromeClient = object : WebChromeClient() {}

        // Client that turns page-loading progress into RequestEvent values through
        // onChangeRequestEvent.
        wvDemo.webViewClient = object : WebViewClientWithRequestEvent() {

            override fun onChangeRequestEvent(requestEvent: RequestEvent) {
                // Every branch passes the event unchanged to changeViewState. Loaded events in
                // demo and non-demo mode, and all other event kinds, take the same path into the
                // base class's state handling.
                if (requestEvent is RequestEvent.LoadedRequestEvent) {
                    if (args.isDemo) {
                        changeViewState(requestEvent)
                    } else {
                        changeViewState(requestEvent)
                    }
                } else {
                    changeViewState(requestEvent)
                }
            }
        }

        // Registers this fragment under the JavaScript name DemoView, the name every hint script
        // calls. Methods marked @JavascriptInterface, such as saveWebViewElementPosition, become
        // callable from the page. Renaming it means changing the scripts too.
        wvDemo.addJavascriptInterface(this, "DemoView")

        // For non-demo arguments the model receives false through setDemoFromRealAccount before
        // the first load.
        if (!args.isDemo)
            vm.setDemoFromRealAccount(false)
        // First page load. It comes after addJavascriptInterface so the loaded page already has
        // the DemoView bridge.
        loadData()
    }

    private fun setupToolbar(toolbar: Toolbar) {
        if (args.isDemo)
            // Title rule: demo arguments show demo_trading. Other arguments show trading when
            // vm.isTrading is true and demo_trading when it is false.
            binding?.toolbar?.tvTitle?.text = getString(R.string.demo_trading)
        else
            binding?.toolbar?.tvTitle?.text =
                if (vm.isTrading) getString(R.string.trading) else getString(R.string.demo_trading)
        // Custom back arrow. The model records the click first, then back() leaves the screen.
        binding?.toolbar?.ivBack?.setOnClickListener {
            vm.onClickBackEvent()
            back()
        }

        // Needed so onCreateOptionsMenu is called for this fragment. Without it the lessons item
        // would not appear and the lessons-start hint would have no anchor.
        setHasOptionsMenu(true)
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // setDisplayHomeAsUpEnabled(true) puts an up icon on the toolbar. Clearing it leaves
        // ivBack as the only back control.
        toolbar.navigationIcon = null
        // The toolbar's own title is cleared so only tvTitle shows text.
        toolbar.title = null
        // The activity title is cleared too, because once the toolbar is the support action bar it
        // would show that title.
        activity?.title = null
    }

    /**
     * Called from page JavaScript through the DemoView bridge, on the WebView's bridge thread
     * rather than the main thread. Scales a rectangle from page units to WebView pixels and stores
     * it under the hint named by hintName. The page waits for this call to return, so the entry
     * exists by the time the calling script ends and its evaluateJavascript callback reads
     * hintsPosition.
     */
    @JavascriptInterface
    fun saveWebViewElementPosition(
        hintName: String,
        x: Float,
        y: Float,
        width: Float,
        height: Float,
        isVisible: Boolean,
        webViewHeight: Float
    ) {
        // Current WebView height in pixels. Without a binding it is 0, which turns every converted
        // value into 0 for any non-zero page height.
        val wvHeight = binding?.aWebView?.height ?: 0

        // Pixels per page unit, taken from heights only and used for both axes. For example, a
        // 2000 px tall WebView showing a page whose height value is 800 gives 2000 / 800 = 2.5. A
        // webViewHeight of 0 gives an infinite ratio, or NaN when the view height is 0 too.
        val ratio = wvHeight / webViewHeight
        // All four values share the ratio. With 2.5, a left of 12.4 becomes 31.0, a top of 100.2
        // becomes 250.5, a width of 300 becomes 750.0 and a height of 40 becomes 100.0.
        val newXPosition = x * ratio
        val newYPosition = y * ratio
        val newWidthPosition = width * ratio
        val newHeightPosition = height * ratio

        // roundToInt rounds ties toward positive infinity, so 250.5 becomes 251 and 31.0 stays 31.
        // A NaN product, such as 0 times an infinite ratio, makes it throw
        // IllegalArgumentException, and nothing is stored.
        val elementPosition = WebViewElementPosition(
            newXPosition.roundToInt(),
            newYPosition.roundToInt(),
            newWidthPosition.roundToInt(),
            newHeightPosition.roundToInt(),
            isVisible
        )

        // Hint.valueOf needs the exact enum constant name. The scripts send it by putting
        // hint.name in place of their placeholder. Any other name throws IllegalArgumentException
        // and leaves the map unchanged. A second report for the same hint replaces the first.
        hintsPosition[Hint.valueOf(hintName)] = elementPosition
    }

    /**
     * Measures the page element tied to one lesson step. Depending on the page's report, it then
     * shows the hint, opens the end dialog or hands the step back to the lesson model. Two stages
     * run in order: the script calls saveWebViewElementPosition while it runs, and only afterwards
     * does the result callback read hintsPosition and decide.
     */
    private fun showHintOnWebView(hint: Hint) {
        // Without a view there is nothing to measure. The method returns without calling the
        // lesson model at all.
        val wv = binding?.aWebView ?: return

        // Every script shares one frame. height is the largest of the body and root scroll, offset
        // and client heights and is sent as webViewHeight. isVisibleElement needs the truncated
        // top and left to be at least 0, the right edge within the viewport width, and the bottom
        // within the viewport height with 10 px of slack. So in an 800-tall viewport, a bottom of
        // 805.7 gives 805 - 10 = 795 and passes, while 811 gives 801 and fails.
        val script = when (hint) {
            // Scans every tr for a td.symbol holding an element of class name whose text is
            // exactly EURUSD, reports that row's rectangle, and leaves all three loops at once
            // through the exit_loops label. Visibility needs the row inside the viewport and
            // isSymbolsTabVisible: no direct body child whose full className is listed may lack
            // inline display none, and no direct child may have the id disclaimer. Only inline
            // style.display is read. If nothing matches, nothing is reported and the step is
            // retried.
            Hint.DEMO_TRADING_LESSON01_HINT01 -> {
                ("javascript:(function(){\n" +
                        "                            var body = document.body,\n" +
                        "                            html = document.documentElement;\n" +
                        "                        \n" +
                        "                            var height = Math.max( body.scrollHeight, body.offsetHeight, \n" +
                        "                                               html.clientHeight, html.scrollHeight, html.offsetHeight );\n" +
                        "                            function isVisibleElement(element) {\n" +
                        "                                    const rect = element.getBoundingClientRect();\n" +
                        "                                    \n" +
                        "                                    console.log('rect.top = ' + rect.top)\n" +
                        "                                    console.log('rect.left = ' + rect.left)\n" +
                        "                                    console.log('rect.bottom = ' + rect.bottom)\n" +
                        "                                    console.log('window.innerHeight = ' + window.innerHeight)\n" +
                        "                                    console.log('document.documentElement.clientHeight = ' + document.documentElement.clientHeight)\n" +
                        "                                    console.log('rect.right = ' + rect.right)\n" +
                        "                                    console.log('window.innerWidth = ' + window.innerWidth)\n" +
                        "                                    console.log('document.documentElement.clientWidth = ' + document.documentElement.clientWidth)\n" +
                        "                                    \n" +
                        "                                    var res = (\n" +
                        "                                        Math.trunc(rect.top) >= 0 &&\n" +
                        "                                        Math.trunc(rect.left) >= 0 &&\n" +
                        "                                        Math.trunc(rect.bottom) - 10 <= (window.innerHeight || document.documentElement.clientHeight) &&\n" +
                        "                                        Math.trunc(rect.right) <= (window.innerWidth || document.documentElement.clientWidth)\n" +
                        "                                        );\n" +
                        "                                    \n" +
                        "                                    console.log('isVisibleElement return ' + res)    \n" +
                        "                                        \n" +
                        "                                    return res;    \n" +
                        "                                }\n" +
                        "                            function isSymbolsTabVisible() {\n" +
                        "                                    \n" +
                        "                                    var listDisplayNone = [ 'loader',\n" +
                        "                                                            /*'page-block navigator-bar',*/\n" +
                        "                                                            /*'page-block toolbar blue',*/\n" +
                        "                                                            'page-block settings-block',\n" +
                        "                                                            'mobile-window sub hidden',\n" +
                        "                                                            'mobile-window sub',\n" +
                        "                                                            \n" +
                        "                                                            /*'page-text journal-hot-message hidden',*/\n" +
                        "                                                            'page-text journal-hot-message',\n" +
                        "                                                            \n" +
                        "                                                            /*'mobile-symbols-table full',*/\n" +
                        "                                                            /*'mobile-symbols-table',*/\n" +
                        "                                                            'mobile-symbols-table full edit',\n" +
                        "                                                            'mobile-symbols-table edit',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window filter symbols-config-window sub hidden',\n" +
                        "                                                            'mobile-window filter symbols-config-window sub',\n" +
                        "                                                            'mobile-window filter symbols-config-window',\n" +
                        "                                                            'mobile-window filter symbols-config-window thin',\n" +
                        "                                                            'mobile-window filter symbols-config-window back',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window symbols-config-window sub hidden',\n" +
                        "                                                            'mobile-window symbols-config-window sub',\n" +
                        "                                                            \n" +
                        "                                                            'page-chart',\n" +
                        "                                                            'page-text chart-placeholder',\n" +
                        "                                                            \n" +
                        "                                                            'page-text loader chart hidden',\n" +
                        "                                                            'page-text loader chart',\n" +
                        "                                                            'page-text loader',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub done hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub done',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                                                                                        \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'page-text trade-title',\n" +
                        "                                                            'page-text trade-placeholder',\n" +
                        "                                                            'mobile-trade-table empty',\n" +
                        "                                                            'mobile-trade-table',\n" +
                        "                                                            'page-text history-placeholder',\n" +
                        "                                                            'mobile-history-table deals',\n" +
                        "                                                            'mobile-history-table orders empty',\n" +
                        "                                                            'mobile-history-table positions',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window hidden',\n" +
                        "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window hidden',\n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done hidden',\n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window books-window sub right hidden',\n" +
                        "                                                            'mobile-window books-window sub right',\n" +
                        "                                                            'mobile-window books-window sub',\n" +
                        "                                                            'mobile-window books-window',\n" +
                        "                                                            \n" +
                        "                                                            'menu hidden',\n" +
                        "                                                            'menu',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window order-dialog-window sub hidden',\n" +
                        "                                                            'mobile-window order-dialog-window sub',\n" +
                        "                                                            'mobile-window order-dialog-window sub done',\n" +
                        "                                                            'mobile-window order-dialog-window sub done hidden',\n" +
                        "                                                            'mobile-window order-dialog-window sub error',\n" +
                        "                                                            'mobile-window order-dialog-window',\n" +
                        "                                                            ];\n" +
                        "                                    \n" +
                        "                                    var bodyChildrenElements = document.body.children; \n" +
                        "                                    for (var j = 0; j < bodyChildrenElements.length; j++) {\n" +
                        "                                        var curElement = bodyChildrenElements[j];\n" +
                        "                                        \n" +
                        "                                        /*console.log(curElement.className)*/\n" +
                        "                                        \n" +
                        "                                        if (listDisplayNone.indexOf(curElement.className) >= 0) {\n" +
                        "                                            if (curElement.style.display != 'none') {\n" +
                        "                                                console.log('return false '+curElement.className);\n" +
                        "                                                return false;\n" +
                        "                                            }\n" +
                        "                                        }\n" +
                        "                                        \n" +
                        "                                        /*Check disclaimer*/\n" +
                        "                                        if (curElement.id == 'disclaimer') {\n" +
                        "                                            console.log('return false '+curElement.id);\n" +
                        "                                            return false;\n" +
                        "                                        }\n" +
                        "                                                                                \n" +
                        "                                    }\n" +
                        "                                    \n" +
                        "                                    console.log('return true');\n" +
                        "                                    return true;\n" +
                        "                                }\n" +
                        "                            \n" +
                        "                            console.log('###HINT_NAME###')\n" +
                        "                            \n" +
                        "                            var elementsTr = document.getElementsByTagName(\"tr\");\n" +
                        "                            exit_loops:\n" +
                        "                            for (var i = 0; i < elementsTr.length; i++) {\n" +
                        "                               var elementsTd = elementsTr[i].querySelectorAll(\"td.symbol\");\n" +
                        "                               for (var j = 0; j < elementsTd.length; j++) {\n" +
                        "                                    var elementsName = elementsTd[j].getElementsByClassName(\"name\");\n" +
                        "                                    for (var k = 0; k < elementsName.length; k++) {\n" +
                        "                                       if (elementsName[k].textContent === 'EURUSD') {\n" +
                        "                                            DemoView.saveWebViewElementPosition('###HINT_NAME###',\n" +
                        "                                             elementsTr[i].getBoundingClientRect().left, \n" +
                        "                                             elementsTr[i].getBoundingClientRect().top, \n" +
                        "                                             elementsTr[i].getBoundingClientRect().width, \n" +
                        "                                             elementsTr[i].getBoundingClientRect().height, \n" +
                        "                                             (isVisibleElement(elementsTr[i]) && isSymbolsTabVisible()), \n" +
                        "                                             height)\n" +
                        "                                            break exit_loops;\n" +
                        "                                       }\n" +
                        "                                    }\n" +
                        "                               }\n" +
                        "                            }\n" +
                        "                            \n" +
                        "                            console.log('###HINT_NAME### end')\n" +
                        "                            \n" +
                        "                            })()").replace("###HINT_NAME###", hint.name)
            }
            // Reports the first element with all classes input-button order-dialog-button blue
            // whose disabled is false. Its overlay list leaves out the plain order-dialog-window
            // classNames, so the open order dialog does not block, while its hidden, done and
            // error forms still do. A true result also needs a parent whose className is exactly
            // page-block, not inline hidden, containing such an enabled button. This check does
            // not look for a disclaimer.
            Hint.DEMO_TRADING_LESSON01_HINT02 -> {
                ("javascript:(function(){\n" +
                        "                            var body = document.body,\n" +
                        "                            html = document.documentElement;\n" +
                        "                        \n" +
                        "                            var height = Math.max( body.scrollHeight, body.offsetHeight, \n" +
                        "                                               html.clientHeight, html.scrollHeight, html.offsetHeight );\n" +
                        "                            function isVisibleElement(element) {\n" +
                        "                                    const rect = element.getBoundingClientRect();\n" +
                        "                                    \n" +
                        "                                    console.log('rect.top = ' + rect.top)\n" +
                        "                                    console.log('rect.left = ' + rect.left)\n" +
                        "                                    console.log('rect.bottom = ' + rect.bottom)\n" +
                        "                                    console.log('window.innerHeight = ' + window.innerHeight)\n" +
                        "                                    console.log('document.documentElement.clientHeight = ' + document.documentElement.clientHeight)\n" +
                        "                                    console.log('rect.right = ' + rect.right)\n" +
                        "                                    console.log('window.innerWidth = ' + window.innerWidth)\n" +
                        "                                    console.log('document.documentElement.clientWidth = ' + document.documentElement.clientWidth)\n" +
                        "                                    \n" +
                        "                                    var res = (\n" +
                        "                                        Math.trunc(rect.top) >= 0 &&\n" +
                        "                                        Math.trunc(rect.left) >= 0 &&\n" +
                        "                                        Math.trunc(rect.bottom) - 10 <= (window.innerHeight || document.documentElement.clientHeight) &&\n" +
                        "                                        Math.trunc(rect.right) <= (window.innerWidth || document.documentElement.clientWidth)\n" +
                        "                                        );\n" +
                        "                                    \n" +
                        "                                    console.log('isVisibleElement return ' + res)    \n" +
                        "                                        \n" +
                        "                                    return res;    \n" +
                        "                                }\n" +
                        "                            function isOrderDialogBtnBuyVisible() {\n" +
                        "                                    \n" +
                        "                                    /*Проверяем что открыто нужное окно, что поверх нет диалоговых окон*/\n" +
                        "                                    var checkDisplayNoneWindow = true\n" +
                        "                                    var listDisplayNone = [ 'loader',\n" +
                        "                                                            /*'page-block navigator-bar',*/\n" +
                        "                                                            /*'page-block toolbar blue',*/\n" +
                        "                                                            'page-block settings-block',\n" +
                        "                                                            'mobile-window sub hidden',\n" +
                        "                                                            'mobile-window sub',\n" +
                        "                                                            \n" +
                        "                                                            /*'page-text journal-hot-message hidden',*/\n" +
                        "                                                            'page-text journal-hot-message',\n" +
                        "                                                            \n" +
                        "                                                            /*'mobile-symbols-table full',*/\n" +
                        "                                                            /*'mobile-symbols-table',*/\n" +
                        "                                                            'mobile-symbols-table full edit',\n" +
                        "                                                            'mobile-symbols-table edit',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window filter symbols-config-window sub hidden',\n" +
                        "                                                            'mobile-window filter symbols-config-window sub',\n" +
                        "                                                            'mobile-window filter symbols-config-window',\n" +
                        "                                                            'mobile-window filter symbols-config-window thin',\n" +
                        "                                                            'mobile-window filter symbols-config-window back',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window symbols-config-window sub hidden',\n" +
                        "                                                            'mobile-window symbols-config-window sub',\n" +
                        "                                                            \n" +
                        "                                                            'page-chart',\n" +
                        "                                                            'page-text chart-placeholder',\n" +
                        "                                                            \n" +
                        "                                                            'page-text loader chart hidden',\n" +
                        "                                                            'page-text loader chart',\n" +
                        "                                                            'page-text loader',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub done hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub done',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                                                                                        \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'page-text trade-title',\n" +
                        "                                                            'page-text trade-placeholder',\n" +
                        "                                                            'mobile-trade-table empty',\n" +
                        "                                                            'mobile-trade-table',\n" +
                        "                                                            'page-text history-placeholder',\n" +
                        "                                                            'mobile-history-table deals',\n" +
                        "                                                            'mobile-history-table orders empty',\n" +
                        "                                                            'mobile-history-table positions',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window hidden',\n" +
                        "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window hidden',\n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done hidden',\n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window books-window sub right hidden',\n" +
                        "                                                            'mobile-window books-window sub right',\n" +
                        "                                                            'mobile-window books-window sub',\n" +
                        "                                                            'mobile-window books-window',\n" +
                        "                                                            \n" +
                        "                                                            'menu hidden',\n" +
                        "                                                            'menu',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window order-dialog-window sub hidden',\n" +
                        "                                                            /*'mobile-window order-dialog-window sub',*/\n" +
                        "                                                            'mobile-window order-dialog-window sub done',\n" +
                        "                                                            'mobile-window order-dialog-window sub done hidden',                                                            \n" +
                        "                                                            'mobile-window order-dialog-window sub error',\n" +
                        "                                                            /*'mobile-window order-dialog-window',*/\n" +
                        "                                                            ];\n" +
                        "                                    \n" +
                        "                                    var bodyChildrenElements = document.body.children; \n" +
                        "                                    for (var j = 0; j < bodyChildrenElements.length; j++) {\n" +
                        "                                        var curElement = bodyChildrenElements[j];\n" +
                        "                                        \n" +
                        "                                        /*console.log(curElement.className)*/\n" +
                        "                                        \n" +
                        "                                        if (listDisplayNone.indexOf(curElement.className) >= 0) {\n" +
                        "                                            if (curElement.style.display != 'none') {\n" +
                        "                                                console.log('checkDisplayNoneWindow = false for ' + curElement.className);\n" +
                        "                                                checkDisplayNoneWindow = false;\n" +
                        "                                                break;\n" +
                        "                                            }\n" +
                        "                                        }                                        \n" +
                        "                                    }\n" +
                        "                                    console.log('checkDisplayNoneWindow = ' + checkDisplayNoneWindow);\n" +
                        "                                    \n" +
                        "                                    \n" +
                        "                                    /*Определяем видимость кнопки Buy by Market*/\n" +
                        "                                    var btnVisible = false                                    \n" +
                        "                                    var elements = document.getElementsByClassName(\"page-block\");\n" +
                        "                                    exit_loops:\n" +
                        "                                    for (var i = 0; i < elements.length; i++) {\n" +
                        "                                       var elementsBtn = elements[i].getElementsByClassName(\"input-button order-dialog-button blue\");\n" +
                        "                                       for (var j = 0; j < elementsBtn.length; j++) {\n" +
                        "                                           if (elementsBtn[j].disabled == false \n" +
                        "                                                && elements[i].className == 'page-block' \n" +
                        "                                                && elements[i].style.display != 'none') {\n" +
                        "                                                btnVisible = true\n" +
                        "                                                break exit_loops;\n" +
                        "                                           }\n" +
                        "                                       }\n" +
                        "                                    }\n" +
                        "                                    console.log('btnVisible = ' + btnVisible);\n" +
                        "                                    \n" +
                        "                                    return (checkDisplayNoneWindow && btnVisible);\n" +
                        "                                }\n" +
                        "                            \n" +
                        "                            console.log('###HINT_NAME###')\n" +
                        "                            \n" +
                        "                            var elements = document.getElementsByClassName(\"input-button order-dialog-button blue\");\n" +
                        "                            exit_loops:\n" +
                        "                            for (var k = 0; k < elements.length; k++) {\n" +
                        "                                if (elements[k].disabled == false) {\n" +
                        "                                    DemoView.saveWebViewElementPosition('###HINT_NAME###',\n" +
                        "                                     elements[k].getBoundingClientRect().left, \n" +
                        "                                     elements[k].getBoundingClientRect().top, \n" +
                        "                                     elements[k].getBoundingClientRect().width, \n" +
                        "                                     elements[k].getBoundingClientRect().height, \n" +
                        "                                     (isVisibleElement(elements[k]) && isOrderDialogBtnBuyVisible()), \n" +
                        "                                     height)\n" +
                        "                                    break exit_loops;\n" +
                        "                                }\n" +
                        "                            }\n" +
                        "                            \n" +
                        "                            console.log('###HINT_NAME### end')                                \n" +
                        "                            })()").replace("###HINT_NAME###", hint.name)
            }
            // Reports the first element with all classes page-bar-button iconed button trade,
            // without any disabled test. Visibility uses the same isSymbolsTabVisible rules as
            // step one, disclaimer check included. A page without that button reports nothing, and
            // the callback then hands the step back.
            Hint.DEMO_TRADING_LESSON01_HINT03 -> {
                ("javascript:(function(){\n" +
                        "                            var body = document.body,\n" +
                        "                            html = document.documentElement;\n" +
                        "                        \n" +
                        "                            var height = Math.max( body.scrollHeight, body.offsetHeight, \n" +
                        "                                               html.clientHeight, html.scrollHeight, html.offsetHeight );\n" +
                        "                            function isVisibleElement(element) {\n" +
                        "                                    const rect = element.getBoundingClientRect();\n" +
                        "                                    \n" +
                        "                                    console.log('rect.top = ' + rect.top)\n" +
                        "                                    console.log('rect.left = ' + rect.left)\n" +
                        "                                    console.log('rect.bottom = ' + rect.bottom)\n" +
                        "                                    console.log('window.innerHeight = ' + window.innerHeight)\n" +
                        "                                    console.log('document.documentElement.clientHeight = ' + document.documentElement.clientHeight)\n" +
                        "                                    console.log('rect.right = ' + rect.right)\n" +
                        "                                    console.log('window.innerWidth = ' + window.innerWidth)\n" +
                        "                                    console.log('document.documentElement.clientWidth = ' + document.documentElement.clientWidth)\n" +
                        "                                    \n" +
                        "                                    var res = (\n" +
                        "                                        Math.trunc(rect.top) >= 0 &&\n" +
                        "                                        Math.trunc(rect.left) >= 0 &&\n" +
                        "                                        Math.trunc(rect.bottom) - 10 <= (window.innerHeight || document.documentElement.clientHeight) &&\n" +
                        "                                        Math.trunc(rect.right) <= (window.innerWidth || document.documentElement.clientWidth)\n" +
                        "                                        );\n" +
                        "                                    \n" +
                        "                                    console.log('isVisibleElement return ' + res)    \n" +
                        "                                        \n" +
                        "                                    return res;    \n" +
                        "                                }\n" +
                        "                            function isSymbolsTabVisible() {\n" +
                        "                                    \n" +
                        "                                    var listDisplayNone = [ 'loader',\n" +
                        "                                                            /*'page-block navigator-bar',*/\n" +
                        "                                                            /*'page-block toolbar blue',*/\n" +
                        "                                                            'page-block settings-block',\n" +
                        "                                                            'mobile-window sub hidden',\n" +
                        "                                                            'mobile-window sub',\n" +
                        "                                                            \n" +
                        "                                                            /*'page-text journal-hot-message hidden',*/\n" +
                        "                                                            'page-text journal-hot-message',\n" +
                        "                                                            \n" +
                        "                                                            /*'mobile-symbols-table full',*/\n" +
                        "                                                            /*'mobile-symbols-table',*/\n" +
                        "                                                            'mobile-symbols-table full edit',\n" +
                        "                                                            'mobile-symbols-table edit',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window filter symbols-config-window sub hidden',\n" +
                        "                                                            'mobile-window filter symbols-config-window sub',\n" +
                        "                                                            'mobile-window filter symbols-config-window',\n" +
                        "                                                            'mobile-window filter symbols-config-window thin',\n" +
                        "                                                            'mobile-window filter symbols-config-window back',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window symbols-config-window sub hidden',\n" +
                        "                                                            'mobile-window symbols-config-window sub',\n" +
                        "                                                            \n" +
                        "                                                            'page-chart',\n" +
                        "                                                            'page-text chart-placeholder',\n" +
                        "                                                            \n" +
                        "                                                            'page-text loader chart hidden',\n" +
                        "                                                            'page-text loader chart',\n" +
                        "                                                            'page-text loader',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub done hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub done',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                                                                                        \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'page-text trade-title',\n" +
                        "                                                            'page-text trade-placeholder',\n" +
                        "                                                            'mobile-trade-table empty',\n" +
                        "                                                            'mobile-trade-table',\n" +
                        "                                                            'page-text history-placeholder',\n" +
                        "                                                            'mobile-history-table deals',\n" +
                        "                                                            'mobile-history-table orders empty',\n" +
                        "                                                            'mobile-history-table positions',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window hidden',\n" +
                        "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window hidden',\n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done hidden',\n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window books-window sub right hidden',\n" +
                        "                                                            'mobile-window books-window sub right',\n" +
                        "                                                            'mobile-window books-window sub',\n" +
                        "                                                            'mobile-window books-window',\n" +
                        "                                                            \n" +
                        "                                                            'menu hidden',\n" +
                        "                                                            'menu',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window order-dialog-window sub hidden',\n" +
                        "                                                            'mobile-window order-dialog-window sub',\n" +
                        "                                                            'mobile-window order-dialog-window sub done',\n" +
                        "                                                            'mobile-window order-dialog-window sub done hidden',\n" +
                        "                                                            'mobile-window order-dialog-window sub error',\n" +
                        "                                                            'mobile-window order-dialog-window',\n" +
                        "                                                            ];\n" +
                        "                                    \n" +
                        "                                    var bodyChildrenElements = document.body.children; \n" +
                        "                                    for (var j = 0; j < bodyChildrenElements.length; j++) {\n" +
                        "                                        var curElement = bodyChildrenElements[j];\n" +
                        "                                        \n" +
                        "                                        /*console.log(curElement.className)*/\n" +
                        "                                        \n" +
                        "                                        if (listDisplayNone.indexOf(curElement.className) >= 0) {\n" +
                        "                                            if (curElement.style.display != 'none') {\n" +
                        "                                                console.log('return false '+curElement.className);\n" +
                        "                                                return false;\n" +
                        "                                            }\n" +
                        "                                        }\n" +
                        "                                        \n" +
                        "                                        /*Check disclaimer*/\n" +
                        "                                        if (curElement.id == 'disclaimer') {\n" +
                        "                                            console.log('return false '+curElement.id);\n" +
                        "                                            return false;\n" +
                        "                                        }\n" +
                        "                                                                                \n" +
                        "                                    }\n" +
                        "                                    \n" +
                        "                                    console.log('return true');\n" +
                        "                                    return true;\n" +
                        "                                }                                \n" +
                        "                            \n" +
                        "                            console.log('###HINT_NAME###')\n" +
                        "                            \n" +
                        "                            var elements = document.getElementsByClassName(\"page-bar-button iconed button trade\");\n" +
                        "                            exit_loops:\n" +
                        "                            for (var k = 0; k < elements.length; k++) {\n" +
                        "                               DemoView.saveWebViewElementPosition('###HINT_NAME###',\n" +
                        "                                elements[k].getBoundingClientRect().left, \n" +
                        "                                elements[k].getBoundingClientRect().top, \n" +
                        "                                elements[k].getBoundingClientRect().width, \n" +
                        "                                elements[k].getBoundingClientRect().height, \n" +
                        "                                (isVisibleElement(elements[k]) && isSymbolsTabVisible()), \n" +
                        "                                height)\n" +
                        "                               break exit_loops;\n" +
                        "                            }\n" +
                        "                            \n" +
                        "                            console.log('###HINT_NAME### end')\n" +
                        "                            })()").replace("###HINT_NAME###", hint.name)
            }
            // Searches each mobile-trade-table for row elements whose symbol child text contains
            // EURUSD, a substring test where step one needed an exact match, and reports that row.
            // isTradeTabVisible drops mobile-trade-table and page-text trade-title from the
            // overlay list. It then needs some element whose className is exactly
            // mobile-trade-table and not inline hidden. A table whose className is
            // mobile-trade-table empty still blocks.
            Hint.DEMO_TRADING_LESSON01_HINT04 -> {
                ("javascript:(function(){\n" +
                        "                            var body = document.body,\n" +
                        "                            html = document.documentElement;\n" +
                        "                        \n" +
                        "                            var height = Math.max( body.scrollHeight, body.offsetHeight, \n" +
                        "                                               html.clientHeight, html.scrollHeight, html.offsetHeight );\n" +
                        "                            function isVisibleElement(element) {\n" +
                        "                                    const rect = element.getBoundingClientRect();\n" +
                        "                                    \n" +
                        "                                    console.log('rect.top = ' + rect.top)\n" +
                        "                                    console.log('rect.left = ' + rect.left)\n" +
                        "                                    console.log('rect.bottom = ' + rect.bottom)\n" +
                        "                                    console.log('window.innerHeight = ' + window.innerHeight)\n" +
                        "                                    console.log('document.documentElement.clientHeight = ' + document.documentElement.clientHeight)\n" +
                        "                                    console.log('rect.right = ' + rect.right)\n" +
                        "                                    console.log('window.innerWidth = ' + window.innerWidth)\n" +
                        "                                    console.log('document.documentElement.clientWidth = ' + document.documentElement.clientWidth)\n" +
                        "                                    \n" +
                        "                                    var res = (\n" +
                        "                                        Math.trunc(rect.top) >= 0 &&\n" +
                        "                                        Math.trunc(rect.left) >= 0 &&\n" +
                        "                                        Math.trunc(rect.bottom) - 10 <= (window.innerHeight || document.documentElement.clientHeight) &&\n" +
                        "                                        Math.trunc(rect.right) <= (window.innerWidth || document.documentElement.clientWidth)\n" +
                        "                                        );\n" +
                        "                                    \n" +
                        "                                    console.log('isVisibleElement return ' + res)    \n" +
                        "                                        \n" +
                        "                                    return res;    \n" +
                        "                                }\n" +
                        "                            function isTradeTabVisible() {                                    \n" +
                        "                                    \n" +
                        "                                    /*Проверяем что открыто нужное окно, что поверх нет диалоговых окон*/\n" +
                        "                                    var checkDisplayNoneWindow = true\n" +
                        "                                    var listDisplayNone = [ 'loader',\n" +
                        "                                                            /*'page-block navigator-bar',*/\n" +
                        "                                                            /*'page-block toolbar blue',*/\n" +
                        "                                                            'page-block settings-block',\n" +
                        "                                                            'mobile-window sub hidden',\n" +
                        "                                                            'mobile-window sub',\n" +
                        "                                                            \n" +
                        "                                                            /*'page-text journal-hot-message hidden',*/\n" +
                        "                                                            'page-text journal-hot-message',\n" +
                        "                                                            \n" +
                        "                                                            /*'mobile-symbols-table full',*/\n" +
                        "                                                            /*'mobile-symbols-table',*/\n" +
                        "                                                            'mobile-symbols-table full edit',\n" +
                        "                                                            'mobile-symbols-table edit',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window filter symbols-config-window sub hidden',\n" +
                        "                                                            'mobile-window filter symbols-config-window sub',\n" +
                        "                                                            'mobile-window filter symbols-config-window',\n" +
                        "                                                            'mobile-window filter symbols-config-window thin',\n" +
                        "                                                            'mobile-window filter symbols-config-window back',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window symbols-config-window sub hidden',\n" +
                        "                                                            'mobile-window symbols-config-window sub',\n" +
                        "                                                            \n" +
                        "                                                            'page-chart',\n" +
                        "                                                            'page-text chart-placeholder',\n" +
                        "                                                            \n" +
                        "                                                            'page-text loader chart hidden',\n" +
                        "                                                            'page-text loader chart',\n" +
                        "                                                            'page-text loader',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub done hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub done',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                                                                                        \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            /*'page-text trade-title',*/\n" +
                        "                                                            'page-text trade-placeholder',\n" +
                        "                                                            'mobile-trade-table empty',\n" +
                        "                                                            'page-text history-placeholder',\n" +
                        "                                                            'mobile-history-table deals',\n" +
                        "                                                            'mobile-history-table orders empty',\n" +
                        "                                                            'mobile-history-table positions',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window hidden',\n" +
                        "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window hidden',\n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done hidden',\n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window books-window sub right hidden',\n" +
                        "                                                            'mobile-window books-window sub right',\n" +
                        "                                                            'mobile-window books-window sub',\n" +
                        "                                                            'mobile-window books-window',\n" +
                        "                                                            \n" +
                        "                                                            'menu hidden',\n" +
                        "                                                            'menu',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window order-dialog-window sub hidden',\n" +
                        "                                                            'mobile-window order-dialog-window sub',\n" +
                        "                                                            'mobile-window order-dialog-window sub done',\n" +
                        "                                                            'mobile-window order-dialog-window sub done hidden',\n" +
                        "                                                            'mobile-window order-dialog-window sub error',\n" +
                        "                                                            'mobile-window order-dialog-window',\n" +
                        "                                                            ];\n" +
                        "                                    \n" +
                        "                                    var bodyChildrenElements = document.body.children; \n" +
                        "                                    for (var j = 0; j < bodyChildrenElements.length; j++) {\n" +
                        "                                        var curElement = bodyChildrenElements[j];\n" +
                        "                                        \n" +
                        "                                        /*console.log(curElement.className)*/\n" +
                        "                                        \n" +
                        "                                        if (listDisplayNone.indexOf(curElement.className) >= 0) {\n" +
                        "                                            if (curElement.style.display != 'none') {\n" +
                        "                                                console.log('checkDisplayNoneWindow = false for ' + curElement.className);\n" +
                        "                                                checkDisplayNoneWindow = false;\n" +
                        "                                                break;\n" +
                        "                                            }\n" +
                        "                                        }                                        \n" +
                        "                                    }\n" +
                        "                                    console.log('checkDisplayNoneWindow = ' + checkDisplayNoneWindow);\n" +
                        "                                    \n" +
                        "                                    /*Проверяем, что открыто окно со списком сделок*/\n" +
                        "                                    var tradeTabVisible = false                                    \n" +
                        "                                    var elements = document.getElementsByClassName(\"mobile-trade-table\");\n" +
                        "                                    for (var k = 0; k < elements.length; k++) {\n" +
                        "                                       if (elements[k].className == 'mobile-trade-table'\n" +
                        "                                            && elements[k].style.display != 'none') {\n" +
                        "                                            tradeTabVisible = true\n" +
                        "                                            break;\n" +
                        "                                       }\n" +
                        "                                    }\n" +
                        "                                    \n" +
                        "                                    console.log('tradeTabVisible = ' + tradeTabVisible);\n" +
                        "                                    \n" +
                        "                                    return (checkDisplayNoneWindow && tradeTabVisible);\n" +
                        "                                }                                \n" +
                        "                            \n" +
                        "                            console.log('###HINT_NAME###')\n" +
                        "                            \n" +
                        "                            var elements1 = document.getElementsByClassName(\"mobile-trade-table\");\n" +
                        "                            exit_loops:\n" +
                        "                            for (var i = 0; i < elements1.length; i++) {\n" +
                        "                               var elements2 = elements1[i].getElementsByClassName(\"row\");\n" +
                        "                               for (var j = 0; j < elements2.length; j++) {\n" +
                        "                                    var elements3 = elements2[j].getElementsByClassName(\"symbol\");\n" +
                        "                                    for (var k = 0; k < elements3.length; k++) {\n" +
                        "                                       if (elements3[k].textContent.includes('EURUSD')) {\n" +
                        "                                            DemoView.saveWebViewElementPosition('###HINT_NAME###',\n" +
                        "                                             elements2[j].getBoundingClientRect().left, \n" +
                        "                                             elements2[j].getBoundingClientRect().top, \n" +
                        "                                             elements2[j].getBoundingClientRect().width, \n" +
                        "                                             elements2[j].getBoundingClientRect().height, \n" +
                        "                                             (isVisibleElement(elements2[j]) && isTradeTabVisible()), \n" +
                        "                                             height)\n" +
                        "                                            break exit_loops;\n" +
                        "                                       }\n" +
                        "                                    }\n" +
                        "                               }\n" +
                        "                            }\n" +
                        "                            console.log('###HINT_NAME### end')\n" +
                        "                            })()").replace("###HINT_NAME###", hint.name)
            }
            // Reports the first enabled element with all classes input-button order-dialog-button
            // long yellow small. The overlay list leaves out mobile-trade-table and the plain
            // order-dialog-window classNames, so neither the trade table nor the open order dialog
            // blocks. A true result also needs such a button, enabled and not inline hidden
            // itself, inside a parent whose className is exactly page-block and not inline hidden.
            Hint.DEMO_TRADING_LESSON01_HINT05 -> {
                ("javascript:(function(){\n" +
                        "                            var body = document.body,\n" +
                        "                            html = document.documentElement;\n" +
                        "                        \n" +
                        "                            var height = Math.max( body.scrollHeight, body.offsetHeight, \n" +
                        "                                               html.clientHeight, html.scrollHeight, html.offsetHeight );\n" +
                        "                            function isVisibleElement(element) {\n" +
                        "                                    const rect = element.getBoundingClientRect();\n" +
                        "                                    \n" +
                        "                                    console.log('rect.top = ' + rect.top)\n" +
                        "                                    console.log('rect.left = ' + rect.left)\n" +
                        "                                    console.log('rect.bottom = ' + rect.bottom)\n" +
                        "                                    console.log('window.innerHeight = ' + window.innerHeight)\n" +
                        "                                    console.log('document.documentElement.clientHeight = ' + document.documentElement.clientHeight)\n" +
                        "                                    console.log('rect.right = ' + rect.right)\n" +
                        "                                    console.log('window.innerWidth = ' + window.innerWidth)\n" +
                        "                                    console.log('document.documentElement.clientWidth = ' + document.documentElement.clientWidth)\n" +
                        "                                    \n" +
                        "                                    var res = (\n" +
                        "                                        Math.trunc(rect.top) >= 0 &&\n" +
                        "                                        Math.trunc(rect.left) >= 0 &&\n" +
                        "                                        Math.trunc(rect.bottom) - 10 <= (window.innerHeight || document.documentElement.clientHeight) &&\n" +
                        "                                        Math.trunc(rect.right) <= (window.innerWidth || document.documentElement.clientWidth)\n" +
                        "                                        );\n" +
                        "                                    \n" +
                        "                                    console.log('isVisibleElement return ' + res)    \n" +
                        "                                        \n" +
                        "                                    return res;    \n" +
                        "                                }\n" +
                        "                            function isOrderDialogBtnCloseVisible() {\n" +
                        "                                    \n" +
                        "                                    /*Проверяем что открыто нужное окно, что поверх нет диалоговых окон*/\n" +
                        "                                    var checkDisplayNoneWindow = true\n" +
                        "                                    var listDisplayNone = [ 'loader',\n" +
                        "                                                            /*'page-block navigator-bar',*/\n" +
                        "                                                            /*'page-block toolbar blue',*/\n" +
                        "                                                            'page-block settings-block',\n" +
                        "                                                            'mobile-window sub hidden',\n" +
                        "                                                            'mobile-window sub',\n" +
                        "                                                            \n" +
                        "                                                            /*'page-text journal-hot-message hidden',*/\n" +
                        "                                                            'page-text journal-hot-message',\n" +
                        "                                                            \n" +
                        "                                                            /*'mobile-symbols-table full',*/\n" +
                        "                                                            /*'mobile-symbols-table',*/\n" +
                        "                                                            'mobile-symbols-table full edit',\n" +
                        "                                                            'mobile-symbols-table edit',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window filter symbols-config-window sub hidden',\n" +
                        "                                                            'mobile-window filter symbols-config-window sub',\n" +
                        "                                                            'mobile-window filter symbols-config-window',\n" +
                        "                                                            'mobile-window filter symbols-config-window thin',\n" +
                        "                                                            'mobile-window filter symbols-config-window back',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window symbols-config-window sub hidden',\n" +
                        "                                                            'mobile-window symbols-config-window sub',\n" +
                        "                                                            \n" +
                        "                                                            'page-chart',\n" +
                        "                                                            'page-text chart-placeholder',\n" +
                        "                                                            \n" +
                        "                                                            'page-text loader chart hidden',\n" +
                        "                                                            'page-text loader chart',\n" +
                        "                                                            'page-text loader',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub done hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub done',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                                                                                        \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            /*'page-text trade-title',*/\n" +
                        "                                                            'page-text trade-placeholder',\n" +
                        "                                                            'mobile-trade-table empty',\n" +
                        "                                                            /*'mobile-trade-table',*/\n" +
                        "                                                            'page-text history-placeholder',\n" +
                        "                                                            'mobile-history-table deals',\n" +
                        "                                                            'mobile-history-table orders empty',\n" +
                        "                                                            'mobile-history-table positions',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window hidden',\n" +
                        "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window hidden',\n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done hidden',\n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window books-window sub right hidden',\n" +
                        "                                                            'mobile-window books-window sub right',\n" +
                        "                                                            'mobile-window books-window sub',\n" +
                        "                                                            'mobile-window books-window',\n" +
                        "                                                            \n" +
                        "                                                            'menu hidden',\n" +
                        "                                                            'menu',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window order-dialog-window sub hidden',\n" +
                        "                                                            /*'mobile-window order-dialog-window sub',*/\n" +
                        "                                                            'mobile-window order-dialog-window sub done',\n" +
                        "                                                            'mobile-window order-dialog-window sub done hidden',                                                            \n" +
                        "                                                            'mobile-window order-dialog-window sub error',\n" +
                        "                                                            /*'mobile-window order-dialog-window',*/\n" +
                        "                                                            ];\n" +
                        "                                    \n" +
                        "                                    var bodyChildrenElements = document.body.children; \n" +
                        "                                    for (var j = 0; j < bodyChildrenElements.length; j++) {\n" +
                        "                                        var curElement = bodyChildrenElements[j];\n" +
                        "                                        \n" +
                        "                                        /*console.log(curElement.className)*/\n" +
                        "                                        \n" +
                        "                                        if (listDisplayNone.indexOf(curElement.className) >= 0) {\n" +
                        "                                            if (curElement.style.display != 'none') {\n" +
                        "                                                console.log('checkDisplayNoneWindow = false for ' + curElement.className);\n" +
                        "                                                checkDisplayNoneWindow = false;\n" +
                        "                                                break;\n" +
                        "                                            }\n" +
                        "                                        }                                        \n" +
                        "                                    }\n" +
                        "                                    console.log('checkDisplayNoneWindow = ' + checkDisplayNoneWindow);\n" +
                        "                                    \n" +
                        "                                    \n" +
                        "                                    /*Определяем видимость кнопки Buy by Market*/\n" +
                        "                                    var btnVisible = false                                    \n" +
                        "                                    var elements = document.getElementsByClassName(\"page-block\");\n" +
                        "                                    exit_loops:\n" +
                        "                                    for (var i = 0; i < elements.length; i++) {\n" +
                        "                                       var elementsBtn = elements[i].getElementsByClassName(\"input-button order-dialog-button long yellow small\");\n" +
                        "                                       for (var j = 0; j < elementsBtn.length; j++) {\n" +
                        "                                           if (elementsBtn[j].disabled == false \n" +
                        "                                                && elements[i].className == 'page-block' \n" +
                        "                                                && elements[i].style.display != 'none'\n" +
                        "                                                && elementsBtn[j].style.display != 'none') {\n" +
                        "                                                btnVisible = true\n" +
                        "                                                break exit_loops;\n" +
                        "                                           }\n" +
                        "                                       }\n" +
                        "                                    }\n" +
                        "                                    console.log('btnVisible = ' + btnVisible);\n" +
                        "                                    \n" +
                        "                                    return (checkDisplayNoneWindow && btnVisible);\n" +
                        "                                }\n" +
                        "                            \n" +
                        "                            console.log('###HINT_NAME###')\n" +
                        "                            \n" +
                        "                            var elements = document.getElementsByClassName(\"input-button order-dialog-button long yellow small\");\n" +
                        "                            exit_loops:\n" +
                        "                            for (var k = 0; k < elements.length; k++) {\n" +
                        "                                if (elements[k].disabled == false) {\n" +
                        "                                    DemoView.saveWebViewElementPosition('###HINT_NAME###',\n" +
                        "                                     elements[k].getBoundingClientRect().left, \n" +
                        "                                     elements[k].getBoundingClientRect().top, \n" +
                        "                                     elements[k].getBoundingClientRect().width, \n" +
                        "                                     elements[k].getBoundingClientRect().height, \n" +
                        "                                     (isVisibleElement(elements[k]) && isOrderDialogBtnCloseVisible()), \n" +
                        "                                     height)\n" +
                        "                                    break exit_loops;\n" +
                        "                                }\n" +
                        "                            }\n" +
                        "                            \n" +
                        "                            console.log('###HINT_NAME### end')\n" +
                        "                            })()").replace("###HINT_NAME###", hint.name)
            }
            // Reports the first balance element inside any mobile-trade-table, with no text or
            // enabled test. Here isTradeTabVisible accepts a table whose className is
            // mobile-trade-table or mobile-trade-table empty, and the empty form is left out of
            // the overlay list. The last step can therefore pass whether or not trades are open.
            Hint.DEMO_TRADING_END_LESSON01 -> {
                ("javascript:(function(){\n" +
                        "                            var body = document.body,\n" +
                        "                            html = document.documentElement;\n" +
                        "                        \n" +
                        "                            var height = Math.max( body.scrollHeight, body.offsetHeight, \n" +
                        "                                               html.clientHeight, html.scrollHeight, html.offsetHeight );\n" +
                        "                            function isVisibleElement(element) {\n" +
                        "                                    const rect = element.getBoundingClientRect();\n" +
                        "                                    \n" +
                        "                                    console.log('rect.top = ' + rect.top)\n" +
                        "                                    console.log('rect.left = ' + rect.left)\n" +
                        "                                    console.log('rect.bottom = ' + rect.bottom)\n" +
                        "                                    console.log('window.innerHeight = ' + window.innerHeight)\n" +
                        "                                    console.log('document.documentElement.clientHeight = ' + document.documentElement.clientHeight)\n" +
                        "                                    console.log('rect.right = ' + rect.right)\n" +
                        "                                    console.log('window.innerWidth = ' + window.innerWidth)\n" +
                        "                                    console.log('document.documentElement.clientWidth = ' + document.documentElement.clientWidth)\n" +
                        "                                    \n" +
                        "                                    var res = (\n" +
                        "                                        Math.trunc(rect.top) >= 0 &&\n" +
                        "                                        Math.trunc(rect.left) >= 0 &&\n" +
                        "                                        Math.trunc(rect.bottom) - 10 <= (window.innerHeight || document.documentElement.clientHeight) &&\n" +
                        "                                        Math.trunc(rect.right) <= (window.innerWidth || document.documentElement.clientWidth)\n" +
                        "                                        );\n" +
                        "                                    \n" +
                        "                                    console.log('isVisibleElement return ' + res)    \n" +
                        "                                        \n" +
                        "                                    return res;    \n" +
                        "                                }\n" +
                        "                            function isTradeTabVisible() {                                    \n" +
                        "                                    \n" +
                        "                                    /*Проверяем что открыто нужное окно, что поверх нет диалоговых окон*/\n" +
                        "                                    var checkDisplayNoneWindow = true\n" +
                        "                                    var listDisplayNone = [ 'loader',\n" +
                        "                                                            /*'page-block navigator-bar',*/\n" +
                        "                                                            /*'page-block toolbar blue',*/\n" +
                        "                                                            'page-block settings-block',\n" +
                        "                                                            'mobile-window sub hidden',\n" +
                        "                                                            'mobile-window sub',\n" +
                        "                                                            \n" +
                        "                                                            /*'page-text journal-hot-message hidden',*/\n" +
                        "                                                            'page-text journal-hot-message',\n" +
                        "                                                            \n" +
                        "                                                            /*'mobile-symbols-table full',*/\n" +
                        "                                                            /*'mobile-symbols-table',*/\n" +
                        "                                                            'mobile-symbols-table full edit',\n" +
                        "                                                            'mobile-symbols-table edit',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window filter symbols-config-window sub hidden',\n" +
                        "                                                            'mobile-window filter symbols-config-window sub',\n" +
                        "                                                            'mobile-window filter symbols-config-window',\n" +
                        "                                                            'mobile-window filter symbols-config-window thin',\n" +
                        "                                                            'mobile-window filter symbols-config-window back',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window symbols-config-window sub hidden',\n" +
                        "                                                            'mobile-window symbols-config-window sub',\n" +
                        "                                                            \n" +
                        "                                                            'page-chart',\n" +
                        "                                                            'page-text chart-placeholder',\n" +
                        "                                                            \n" +
                        "                                                            'page-text loader chart hidden',\n" +
                        "                                                            'page-text loader chart',\n" +
                        "                                                            'page-text loader',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub done hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub done',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                                                                                        \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            /*'page-text trade-title',*/\n" +
                        "                                                            'page-text trade-placeholder',\n" +
                        "                                                            /*'mobile-trade-table empty',*/\n" +
                        "                                                            'page-text history-placeholder',\n" +
                        "                                                            'mobile-history-table deals',\n" +
                        "                                                            'mobile-history-table orders empty',\n" +
                        "                                                            'mobile-history-table positions',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window accounts-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window hidden',\n" +
                        "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window hidden',\n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done hidden',\n" +
                        "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
                        "                                                            'mobile-window mobile-combobox-popup-window',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window books-window sub right hidden',\n" +
                        "                                                            'mobile-window books-window sub right',\n" +
                        "                                                            'mobile-window books-window sub',\n" +
                        "                                                            'mobile-window books-window',\n" +
                        "                                                            \n" +
                        "                                                            'menu hidden',\n" +
                        "                                                            'menu',\n" +
                        "                                                            \n" +
                        "                                                            'mobile-window order-dialog-window sub hidden',\n" +
                        "                                                            'mobile-window order-dialog-window sub',\n" +
                        "                                                            'mobile-window order-dialog-window sub done',\n" +
                        "                                                            'mobile-window order-dialog-window sub done hidden',\n" +
                        "                                                            'mobile-window order-dialog-window sub error',\n" +
                        "                                                            'mobile-window order-dialog-window',\n" +
                        "                                                            ];\n" +
                        "                                    \n" +
                        "                                    var bodyChildrenElements = document.body.children; \n" +
                        "                                    for (var j = 0; j < bodyChildrenElements.length; j++) {\n" +
                        "                                        var curElement = bodyChildrenElements[j];\n" +
                        "                                        \n" +
                        "                                        /*console.log(curElement.className)*/\n" +
                        "                                        \n" +
                        "                                        if (listDisplayNone.indexOf(curElement.className) >= 0) {\n" +
                        "                                            if (curElement.style.display != 'none') {\n" +
                        "                                                console.log('checkDisplayNoneWindow = false for ' + curElement.className);\n" +
                        "                                                checkDisplayNoneWindow = false;\n" +
                        "                                                break;\n" +
                        "                                            }\n" +
                        "                                        }                                        \n" +
                        "                                    }\n" +
                        "                                    console.log('checkDisplayNoneWindow = ' + checkDisplayNoneWindow);\n" +
                        "                                    \n" +
                        "                                    /*Проверяем, что открыто окно со списком сделок*/\n" +
                        "                                    var tradeTabVisible = false                                    \n" +
                        "                                    var elements = document.getElementsByClassName(\"mobile-trade-table\");\n" +
                        "                                    for (var k = 0; k < elements.length; k++) {\n" +
                        "                                       if ((elements[k].className == 'mobile-trade-table' || elements[k].className == 'mobile-trade-table empty')\n" +
                        "                                            && elements[k].style.display != 'none') {\n" +
                        "                                            tradeTabVisible = true\n" +
                        "                                            break;\n" +
                        "                                       }\n" +
                        "                                    }\n" +
                        "                                    \n" +
                        "                                    console.log('tradeTabVisible = ' + tradeTabVisible);\n" +
                        "                                    \n" +
                        "                                    return (checkDisplayNoneWindow && tradeTabVisible);\n" +
                        "                                }                                \n" +
                        "                            \n" +
                        "                            console.log('###HINT_NAME###')\n" +
                        "                            \n" +
                        "                            var elements1 = document.getElementsByClassName(\"mobile-trade-table\");\n" +
                        "                            exit_loops:\n" +
                        "                            for (var i = 0; i < elements1.length; i++) {\n" +
                        "                               var elements2 = elements1[i].getElementsByClassName(\"balance\");\n" +
                        "                               for (var j = 0; j < elements2.length; j++) {\n" +
                        "                                    DemoView.saveWebViewElementPosition('###HINT_NAME###',\n" +
                        "                                     elements2[j].getBoundingClientRect().left, \n" +
                        "                                     elements2[j].getBoundingClientRect().top, \n" +
                        "                                     elements2[j].getBoundingClientRect().width, \n" +
                        "                                     elements2[j].getBoundingClientRect().height, \n" +
                        "                                     (isVisibleElement(elements2[j]) && isTradeTabVisible()), \n" +
                        "                                     height)\n" +
                        "                                    break exit_loops;\n" +
                        "                               }\n" +
                        "                            }\n" +
                        "                            console.log('###HINT_NAME### end')\n" +
                        "                            })()").replace("###HINT_NAME###", hint.name)
            }
            else -> ""
        }

        // This callback runs only after the script finished. Any report the script made has
        // already reached hintsPosition, and the script's own return value is not used.
        wv.evaluateJavascript(script) {
            // Screen position of the WebView's top-left corner. It turns the rectangle, which is
            // relative to the WebView, into screen coordinates.
            val wvLocation = IntArray(2)
            wv.getLocationOnScreen(wvLocation)

            // A null entry means no report for this hint since the map was last cleared, for
            // example because the script found no matching element.
            val hintSize = hintsPosition[hint]
            if (hintSize != null) {
                // With no activity, for example when the fragment was detached while the script
                // ran, the callback does nothing: it neither places a hint nor calls a repeat
                // method.
                if (activity != null) {
                    // A visible lessons dialog, either the list or the end summary, takes
                    // precedence. The step goes down the repeat path instead of opening a hint on
                    // top of that dialog.
                    if (dialogDemoLessons?.isVisible != true) {
                        // Two conditions must both pass: the shared show check from
                        // DialogHintView, and the page's own verdict in hintSize.isVisible. The
                        // show check gets the activity's fragment manager, its soft-mode monitor
                        // when it implements one, false as the fourth argument, and this fragment
                        // in its remaining roles. If either condition fails, the step is handed
                        // back.
                        if (DialogHintView.commonShowCheck(
                                requireActivity().supportFragmentManager,
                                requireActivity() as? SoftModeMonitor,
                                this,
                                false,
                                this,
                                this
                            ) && hintSize.isVisible
                        ) {
                            // the end of the lesson shows the final dialog instead of a hint
                            if (hint == Hint.DEMO_TRADING_END_LESSON01) {
                                // Sets the flag that the end-dialog observer in onViewCreated
                                // reacts to, then switches the end-step flag off through the
                                // model.
                                vmHintDemoLessons.showEndHintDialog()
                                vmHintDemoLessons.switchOffShowEndLesson01()
                                // Leaves only this lambda, skipping both the hint dialog and the
                                // step chaining below.
                                return@evaluateJavascript
                            }

                            // Starting values only; both are set just below.
                            var x = 0
                            var y = 0

                            // Worked example: a row at (31, 251) inside a WebView whose top-left
                            // is on screen at (0, 210) gives x = 31 and y = 461. With a 63 px
                            // status bar, y then becomes 398.
                            x = hintSize.x + wvLocation[0]
                            y = hintSize.y + wvLocation[1]
                            // Taking off the status bar height measures y from below the status
                            // bar rather than from the top edge of the screen.
                            y -= wv.context.getStatusBarHeight()

                            // Builds a hint dialog for this step, positioned and sized to the
                            // element's rectangle, and stores it in the inherited dialogHint
                            // field.
                            dialogHint = DialogHintView.newInstance(
                                hint,
                                x, y,
                                hintSize.width,
                                hintSize.height
                            )
                            // Shown on the activity's fragment manager, unlike the lessons
                            // dialogs, which use childFragmentManager. The step chaining in this
                            // block runs only while an activity is attached.
                            activity?.let {
                                dialogHint?.show(
                                    it.supportFragmentManager,
                                    "DialogHintView"
                                )

                                // Moves the tour forward. Each shown hint switches its own flag
                                // off and starts the next step with 0 and true, and the step after
                                // hint 05 is startEndLesson01. The end step never reaches this
                                // point, because it returned earlier.
                                when (hint) {
                                    Hint.DEMO_TRADING_LESSON01_HINT01 -> {
                                        vmHintDemoLessons.switchOffShowLesson01Hint01()
                                        // Hint 01 shown, so hint 02 is set up next.
                                        vmHintDemoLessons.startShowLesson01Hint02(0, true)
                                    }
                                    Hint.DEMO_TRADING_LESSON01_HINT02 -> {
                                        vmHintDemoLessons.switchOffShowLesson01Hint02()
                                        // Hint 02 shown, so hint 03 is set up next.
                                        vmHintDemoLessons.startShowLesson01Hint03(0, true)
                                    }
                                    Hint.DEMO_TRADING_LESSON01_HINT03 -> {
                                        vmHintDemoLessons.switchOffShowLesson01Hint03()
                                        // Hint 03 shown, so hint 04 is set up next.
                                        vmHintDemoLessons.startShowLesson01Hint04(0, true)
                                    }
                                    Hint.DEMO_TRADING_LESSON01_HINT04 -> {
                                        vmHintDemoLessons.switchOffShowLesson01Hint04()
                                        // Hint 04 shown, so hint 05 is set up next.
                                        vmHintDemoLessons.startShowLesson01Hint05(0, true)
                                    }
                                    Hint.DEMO_TRADING_LESSON01_HINT05 -> {
                                        vmHintDemoLessons.switchOffShowLesson01Hint05()
                                        // Hint 05 shown, so the end step, which measures the
                                        // balance element, is set up next.
                                        vmHintDemoLessons.startEndLesson01(0, true)
                                    }
                                    else -> ""
                                }
                            }
                        } else {
                            // The element was found, but the show check or the page's visibility
                            // verdict said no. The same step goes back to the lesson model through
                            // its repeat method, and the tour does not move on.
                            when (hint) {
                                Hint.DEMO_TRADING_LESSON01_HINT01 -> vmHintDemoLessons.repeatShowLesson01Hint01()
                                Hint.DEMO_TRADING_LESSON01_HINT02 -> vmHintDemoLessons.repeatShowLesson01Hint02()
                                Hint.DEMO_TRADING_LESSON01_HINT03 -> vmHintDemoLessons.repeatShowLesson01Hint03()
                                Hint.DEMO_TRADING_LESSON01_HINT04 -> vmHintDemoLessons.repeatShowLesson01Hint04()
                                Hint.DEMO_TRADING_LESSON01_HINT05 -> vmHintDemoLessons.repeatShowLesson01Hint05()
                                Hint.DEMO_TRADING_END_LESSON01 -> vmHintDemoLessons.repeatShowEndLesson01()
                                else -> ""
                            }
                        }
                    } else {
                        // A lessons dialog is on screen, so the same step is handed back through
                        // its repeat method rather than shown.
                        when (hint) {
                            Hint.DEMO_TRADING_LESSON01_HINT01 -> vmHintDemoLessons.repeatShowLesson01Hint01()
                            Hint.DEMO_TRADING_LESSON01_HINT02 -> vmHintDemoLessons.repeatShowLesson01Hint02()
                            Hint.DEMO_TRADING_LESSON01_HINT03 -> vmHintDemoLessons.repeatShowLesson01Hint03()
                            Hint.DEMO_TRADING_LESSON01_HINT04 -> vmHintDemoLessons.repeatShowLesson01Hint04()
                            Hint.DEMO_TRADING_LESSON01_HINT05 -> vmHintDemoLessons.repeatShowLesson01Hint05()
                            Hint.DEMO_TRADING_END_LESSON01 -> vmHintDemoLessons.repeatShowEndLesson01()
                            else -> ""
                        }
                    }
                }
            } else {
                // No rectangle reported, for example because the symbol row, the button or the
                // balance element is not in the page yet. The step goes back to the lesson model
                // through its repeat method.
                when (hint) {
                    Hint.DEMO_TRADING_LESSON01_HINT01 -> vmHintDemoLessons.repeatShowLesson01Hint01()
                    Hint.DEMO_TRADING_LESSON01_HINT02 -> vmHintDemoLessons.repeatShowLesson01Hint02()
                    Hint.DEMO_TRADING_LESSON01_HINT03 -> vmHintDemoLessons.repeatShowLesson01Hint03()
                    Hint.DEMO_TRADING_LESSON01_HINT04 -> vmHintDemoLessons.repeatShowLesson01Hint04()
                    Hint.DEMO_TRADING_LESSON01_HINT05 -> vmHintDemoLessons.repeatShowLesson01Hint05()
                    Hint.DEMO_TRADING_END_LESSON01 -> vmHintDemoLessons.repeatShowEndLesson01()
                    else -> ""
                }
            }
        }
    }

    /**
     * Called by setupWebView for the first load, and again when the symbols navigation could not
     * press the button. super.loadData runs first. The WebView then loads demoUrl for demo
     * arguments and url otherwise. With no binding the page load is skipped.
     */
    override fun loadData() {
        super.loadData()
        if (args.isDemo)
            binding?.aWebView?.loadUrl(vm.demoUrl)
        else
            binding?.aWebView?.loadUrl(vm.url)
    }

    override fun onPause() {
        super.onPause()
        // Asks Utils to flush cookies each time the fragment pauses, alongside the enableCookies
        // setup in setupWebView.
        Utils.flushCookies()
    }

    /**
     * Called because setupToolbar enabled options menus. Only demo arguments inflate
     * menu_toolbar_demo_trading, using the activity's menuInflater rather than the inflater passed
     * in. Other arguments leave the menu empty, so the lessons-start hint finds no anchor view.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        mMenu = menu
        if (args.isDemo)
            requireActivity().menuInflater.inflate(R.menu.menu_toolbar_demo_trading, menu)
                .also {
                    // The lessons item is shown only while the preference storage says demo
                    // lessons are available. A hidden item still exists in the menu.
                    menu.findItem(R.id.actionLessons).isVisible =
                        vm.preferenceStorage.isAvailableHintDemoLessons
                }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Lessons item: logs an analytics click for the lessons-dialog position, calls
        // checkSendLessonsStartAfterHintEvent on the hint model, then opens the lessons dialog.
        if (item.itemId == R.id.actionLessons) {
            vm.onFirebaseEvent(
                AnalyticsEvent.ON_CLICK,
                clickPosition = AnalyticsPropertyClickPosition.CLICK_DEMO_OPEN_LESSONS_DIALOG
            )

            vmHint.checkSendLessonsStartAfterHintEvent()
            openLessonDialog()
        }
        // The base result is returned for every item, the lessons item included, so this method
        // does not itself report the click as consumed.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Creates a new DialogDemoLessons on each call and shows it on the child fragment manager. The
     * reference kept in dialogDemoLessons is what holds back lesson hints while the list is
     * visible. Callers are the menu item, the lessons-start hint callback and the delayed start in
     * onViewCreated.
     */
    private fun openLessonDialog() {
        val dialogHintFragment =
            DialogDemoLessons()
        dialogHintFragment.show(childFragmentManager, "DialogDemoLessons")
        dialogDemoLessons = dialogHintFragment
    }

    private fun checkFirstDemoDealOnWebView() {
        // Looks for a first trade in the page's deal history. Inside every mobile-history-table
        // deals element it walks container, then row, then type elements, and returns true as soon
        // as a type's text is exactly buy or sell. Otherwise it returns false. The result is a
        // JSON boolean, so the callback gets it without quotes.
        binding?.aWebView?.evaluateJavascript(
            "javascript:(function(){                            \n" +
                    "                            console.log('jsCheckFirstDemoDeal')\n" +
                    "                            \n" +
                    "                            /*Проверяем, что есть запись buy или sell в истории*/\n" +
                    "                            var returnValue = false                                    \n" +
                    "                            var elements = document.getElementsByClassName(\"mobile-history-table deals\");\n" +
                    "                            for (var k = 0; k < elements.length; k++) {\n" +
                    "                                \n" +
                    "                                /*console.log('elements[k].className = ' + elements[k].className)*/\n" +
                    "                                \n" +
                    "                                var containerElements = elements[k].getElementsByClassName(\"container\")\n" +
                    "                                \n" +
                    "                                for (var i = 0; i < containerElements.length; i++) {\n" +
                    "                                    \n" +
                    "                                    /*console.log('containerElements[i].className = ' + containerElements[i].className)*/\n" +
                    "                                    \n" +
                    "                                    var rowElements = containerElements[i].getElementsByClassName(\"row\")\n" +
                    "                                    \n" +
                    "                                    for (var j = 0; j < rowElements.length; j++) {\n" +
                    "                                    \n" +
                    "                                        /*console.log('rowElements['+ j +'].className = ' + rowElements[j].className)*/\n" +
                    "                                    \n" +
                    "                                        var typeElements = rowElements[j].getElementsByClassName(\"type\")\n" +
                    "                                        \n" +
                    "                                        for (var p = 0; p < typeElements.length; p++) {\n" +
                    "                                        \n" +
                    "                                            /*console.log('typeElements['+ p +'].getElementsByClassName(\"type\") = ' + typeElements[p].className)*/\n" +
                    "                                        \n" +
                    "                                            if ( typeElements[p].textContent === 'buy' || typeElements[p].textContent === 'sell' ) {\n" +
                    "                                                returnValue = true\n" +
                    "                                                \n" +
                    "                                                console.log('jsCheckFirstDemoDeal end return = ' + returnValue)\n" +
                    "                                                return returnValue\n" +
                    "                                            } \n" +
                    "                                        }\n" +
                    "                                    }                                    \n" +
                    "                                }\n" +
                    "                            }\n" +
                    "                            \n" +
                    "                            console.log('jsCheckFirstDemoDeal end return = ' + returnValue)                            \n" +
                    "                            return returnValue                            \n" +
                    "                            })()"
        ) {
            // Logs each raw result at error level through Timber.
            Timber.e("checkFirstDemoDeal result = $it")

            // A raw "true" ends polling once the first-deal event is reported. Anything else,
            // including "false" when no history table or matching row exists, asks the model to
            // start another check.
            if (it == "true") {
                // The event is sent before polling is switched off.
                vm.sendEventFirstDemoDeal()
                vm.switchOffCheckFirstDemoDeal()
            } else {
                vm.startCheckFirstDemoDeal()
            }
        }
    }

    /**
     * Element rectangle in WebView pixels, relative to the WebView's top-left corner and already
     * scaled and rounded by saveWebViewElementPosition, plus the page's visibility verdict.
     * showHintOnWebView adds the WebView's screen position to x and y before placing a hint.
     */
    data class WebViewElementPosition(
        val x: Int,
        val y: Int,
        val width: Int,
        val height: Int,
        val isVisible: Boolean
    )
}
