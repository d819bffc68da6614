/*
 * Runs the PIN keypad screen: digit and delete taps go to PinVM, and the fragment redraws dots,
 * errors and buttons from the streams the view model exposes. Each Event ends the flow, either by
 * navigating from the create step to the confirm step or by finishing the host activity with a
 * result code. When the view model asks for the fingerprint dialog, the shared dialogFingerprint
 * is set up and shown, and fingerprintHelper scans only if the sensor is ready. Match results go
 * back to the view model. The screen type from the navigation args picks the title, the toolbar
 * buttons and how back is handled.
 */
package com.valvonix.app.pincontainer.pin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.navArgs
import com.valvonix.R
import com.valvonix.ext.toggleVisibility
import com.valvonix.ui.views.DialogOk
import com.valvonix.ui.views.DialogOkCancel
import com.valvonix.ui.views.IndicatorDots
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.util.touchid.FingerprintHelper
import com.valvonix.util.touchid.FingerprintUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class PinView : BaseFragment(R.layout.view_pin) {

    private val args by navArgs<PinViewArgs>()
    /**
     * The navigation args are handed to the Koin factory through parametersOf, so the view model
     * sees the same screen type and pincode as the fragment.
     */
    override val vm by viewModel<PinVM> { parametersOf(args) }

    /**
     * Exists only between onViewCreated and onDestroyView, which is why every use goes through a
     * safe call.
     */
    private var dialogFingerprint: DialogOk? = null

    /**
     * Assigned in onCreate, so any use before that throws.
     */
    lateinit var fingerprintHelper: FingerprintHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with the fragment as lifecycle owner. It always consumes the back press, so
        // with a null type pressing back does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val type = args.type
                type?.let {
                    // Create and input screens let the view model decide what cancelling means,
                    // while the confirm screen just steps back to the create step.
                    if (it == TypePinScreen.INPUT_PIN || args.type == TypePinScreen.CREATE_PIN) {
                        vm.crossPressed()
                    } else {
                        navController.navigateUp()
                    }
                }
            }
        })

        fingerprintHelper = FingerprintHelper(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A single dialog per view, reconfigured on every showTouchDialogCommand emission instead
        // of built anew.
        dialogFingerprint = DialogOk(requireContext())
        vm.apply {
            //region STATE
            observe(state, ::handleState)
            observe(deletePinBtnVisibility) { isVisible ->
                requireView().findViewById<View>(R.id.delBtn).toggleVisibility(isVisible!!)
            }
            observe(touchIdBtnVisibility) { isVisible ->
                requireView().findViewById<View>(R.id.btnFingerprint).toggleVisibility(isVisible!!)
                // Turning the fingerprint button on also starts a fingerprint request at once, so
                // the prompt appears without a tap.
                if (isVisible == true) touchIdPressed()
            }
            observe(pinCodeData) {
                // The dots are capped at four: a 6-character code lights 4 dots, a 2-character
                // code lights 2.
                requireView().findViewById<IndicatorDots>(R.id.indicatorDots).updateDot(minOf(it!!.length, 4))
            }
            observe(setPinCodeErrorCommand) { isError ->
                if (isError!!) {
                    requireView().findViewById<IndicatorDots>(R.id.indicatorDots).setError()
                    // After marking the dots as an error, they shake for 700 ms.
                    YoYo.with(Techniques.Shake)
                            .duration(700)
                            .playOn(requireView().findViewById<IndicatorDots>(R.id.indicatorDots))
                } else {
                    requireView().findViewById<IndicatorDots>(R.id.indicatorDots).clearField()
                }
            }
            observe(errorMsg) { errorMsg ->
                requireView().findViewById<AppCompatTextView>(R.id.tvErrorMsg).text = errorMsg
            }
            //endregion

            //region EVENT
            observe(eventCommand) {
                when (it) {
                    is Event.PinCreated -> navController.navigate(PinViewDirections.navigateOpenPin(TypePinScreen.CONFIRM_PIN, it.newPin))
                    is Event.PinConfirmed -> {
                        with(requireActivity()) {
                            // On the confirm screen args.pincode holds the code passed from the
                            // create step by PinCreated, and it goes back to the caller with
                            // result code 4.
                            val data = Intent().putExtra("EXTRA_RESULT_DATA", args.pincode)
                            setResult(4, data)
                            finish()
                        }
                    }
                    is Event.LoggedOut -> {
                        with(requireActivity()) {
                            // Logout returns code 2, verification returns 3, and a failed
                            // verification finishes with no result set.
                            setResult(2)
                            finish()
                        }
                    }
                    is Event.PinVerificationFailed -> requireActivity().finish()
                    is Event.PinVerified -> {
                        // The dots show success just before the activity closes.
                        requireView().findViewById<IndicatorDots>(R.id.indicatorDots).setSucceed()
                        with(requireActivity()) {
                            setResult(3)
                            finish()
                        }
                    }
                    null -> TODO()
                }
            }
            //endregion

            //region COMMAND
            observe(showTouchDialogCommand) { command ->
                dialogFingerprint?.let { dialog ->
                    with(dialog) {
                        // Both OK and dismiss cancel the running fingerprint scan, so the sensor
                        // stops listening once the dialog closes.
                        setIcon(R.drawable.icn_touch_id)
                        command!!.contentId?.let { setContent(it) }
                        setOkText(command.okTextId ?: R.string.ok)
                        setOkClickListener {
                            command.okListener?.invoke()
                            fingerprintHelper.cancelAuth()
                        }
                        setOnDismissListener {
                            command.dismissListener?.invoke()
                            fingerprintHelper.cancelAuth()
                        }
                    }
                }
                dialogFingerprint?.show()

                // If the sensor is not READY the dialog still shows, but no scan starts and
                // nothing reports back.
                if (FingerprintUtils.isSensorStateAt(FingerprintUtils.SensorState.READY, requireContext())) {
                    fingerprintHelper.startAuth { result ->
                        when (result) {
                            is FingerprintHelper.VerificationResult.AuthenticationError -> {
                                // Any error closes the dialog first, then the error code picks the
                                // reaction, and unlisted codes show the system's error text.
                                hideFingerPrintDialog()
                                when (result.errMsgId) {
                                    // operation canceled: nothing to show
                                    5 -> {
                                    }
                                    // too many attempts: sensor locked out
                                    7 -> vm.fingerprintUnrecognized()
                                    else -> Toast.makeText(context, result.errString, Toast.LENGTH_SHORT).show()
                                }
                            }
                            is FingerprintHelper.VerificationResult.AuthenticationHelp -> Toast.makeText(context, result.helpString, Toast.LENGTH_SHORT).show()
                            is FingerprintHelper.VerificationResult.AuthenticationSucceeded -> {
                                // The dialog is hidden before the view model is told, so
                                // navigation that follows does not find it still open.
                                hideFingerPrintDialog()
                                vm.fingerprintRecognized()
                            }
                            // One failed match only shows a toast. The dialog stays up and
                            // scanning goes on.
                            FingerprintHelper.VerificationResult.AuthenticationFailed -> Toast.makeText(context, R.string.long_text12, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            // This dialog is built fresh for each command and never stored, so onDestroyView does
            // not dismiss it.
            observe(showTouchSettingsDialogCommand) { command ->
                val dialog = DialogOkCancel(requireContext())
                with(dialog) {
                    setIcon(R.drawable.icn_touch_id)
                    command!!.contentId?.let { setContent(it) }
                    setOkText(command.okTextId ?: R.string.ok)
                    setCancelText(command.cancelTextId ?: R.string.cancel)
                    setOkClickListener { command.okListener?.invoke() }
                    setCancelClickListener { command.cancelListener?.invoke() }
                    setOnDismissListener { command.dismissListener?.invoke() }
                }
                dialog.show()
                // Tapping outside the dialog cancels it.
                dialog.setCanceledOnTouchOutside(true)
            }
            //endregion
        }

        // With a null type the title and button visibility stay as the layout defines them.
        args.type?.let { type ->
            view.findViewById<AppCompatTextView>(R.id.tvTitle).text = when (type) {
                TypePinScreen.CREATE_PIN -> getString(R.string.set_access_pin_code)
                TypePinScreen.CONFIRM_PIN -> getString(R.string.repeat_pin_code)
                TypePinScreen.INPUT_PIN -> getString(R.string.write_an_acces_code)
            }

            // Worked case: INPUT_PIN shows only exit, CONFIRM_PIN shows back and the right toolbar
            // button, CREATE_PIN shows only the right toolbar button.
            view.findViewById<View>(R.id.btnExit).toggleVisibility(type == TypePinScreen.INPUT_PIN)
            view.findViewById<View>(R.id.ivBack).toggleVisibility(type == TypePinScreen.CONFIRM_PIN)
            view.findViewById<View>(R.id.toolbarRightBtn).toggleVisibility(type == TypePinScreen.CONFIRM_PIN || type == TypePinScreen.CREATE_PIN)
        }

        // Behaves like a system back press on the create and input screens.
        view.findViewById<ImageView>(R.id.toolbarRightBtn).setOnClickListener { vm.crossPressed() }
        // The back arrow is visible only on the confirm screen, and it pops to the create step.
        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener { navController.popBackStack() }
        view.findViewById<AppCompatTextView>(R.id.btnExit).setOnClickListener { vm.exitPressed() }

        // Each key passes its digit, which plusNumber turns into a string for the view model.
        view.findViewById<AppCompatTextView>(R.id.oneBtn).setOnClickListener { plusNumber(1) }
        view.findViewById<AppCompatTextView>(R.id.twoBtn).setOnClickListener { plusNumber(2) }
        view.findViewById<AppCompatTextView>(R.id.threeBtn).setOnClickListener { plusNumber(3) }
        view.findViewById<AppCompatTextView>(R.id.fourBtn).setOnClickListener { plusNumber(4) }
        view.findViewById<AppCompatTextView>(R.id.fiveBtn).setOnClickListener { plusNumber(5) }
        view.findViewById<AppCompatTextView>(R.id.sixBtn).setOnClickListener { plusNumber(6) }
        view.findViewById<AppCompatTextView>(R.id.sevenBtn).setOnClickListener { plusNumber(7) }
        view.findViewById<AppCompatTextView>(R.id.eightBtn).setOnClickListener { plusNumber(8) }
        view.findViewById<AppCompatTextView>(R.id.nineBtn).setOnClickListener { plusNumber(9) }
        view.findViewById<AppCompatTextView>(R.id.zeroBtn).setOnClickListener { plusNumber(0) }
        // Deleting gives the same 50 ms vibration as a digit tap.
        view.findViewById<ImageView>(R.id.delBtn).setOnClickListener {
            vm.deleteNum()
            (requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                    .vibrate(50)
        }
        view.findViewById<ImageView>(R.id.btnFingerprint).setOnClickListener {
            vm.touchIdPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed before the reference is dropped so the dialog does not outlive the view it was
        // built for.
        dialogFingerprint?.dismiss()
        dialogFingerprint = null
    }

    private fun plusNumber(number: Int) {
        // If plusNum or the vibrator throws, the exception is logged and swallowed. Since plusNum
        // runs first, a failure there skips the vibration.
        try {
            vm.plusNum(number.toString())
            (requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                    .vibrate(50)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Used by the fingerprint callbacks once a scan ends in an error or a match.
     */
    internal fun hideFingerPrintDialog() {
        dialogFingerprint?.dismiss()
    }

    /**
     * CREATE_PIN leads to CONFIRM_PIN through the PinCreated event. INPUT_PIN checks an existing
     * code.
     */
    enum class TypePinScreen { CREATE_PIN, CONFIRM_PIN, INPUT_PIN }

}
