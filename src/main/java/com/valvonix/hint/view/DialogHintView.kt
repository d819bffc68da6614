/*
 * Shows a one-off hint bubble as a dialog placed just above or below an anchor view, with an arrow
 * pointing at it. A caller goes through checkRunHintDialog, which runs a chain of gating checks
 * (commonShowCheck) and only then builds the fragment. newInstance turns the anchor's screen
 * position into Bundle arguments, and onCreateDialog reads them back to set the window's y offset
 * and the arrow's x. Once shown, onResume sends an analytics event, onPause dismisses the dialog,
 * and onDismiss stores the close time and a per-hint show time. All instances share one throttle
 * timestamp in the companion, which stops two hint dialogs from starting within a second of each
 * other.
 */
package com.valvonix.hint.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.view.MarginLayoutParamsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.IAnalyticsManager
import com.valvonix.core.util.HintUtil
import com.valvonix.core.util.ext.dpToPx
import com.valvonix.core.util.ext.getStatusBarHeight
import com.valvonix.datastore.data.DataStoreSetting
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.presentation.DialogHintManager
import com.valvonix.feature.common.presentation.IScrollMonitor
import com.valvonix.feature.common.presentation.NoInternetManager
import com.valvonix.feature.common.presentation.SoftModeMonitor
import com.valvonix.hint.R
import com.valvonix.hint.enums.Hint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

class DialogHintView : DialogFragment() {

    /**
     * Anchor geometry in pixels, with y measured from below the status bar. The two delay values
     * are extra offsets in dp that get added to the window's y.
     */
    private var mViewPositionY: Int = 0
    private var mViewPositionHeight: Int = 0
    /**
     * -1 means no anchor x is known, so the arrow is only moved when mXPositionForArrow is set.
     */
    private var mViewPositionX: Int = -1
    private var mViewPositionWidth: Int = 0
    private var mDelayYForBottom: Int = 0
    private var mDelayYForTop: Int = 0
    /**
     * An explicit arrow centre x in pixels. Any value above zero takes priority over the anchor's
     * horizontal centre.
     */
    private var mXPositionForArrow: Int = 0
    private var mHint: Hint? = null
    private val analyticsManager: IAnalyticsManager by inject()
    private val preferenceStorage: PreferenceStorage by inject()

    /**
     * Falls back to an empty string when no hint was passed in the arguments.
     */
    private val mHintText: String
        get() = mHint?.let { getString(it.hintMessageStrId) } ?: ""

    /**
     * The defaults here match the defaults of the public newInstance, so a missing key acts the
     * same as an omitted parameter.
     */
    private fun saveArgsInFragment(args: Bundle) {
        mDelayYForBottom = args.getInt(EK_DELAY_Y_FOR_BOTTOM, 0)
        mDelayYForTop = args.getInt(EK_DELAY_Y_FOR_TOP, 0)
        mXPositionForArrow = args.getInt(EK_X_POSITION_FOR_ARROW, 0)
        mViewPositionY = args.getInt(EK_VIEW_POSITION_Y, 0)
        mViewPositionHeight = args.getInt(EK_VIEW_POSITION_HEIGHT, 0)
        mViewPositionX = args.getInt(EK_VIEW_POSITION_X, -1)
        mViewPositionWidth = args.getInt(EK_VIEW_POSITION_WIDTH, 0)
        mHint = args.getSerializable(EK_HINT_NAME) as Hint?
    }

    /**
     * Builds a full-width, transparent, lightly dimmed dialog. It picks the side of the anchor
     * with more free space, sets the window's y offset from the anchor, and moves the visible
     * arrow under the anchor's centre or under the explicit arrow x.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog?.window?.attributes?.windowAnimations = R.style.HintDialogAnimation
        arguments?.let { saveArgsInFragment(it) }
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_hint)
        dialog.window?.apply {
            setDimAmount(0.1f)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            // Starts out non-cancelable on outside touch. The delayed block below turns
            // outside-touch cancel on and adds the tap-to-dismiss listener.
            dialog.setCanceledOnTouchOutside(false)
            // Allow closing only after a short delay so an accidental tap does not dismiss the hint at once
            decorView.postDelayed({
                dialog.setCanceledOnTouchOutside(true)
                findViewById<View>(R.id.dialogHintMain).setOnClickListener {
                    dialog.dismiss()
                }
            }, 500)
        }

        dialog.findViewById<TextView>(R.id.hintTextView).text = mHintText

        dialog.window?.let { dialogWindow ->
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels - dialogWindow.context.getStatusBarHeight()
            val freeSpaceY = screenHeight - (mViewPositionY + mViewPositionHeight)
            // The bubble goes below the anchor when the space under it is larger than the space
            // above. For example, with a screen height of 2000, y=300 and height=100, the free
            // space below is 1600, which is more than 300, so the bubble goes below.
            val isHintBottom = freeSpaceY > mViewPositionY

            dialogWindow.findViewById<View>(R.id.downArrow).rotationX = 0F
            dialogWindow.findViewById<View>(R.id.downArrow).rotationY = 50F

            dialogWindow.findViewById<View>(R.id.upArrow).rotationX = 0F
            dialogWindow.findViewById<View>(R.id.upArrow).rotationY = 50F

            if (isHintBottom) {
                dialogWindow.attributes.gravity = Gravity.TOP
                // y is the anchor's bottom edge, minus the layout's top margin, plus a 4dp gap and
                // the caller's bottom delay. For example, y=200, height=100, a margin of 0 and
                // 4dp=12px give 312.
                dialogWindow.attributes.y =
                    mViewPositionY + mViewPositionHeight -
                            ((dialogWindow.findViewById<View>(R.id.dialogHintLayout).layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                            dpToPx(4) +
                            dpToPx(mDelayYForBottom)
                dialogWindow.findViewById<View>(R.id.upArrow).visibility = View.VISIBLE
                dialogWindow.findViewById<View>(R.id.downArrow).visibility = View.GONE

                if (mXPositionForArrow > 0) {
                    // The arrow is positioned in a posted runnable, so that its width is measured
                    // before half of it is subtracted.
                    dialogWindow.findViewById<View>(R.id.upArrow).post {
                        dialogWindow.findViewById<View>(R.id.upArrow).x = getXPositionForArrow(mXPositionForArrow, dialogWindow.findViewById(R.id.upArrow), dialogWindow.findViewById(R.id.dialogHintMain))
                    }
                } else if (mViewPositionX >= 0) {
                    dialogWindow.findViewById<View>(R.id.upArrow).post {
                        dialogWindow.findViewById<View>(R.id.upArrow).x = getXPositionForArrow(mViewPositionX + mViewPositionWidth/2, dialogWindow.findViewById(R.id.upArrow), dialogWindow.findViewById(R.id.dialogHintMain))
                    }
                }
            } else {
                // To place the bubble above the anchor, its height must be known before the window
                // is laid out. A separate copy of the same layout, with the same text, is
                // therefore measured without constraints.
                val view = dialogWindow.layoutInflater.inflate(R.layout.dialog_hint, null, false)
                view.findViewById<TextView>(R.id.hintTextView).text = mHintText
                val viewWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val viewHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                view.measure(viewWidthSpec, viewHeightSpec)

                val hintLayoutHeight = view.measuredHeight

                dialogWindow.attributes.gravity = Gravity.TOP
                // The bubble's bottom sits on the anchor's top: anchor y minus the measured
                // height, plus the bottom margin, minus 4dp, plus the top delay. For example, 900
                // - 300 + 0 - 12 + 0 = 588.
                dialogWindow.attributes.y =
                    mViewPositionY - hintLayoutHeight +
                            ((dialogWindow.findViewById<View>(R.id.dialogHintLayout).layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) -
                            dpToPx(4) +
                            dpToPx(mDelayYForTop)

                // Passing the attributes back through the setter makes the window apply the new
                // gravity and y offset.
                dialog.window?.attributes = dialogWindow.attributes

                dialogWindow.findViewById<View>(R.id.upArrow).visibility = View.GONE
                dialogWindow.findViewById<View>(R.id.downArrow).visibility = View.VISIBLE

                if (mXPositionForArrow > 0) {
                    dialogWindow.findViewById<View>(R.id.downArrow).x = getXPositionForArrow(mXPositionForArrow, dialogWindow.findViewById(R.id.downArrow), dialogWindow.findViewById(R.id.dialogHintMain))
                } else {
                    dialogWindow.findViewById<View>(R.id.downArrow).post {
                        if (mViewPositionX >= 0) {
                            dialogWindow.findViewById<View>(R.id.downArrow).x = getXPositionForArrow(mViewPositionX + mViewPositionWidth/2, dialogWindow.findViewById(R.id.downArrow), dialogWindow.findViewById(R.id.dialogHintMain))
                        }
                    }
                }
            }
            // The main container is made visible only after the position and the arrow setup are
            // in place.
            dialogWindow.findViewById<View>(R.id.dialogHintMain).visibility = View.VISIBLE
        }
        return dialog
    }

    /**
     * Runs on every resume, so the view event is sent each time the dialog comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        sendEventHintViewed()
    }

    /**
     * Maps the current hint to its analytics event. The account and wallet variants of each
     * deposit hint share one event, and hints not listed send nothing.
     */
    private fun sendEventHintViewed() {
        when (mHint) {
            Hint.HOME_REGISTERED -> analyticsManager.sendFirebaseEvent(AnalyticsEvent.HINT_OPEN_ACCOUNT_VIEW)
            Hint.HOME_MAKE_DEPOSIT_ACCOUNT -> analyticsManager.sendFirebaseEvent(AnalyticsEvent.HINT_MAKE_DEPOSIT_VIEW)
            Hint.HOME_MAKE_DEPOSIT_WALLET -> analyticsManager.sendFirebaseEvent(AnalyticsEvent.HINT_MAKE_DEPOSIT_VIEW)
            Hint.HOME_VERIFICATION -> analyticsManager.sendFirebaseEvent(AnalyticsEvent.HINT_VERIFICATION_VIEW)
            Hint.BOTTOM_TOOLBAR_DEMO -> analyticsManager.sendFirebaseEvent(AnalyticsEvent.HINT_BOTTOM_TOOLBAR_DEMO_VIEW)
            Hint.BOTTOM_TOOLBAR_CHAT -> analyticsManager.sendFirebaseEvent(AnalyticsEvent.HINT_BOTTOM_TOOLBAR_CHAT_VIEW)
            Hint.ACCOUNTS_VERIFICATION -> analyticsManager.sendFirebaseEvent(AnalyticsEvent.HINT_ACCOUNTS_VERIFICATION_VIEW)
            Hint.ACCOUNTS_MAKE_DEPOSIT_ACCOUNT -> analyticsManager.sendFirebaseEvent(AnalyticsEvent.HINT_ACCOUNTS_MAKE_DEPOSIT_VIEW)
            Hint.ACCOUNTS_MAKE_DEPOSIT_WALLET -> analyticsManager.sendFirebaseEvent(AnalyticsEvent.HINT_ACCOUNTS_MAKE_DEPOSIT_VIEW)
            Hint.REGISTERED_DEMO -> analyticsManager.sendFirebaseEvent(AnalyticsEvent.HINT_REGISTERED_DEMO_VIEW)
            //demo trading hints
            Hint.DEMO_TRADING_LESSONS -> analyticsManager.sendFirebaseEvent(AnalyticsEvent.HINT_DEMO_TRADING_LESSONS_VIEW)
            Hint.DEMO_TRADING_LESSON01_HINT01 -> analyticsManager.sendFirebaseEvent(AnalyticsEvent.HINT_DEMO_TRADING_LESSON01_HINT01_VIEW)
            Hint.DEMO_TRADING_LESSON01_HINT02 -> analyticsManager.sendFirebaseEvent(AnalyticsEvent.HINT_DEMO_TRADING_LESSON01_HINT02_VIEW)
            Hint.DEMO_TRADING_LESSON01_HINT03 -> analyticsManager.sendFirebaseEvent(AnalyticsEvent.HINT_DEMO_TRADING_LESSON01_HINT03_VIEW)
            Hint.DEMO_TRADING_LESSON01_HINT04 -> analyticsManager.sendFirebaseEvent(AnalyticsEvent.HINT_DEMO_TRADING_LESSON01_HINT04_VIEW)
            Hint.DEMO_TRADING_LESSON01_HINT05 -> analyticsManager.sendFirebaseEvent(AnalyticsEvent.HINT_DEMO_TRADING_LESSON01_HINT05_VIEW)
            else -> {}
        }
    }

    /**
     * Converts a target centre x into the arrow's x inside its parent. It subtracts half the
     * arrow's width and the parent's start margin. For example, centre 200, arrow width 24 and
     * margin 16 give 200 - 12 - 16 = 172. When the fragment has no context, it returns 0.
     */
    private fun getXPositionForArrow(xPositionInitial: Int, arrowView: View, parentArrowView: View): Float {
        val arrowPosition = arrowView.width / 2
        return if (context != null)
            xPositionInitial - arrowPosition.toFloat() -
                    ((parentArrowView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0)
        else 0F
    }

    /**
     * The hint never outlives its screen: leaving the foreground dismisses it, which also triggers
     * the bookkeeping in onDismiss.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Records the close time through HintUtil before the per-hint time is written.
        HintUtil.setLastCloseHintDialog(System.currentTimeMillis())
        setTimeViewHint()
    }

    /**
     * Writes the show time for the current hint on the IO dispatcher in GlobalScope, so the write
     * is not tied to this fragment's lifecycle. Some hints share a key: home and accounts
     * verification write the same field, and so do the account and wallet variants of each deposit
     * hint. The lesson-level demo hints write nothing.
     */
    private fun setTimeViewHint() {
        when (mHint) {
            Hint.HOME_REGISTERED -> GlobalScope.launch(Dispatchers.IO) { dataStore.dataStorageHint.hintRegisteredShowTime().set(System.currentTimeMillis()) }
            Hint.HOME_MAKE_DEPOSIT_ACCOUNT -> GlobalScope.launch(Dispatchers.IO) { dataStore.dataStorageHint.hintMakeDepositShowTime().set(System.currentTimeMillis()) }
            Hint.HOME_MAKE_DEPOSIT_WALLET -> GlobalScope.launch(Dispatchers.IO) { dataStore.dataStorageHint.hintMakeDepositShowTime().set(System.currentTimeMillis()) }
            Hint.HOME_VERIFICATION -> GlobalScope.launch(Dispatchers.IO) { dataStore.dataStorageHint.hintVerificationShowTime().set(System.currentTimeMillis()) }
            Hint.BOTTOM_TOOLBAR_DEMO -> GlobalScope.launch(Dispatchers.IO) { dataStore.dataStorageHint.hintDemoBottomToolbarShowTime().set(System.currentTimeMillis()) }
            Hint.BOTTOM_TOOLBAR_CHAT -> GlobalScope.launch(Dispatchers.IO) { dataStore.dataStorageHint.hintChatBottomToolbarShowTime().set(System.currentTimeMillis()) }
            Hint.ACCOUNTS_VERIFICATION -> GlobalScope.launch(Dispatchers.IO) { dataStore.dataStorageHint.hintVerificationShowTime().set(System.currentTimeMillis()) }
            Hint.ACCOUNTS_MAKE_DEPOSIT_ACCOUNT -> GlobalScope.launch(Dispatchers.IO) { dataStore.dataStorageHint.hintAccountsMakeDepositShowTime().set(System.currentTimeMillis()) }
            Hint.ACCOUNTS_MAKE_DEPOSIT_WALLET -> GlobalScope.launch(Dispatchers.IO) { dataStore.dataStorageHint.hintAccountsMakeDepositShowTime().set(System.currentTimeMillis()) }
            //demo trading hints
            Hint.DEMO_TRADING_LESSONS -> GlobalScope.launch(Dispatchers.IO) { dataStore.dataStorageHint.hintLessonsStartShowTime().set(System.currentTimeMillis()) }
            else -> {}
        }
    }

    /**
     * Shared state for all instances: injected storage and the throttle timestamp used by
     * checkRunDialogHint.
     */
    companion object : KoinComponent {

        private const val CHECK_DIALOG_HINT_RUN_INTERVAL = 1000L
        val preferenceStorage: PreferenceStorage by inject()
        val dataStore: DataStoreSetting by inject()
        const val TAG = "DialogHintView"

        /**
         * Starts one interval in the past, so the very first check in the process is not
         * throttled.
         */
        var lastCheckRunDialogHint: Long = System.currentTimeMillis() - CHECK_DIALOG_HINT_RUN_INTERVAL

        /**
         * Returns true only when every condition allows a hint. Because && short-circuits,
         * checkRunDialogHint runs, and updates the throttle, only after the manager flag and the
         * stored availability both pass. Any monitor passed as null counts as not blocking.
         */
        fun commonShowCheck(
            fm: FragmentManager,
            softModeMonitor: SoftModeMonitor?,
            scrollMonitor: IScrollMonitor?,
            checkLastTime: Boolean = true,
            fragment: Fragment? = null,
            dialogHintManager: DialogHintManager? = null,
            noInternetViewMonitor: NoInternetManager? = null
        ): Boolean {
            val res =
                (dialogHintManager == null || dialogHintManager.enableShowHint)
                && preferenceStorage.isAvailableHint
                && !checkRunDialogHint(fm)
                && (!checkLastTime || HintUtil.checkLastRunDialogHint())
                && !(softModeMonitor?.isSoftModeShow() ?: false)
                && !(scrollMonitor?.isScrolling() ?: false)
                && checkFragmentResumed(fragment)
                && !(noInternetViewMonitor?.isShowNoInternet() ?: false)
            Timber.d("commonHintShowCheck res = $res")
            return res
        }

        /**
         * A null fragment passes. Otherwise the fragment must be resumed and have no child
         * fragments, since && binds tighter than ||.
         */
        private fun checkFragmentResumed(fragment: Fragment?): Boolean {
            val res = fragment == null || fragment.isResumed && fragment.childFragmentManager.fragments.size == 0
            Timber.d("checkFragmentResumed res = $res")
            return res
        }

        /**
         * Returns true, meaning a hint must not start, in two cases: the previous unthrottled
         * check was less than 1000ms ago, or a fragment tagged TAG is already added. For example,
         * with checks at t=0 and t=400ms, the second one returns true without touching the
         * timestamp. The timestamp is only advanced on the path that actually counts fragments.
         */
        private fun checkRunDialogHint(fm: FragmentManager): Boolean {
            val delay = System.currentTimeMillis() - lastCheckRunDialogHint
            if (delay < CHECK_DIALOG_HINT_RUN_INTERVAL) return true
            lastCheckRunDialogHint = System.currentTimeMillis()
            val count = fm.fragments.count { (it.tag ?: "") == TAG && it.isAdded }
            Timber.d("checkRunDialogHint return ${count > 0}")
            return count > 0
        }

        /**
         * Entry point for showing a hint. A null customShowCheck counts as passing, because null
         * != false. It runs before commonShowCheck, so when it returns false the throttle is left
         * untouched. On success the dialog is shown under TAG, which lets checkRunDialogHint find
         * it later, and runTrueCheck runs right after show. On failure only runFalseCheck runs,
         * and the result is null.
         */
        fun checkRunHintDialog(
            context: Context,
            fm: FragmentManager,
            hint: Hint,
            viewPosition: View? = null,
            delayYForBottom: Int = 0,
            delayYForTop: Int = 0,
            xPositionForArrow: Int = 0,
            softModeMonitor: SoftModeMonitor?,
            scrollMonitor: IScrollMonitor?,
            checkLastTime: Boolean = true,
            fragment: Fragment? = null,
            dialogHintManager: DialogHintManager? = null,
            customShowCheck: (() -> Boolean)? = null,
            runTrueCheck: (() -> Unit)? = null,
            runFalseCheck: (() -> Unit)? = null,
            noInternetViewMonitor: NoInternetManager? = null
        ): DialogHintView? {
            return if ((customShowCheck?.invoke() != false) && commonShowCheck(fm, softModeMonitor, scrollMonitor,
                    checkLastTime, fragment, dialogHintManager, noInternetViewMonitor)) {
                newInstance(context, hint, viewPosition, delayYForBottom, delayYForTop, xPositionForArrow)
                    .also {
                        it.show(fm, TAG)
                        runTrueCheck?.invoke()
                    }
            } else {
                runFalseCheck?.invoke()
                null
            }
        }

        /**
         * Reads the anchor's on-screen location and subtracts the status bar height, matching the
         * screen height used in onCreateDialog. When viewPosition is null, the location array
         * stays at zero, so x becomes 0 and y becomes minus the status bar height.
         */
        private fun newInstance(context: Context, hint: Hint, viewPosition: View?, delayYForBottom: Int = 0, delayYForTop: Int = 0, xPositionForArrow: Int = 0): DialogHintView {
            val location = IntArray(2)
            viewPosition?.getLocationOnScreen(location)
            return newInstance(hint, location[0], location[1] - context.getStatusBarHeight(), viewPosition?.width ?: 0, viewPosition?.height ?: 0, delayYForBottom, delayYForTop, xPositionForArrow)
        }

        /**
         * Stores every placement value and the hint in the arguments Bundle, which onCreateDialog
         * reads back through saveArgsInFragment. The default positionX of -1 leaves the arrow
         * where it is unless xPositionForArrow is positive.
         */
        fun newInstance(hint: Hint, positionX: Int = -1, positionY: Int = 0, positionWidth: Int = 0, positionHeight: Int = 0, delayYForBottom: Int = 0, delayYForTop: Int = 0, xPositionForArrow: Int = 0): DialogHintView {
            val fragment = DialogHintView()
            val args = Bundle()
            args.putInt(EK_VIEW_POSITION_Y, positionY)
            args.putInt(EK_VIEW_POSITION_HEIGHT, positionHeight)
            args.putInt(EK_VIEW_POSITION_X, positionX)
            args.putInt(EK_VIEW_POSITION_WIDTH, positionWidth)
            args.putInt(EK_DELAY_Y_FOR_BOTTOM, delayYForBottom)
            args.putInt(EK_DELAY_Y_FOR_TOP, delayYForTop)
            args.putInt(EK_X_POSITION_FOR_ARROW, xPositionForArrow)
            args.putSerializable(EK_HINT_NAME, hint)
            fragment.arguments = args
            return fragment
        }

        /**
         * Bundle keys shared by newInstance and saveArgsInFragment. Both sides must use the same
         * key for each value.
         */
        private const val EK_DELAY_Y_FOR_BOTTOM = "EK_DELAY_Y_FOR_BOTTOM"
        private const val EK_DELAY_Y_FOR_TOP = "EK_DELAY_Y_FOR_TOP"
        private const val EK_X_POSITION_FOR_ARROW = "EK_X_POSITION_FOR_ARROW"
        private const val EK_VIEW_POSITION_Y = "EK_VIEW_POSITION_Y"
        private const val EK_VIEW_POSITION_HEIGHT = "EK_VIEW_POSITION_HEIGHT"
        private const val EK_VIEW_POSITION_X = "EK_VIEW_POSITION_X"
        private const val EK_VIEW_POSITION_WIDTH = "EK_VIEW_POSITION_WIDTH"
        private const val EK_HINT_NAME = "EK_HINT_NAME"
    }
}
