/*
 * A numeric PIN keypad screen that, depending on the navigation argument type, creates, confirms
 * or checks a PIN, with optional fingerprint unlock. Key presses and deletes go to PinVM, and the
 * fragment draws what the view model emits: the entered text lights the indicator dots, errors
 * shake them, and events either navigate or open the home deep link. Creating a PIN navigates to
 * this same screen in confirm mode, carrying the new PIN and the demo flag. For fingerprint
 * unlock, the view model asks for a dialog, the fragment shows it, starts FingerprintHelper and
 * sends the result back to the view model. The binding lives only between onCreateView and
 * onDestroyView, which also stops any scan.
 */
package com.valvonix.auth.presentation.pin

import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.navArgs

import com.valvonix.R
import com.valvonix.app.MainVM
import com.valvonix.auth.databinding.ViewPinBinding
import com.valvonix.auth.presentation.base.BaseModuleFragment
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.util.ext.toggleVisibility
import com.valvonix.feature.common.presentation.ui.view.DialogOk
import com.valvonix.feature.common.presentation.ui.view.DialogOkCancel
import com.valvonix.feature.common.util.TypePinScreen
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.ext.updateStatusBarColor
import com.valvonix.feature.common.util.touchid.FingerprintHelper
import com.valvonix.feature.common.util.touchid.FingerprintUtils
import com.valvonix.resource.ui.theme.appGray39
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import timber.log.Timber

class PinView : BaseModuleFragment(com.valvonix.auth.R.layout.view_pin) {
    /**
     * The view model gets the navigation arguments through Koin parameters when it is first built,
     * so args is read then.
     */
    override val vm: PinVM by viewModel { parametersOf(args) }
    /**
     * Shared with the host activity, so ending the session acts on the activity-wide instance.
     */
    private val mainVM: MainVM by sharedViewModel()
    private val args: PinViewArgs by navArgs()
    private var _binding: ViewPinBinding? = null
    /**
     * Throws outside the window between onCreateView and onDestroyView, where _binding is set and
     * then cleared.
     */
    private val binding get() = _binding!!
    /**
     * One dialog per view, created in onViewCreated and reconfigured for every fingerprint
     * command.
     */
    private var dialogFingerprint: DialogOk? = null
    /**
     * Set in onCreate, so it exists before any observer in onViewCreated can start or cancel a
     * scan.
     */
    lateinit var fingerprintHelper: FingerprintHelper
    override val isShowBottomBar: Boolean
        get() = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base implementation runs only for its side effects; its returned view is asserted
        // non-null and then dropped in favour of the binding root.
        super.onCreateView(inflater, container, savedInstanceState)!!
        (requireActivity() as? AppCompatActivity)?.updateStatusBarColor(appGray39)
        _binding = ViewPinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the fragment as lifecycle owner, the callback is tied to the fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Entry and creation route back through crossPressed, like the cross button;
                    // the confirm type falls to else; with no type the press is consumed and
                    // nothing happens.
                    when (args.type) {
                        TypePinScreen.INPUT_PIN, TypePinScreen.CREATE_PIN -> vm.crossPressed()
                        null -> Unit
                        else -> saveNavigateUp()
                    }
                }
            }
        )
        fingerprintHelper = FingerprintHelper(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogFingerprint = DialogOk(requireContext())
        observe(vm.state, ::handleState)
        // On the confirm screen delete stays visible, because with an empty PIN it also acts as
        // back.
        observe(vm.deletePinBtnVisibility) { visible ->
            if (args.type == TypePinScreen.CONFIRM_PIN) {
                binding.delBtn.toggleVisibility(true)
            } else {
                binding.delBtn.toggleVisibility(visible!!)
            }
        }

        observe(vm.touchIdBtnVisibility) { visible ->
            binding.btnFingerprint.toggleVisibility(visible!!)
            // Prompts for a fingerprint on its own only when the button is shown, nothing is typed
            // and no input attempts are counted.
            if (visible == true && vm.pinCodeData.value.isNullOrBlank() && vm.inputCodeAttempts == 0) {
                vm.touchIdPressed()
            }
        }

        observe(vm.pinCodeData) { text ->
            binding.indicatorDots.updateDot(minOf(text!!.length, 4))
        }
        // true marks the dots as failed and shakes them for 700 ms; false clears the entered PIN
        // through postValue.
        observe(vm.setPinCodeErrorCommand) { enable ->
            if (enable!!) {
                binding.indicatorDots.setError()
                YoYo.with(Techniques.Shake)
                    .duration(700)
                    .playOn(binding.indicatorDots)
            } else {
                vm.pinCodeData.postValue("")
            }
        }
        observe(vm.errorMsg) { binding.tvErrorMsg.setText(it) }
        // Logout or failed verification ends the session through MainVM and opens the home deep
        // link with an empty path in a new task.
        observe(vm.eventCommand) { event ->
            when (event) {
                is Event.LoggedOut, is Event.PinVerificationFailed -> {
                    mainVM.finishSessionAuth(requireActivity().applicationContext)
                    requireContext().startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getHomeNavigateDeepLink(""))).also {
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    )
                }
                is Event.PinVerified -> {
                    binding.indicatorDots.setSucceed()
                    back()
                }
                is Event.PinConfirmed -> {
                    // In demo mode the home link gets the demo path; both branches add CLEAR_TOP
                    // so activities above an existing home instance are closed.
                    if (args.isDemo) {
                        requireContext().startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(Utils.getHomeNavigateDeepLink("demo/true/true"))
                            ).also {
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                        )
                    } else {
                        requireContext().startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getHomeNavigateDeepLink(""))).also {
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                        )
                    }
                }
                is Event.PinCreated -> navController.navigate(
                    PinViewDirections.navigateOpenPin(
                        TypePinScreen.CONFIRM_PIN,
                        event.newPin,
                        args.isDemo
                    )
                )
                is Event.ShowPinSuccess -> binding.indicatorDots.setSucceed()
                null -> TODO()
            }
        }
        // Listeners are replaced on each command; both OK and dismiss run the command's callback
        // and then cancel any running scan.
        observe(vm.showTouchDialogCommand) { command ->
            dialogFingerprint?.setIcon(R.drawable.icn_touch_id)
            command!!.contentId?.let { dialogFingerprint?.setContent(it) }
            dialogFingerprint?.setOkText(command.okTextId ?: R.string.ok)
            dialogFingerprint?.setOkClickListener {
                command.okListener?.invoke()
                fingerprintHelper.cancelAuth()
            }
            dialogFingerprint?.setOnDismissListener {
                command.dismissListener?.invoke()
                fingerprintHelper.cancelAuth()
            }
            dialogFingerprint?.show()
            // A scan starts only when the sensor is READY; otherwise the dialog shows without one.
            if (FingerprintUtils.isSensorStateAt(FingerprintUtils.SensorState.READY, requireContext())) {
                fingerprintHelper.startAuth { result ->
                    when (result) {
                        FingerprintHelper.VerificationResult.AuthenticationFailed -> {
                            Toast.makeText(requireContext(), R.string.long_text12, Toast.LENGTH_SHORT)
                                .show()
                        }
                        is FingerprintHelper.VerificationResult.AuthenticationSucceeded -> {
                            // Success closes the dialog before telling the view model that the
                            // fingerprint was recognised.
                            hideFingerPrintDialog()
                            vm.fingerprintRecognized()
                        }
                        is FingerprintHelper.VerificationResult.AuthenticationError -> {
                            // Every error closes the dialog; codes other than cancel and lockout
                            // show the system's error text.
                            hideFingerPrintDialog()
                            // A cancelled scan is ignored, a lockout goes to the view model
                            when (result.errMsgId) {
                                FingerprintManager.FINGERPRINT_ERROR_CANCELED -> Unit
                                FingerprintManager.FINGERPRINT_ERROR_LOCKOUT -> vm.fingerprintUnrecognized()
                                else -> Toast.makeText(
                                    requireContext(),
                                    result.errString,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        is FingerprintHelper.VerificationResult.AuthenticationHelp -> {
                            Toast.makeText(
                                requireContext(),
                                result.helpString,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
        // A new dialog is built for each command, and tapping outside it cancels it.
        observe(vm.showTouchSettingsDialogCommand) { command ->
            DialogOkCancel(requireContext()).run {
                setIcon(R.drawable.icn_touch_id)
                command!!.contentId?.let { setContent(it) }
                setOkText(command.okTextId ?: R.string.ok)
                setCancelText(command.cancelTextId ?: R.string.cancel)
                setOkClickListener { command.okListener?.invoke() }
                setCancelClickListener { command.cancelListener?.invoke() }
                setOnDismissListener { command.dismissListener?.invoke() }
                show()
                setCanceledOnTouchOutside(true)
            }
        }
        // The when is exhaustive over the three screen types, so each type gets its own title.
        args.type?.let {
            binding.tvPinTitle?.text = when (it) {
                TypePinScreen.CREATE_PIN -> getString(R.string.set_access_pin_code)
                TypePinScreen.CONFIRM_PIN -> getString(R.string.repeat_pin_code)
                TypePinScreen.INPUT_PIN -> getString(R.string.write_an_acces_code)
            }
            // True for each of the three types, so exit is hidden only when no type was passed.
            binding.btnExit.toggleVisibility(
                it == TypePinScreen.INPUT_PIN || it == TypePinScreen.CONFIRM_PIN || it == TypePinScreen.CREATE_PIN
            )
            // The back arrow appears only on confirm, returning to the previous step.
            binding.ivBack.toggleVisibility(it == TypePinScreen.CONFIRM_PIN)
        }
        binding.btnExit.setOnClickListener {
            // Analytics is logged only when a type exists; entry calls exitPressed, while create
            // and confirm share crossPressed.
            args.type?.let {
                vm.onFirebaseEvent(
                    AnalyticsEvent.ON_CLICK,
                    clickPosition = AnalyticsPropertyClickPosition.CLICK_PIN_EXIT,
                )
                when (it) {
                    TypePinScreen.INPUT_PIN -> vm.exitPressed()
                    TypePinScreen.CONFIRM_PIN, TypePinScreen.CREATE_PIN -> vm.crossPressed()
                }
            }
        }
        // Logs the back event, then pops to the previous destination.
        binding.ivBack.setOnClickListener {
            vm.onClickBackEvent()
            navController.popBackStack()
        }
        // Each key sends its digit as text, for example the seven key sends "7".
        binding.oneBtn.setOnClickListener { plusNumber(1) }
        binding.twoBtn.setOnClickListener { plusNumber(2) }
        binding.threeBtn.setOnClickListener { plusNumber(3) }
        binding.fourBtn.setOnClickListener { plusNumber(4) }
        binding.fiveBtn.setOnClickListener { plusNumber(5) }
        binding.sixBtn.setOnClickListener { plusNumber(6) }
        binding.sevenBtn.setOnClickListener { plusNumber(7) }
        binding.eightBtn.setOnClickListener { plusNumber(8) }
        binding.nineBtn.setOnClickListener { plusNumber(9) }
        binding.zeroBtn.setOnClickListener { plusNumber(0) }
        binding.delBtn.setOnClickListener {
            // With an empty pin on the confirm screen, delete acts as back
            if (vm.pinCodeData.value?.isEmpty() == true) {
                if (args.type == TypePinScreen.CONFIRM_PIN) {
                    vm.onClickBackEvent()
                    navController.popBackStack()
                }
            } else {
                // Otherwise the view model removes a digit; the vibration below runs in every
                // case, even when an empty PIN on a non-confirm screen does nothing else.
                vm.deleteNum()
            }
            vibrate()
        }
        binding.btnFingerprint.setOnClickListener {
            vm.onFirebaseEvent(
                event = AnalyticsEvent.ON_CLICK,
                clickPosition = AnalyticsPropertyClickPosition.CLICK_PIN_FINGERPRINT
            )
            vm.touchIdPressed()
        }
    }

    /**
     * A 50 ms haptic tick through the activity's vibrator service.
     */
    private fun vibrate() {
        (requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
            .vibrate(50L)
    }

    /**
     * The dialog and scan are stopped before their references are dropped, so neither outlives the
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideFingerPrintDialog()
        fingerprintHelper.cancelAuth()
        dialogFingerprint = null
        _binding = null
    }

    /**
     * Also called from the fingerprint result callback; does nothing when no dialog exists.
     */
    fun hideFingerPrintDialog() {
        dialogFingerprint?.dismiss()
    }

    /**
     * If plusNum throws, the error is logged and swallowed, and the vibration that follows is
     * skipped.
     */
    private fun plusNumber(num: Int) {
        try {
            vm.plusNum(num.toString())
            vibrate()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
