/*
 * Runs a screen that confirms a phone number with a four-character code, sent by SMS or by a call,
 * and returns to the profile screen when done. The view model drives the screen through observed
 * values. A remaining-attempts count picks the delivery type, which sets the resend button and the
 * message, while a countdown controls when resending is allowed. Alongside this, the SMS User
 * Consent flow runs: the receiver registered in onCreate opens the consent screen, and
 * onActivityResult pulls the code and posts it to retrieverSms. That fills the input, whose
 * watcher calls confirm, and the receiver is unregistered in onDestroy.
 */
package com.valvonix.feature.profile.ca.view.phoneconfirm

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.unclassifiedcommonmodels.State
import com.valvonix.core.util.ext.getFormattedStrings
import com.valvonix.core.util.ext.toggleVisibility
import com.valvonix.feature.common.ca.data.server.request.ConfirmationMethodCodeType
import com.valvonix.feature.common.presentation.TabListener
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.presentation.ui.view.DialogOk
import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.databinding.ViewPhoneConfirmBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class PhoneConfirmView : BaseFragment(R.layout.view_phone_confirm) {

    /**
     * The view model is built with the user uid and the phone passed in the navigation arguments;
     * both delegates are lazy, so args is read only when vm is first used.
     */
    override val vm by viewModel<PhoneConfirmVM> { parametersOf(args.userUid, args.phone) }

    private val args: PhoneConfirmViewArgs by navArgs()

    private var _binding: ViewPhoneConfirmBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override val isShowBottomBar: Boolean = false

    /**
     * Request code matched in onActivityResult to recognise the consent screen's result.
     */
    private val SMS_CONSENT_REQUEST = 2

    private val smsVerificationIntentFilter =
        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)

    /**
     * Only a SUCCESS status opens the consent screen; any other status code is ignored and the
     * user types the code by hand.
     */
    private val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get consent intent
                        val consentIntent =
                            extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            // Start activity to show consent dialog to user
                            startActivityForResult(consentIntent, SMS_CONSENT_REQUEST)
                        } catch (e: ActivityNotFoundException) {
                            // No consent screen available, the code has to be typed in manually
                        }
                    }
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base fragment's view is not used; the screen shows the binding inflated below.
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewPhoneConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering in onCreate rather than with the view pairs with unregistering in onDestroy,
        // so the receiver survives view recreation.
        prepareSmsRetriever()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting the text fires the TextWatcher below, so an SMS code of four characters is
        // confirmed without a tap.
        vm.retrieverSms.observe { code ->
            if (code != null) {
                binding.etCode.setText(code)
            }
        }

        vm.state.observe { state ->
            binding.layoutState.progressBar.toggleVisibility(state == State.Loading)
        }

        // A null value counts as 0 seconds. Example: 125 gives min 2 and sec 5, so
        // minute_sec_format("2", "5") is used; 120 gives sec 0, so minute_format("2"); 45 gives
        // min 0, so sec_format("45"). Minutes wrap at 60.
        vm.timer.observe { seconds ->
            val isActive = (seconds ?: 0) > 0
            val sec = (seconds ?: 0) % 60
            val min = (seconds ?: 0) / 60 % 60

            val timeText = when {
                sec == 0 -> getFormattedStrings()[R.string.minute_format](min.toString())
                min == 0 -> getFormattedStrings()[R.string.sec_format](sec.toString())
                else -> getFormattedStrings()[R.string.minute_sec_format](min.toString(), sec.toString())
            }

            // The label text changes only while counting down; when the count reaches 0 it is
            // hidden instead, so its last text is never shown.
            if (isActive) {
                binding.tvCounter.text = if (vm.typeDeliveryCode.value == ConfirmationMethodCodeType.CALL) {
                    getFormattedStrings()[R.string.send_code_through_call](timeText)
                } else {
                    getFormattedStrings()[R.string.send_code](timeText)
                }
            }
            // The counter is visible and resend is disabled exactly together: while time remains
            // and a delivery type other than NONE is set.
            binding.tvCounter.isVisible = isActive && vm.typeDeliveryCode.value != ConfirmationMethodCodeType.NONE
            binding.btResend.isEnabled = !(isActive && vm.typeDeliveryCode.value != ConfirmationMethodCodeType.NONE)
        }

        vm.attempts.observe { number ->
            number?.let {
                binding.tvAttempts.text = getFormattedStrings()[R.string.attempts_format](it.toString())
            }
        }

        // Maps the remaining count to a delivery type: -1 to 1 gives SMS, 2 gives CALL, and
        // anything else, null included, gives NONE. Example: 2 switches the button to a call.
        // Setting typeDeliveryCode here triggers its observer further down.
        vm.attemptsSite.observe { left ->
            when (left) {
                in -1..1 -> {
                    vm.typeDeliveryCode.value = ConfirmationMethodCodeType.SMS
                    binding.tvMessage.text = getString(R.string.phone_confirm_title)
                }
                2 -> {
                    vm.typeDeliveryCode.value = ConfirmationMethodCodeType.CALL
                    binding.tvMessage.text = getString(R.string.phone_confirm_with_call_title)
                }
                else -> {
                    vm.typeDeliveryCode.value = ConfirmationMethodCodeType.NONE
                    binding.tvMessage.text =
                        getFormattedStrings()[R.string.phone_confirm_title](vm.phone as Any)
                }
            }
        }

        vm.showCloseDialogCommand.observe {
            showCloseDialog()
        }

        // Reopens the keyboard after the error is dismissed; openKeyboard tolerates this running
        // after the view is gone.
        vm.showCodeErrorDialogCommand.observe {
            it?.let {
                DialogOk(context = requireContext()).apply {
                    setContent(it)
                    setOnDismissListener {
                        openKeyboard()
                    }
                }
                    .show()
            }
        }

        // Navigating only on dismiss keeps the user on this screen until they acknowledge the
        // verified message.
        vm.showCodeConfirmDialogCommand.observe {
            DialogOk(context = requireContext()).apply {
                setContent(R.string.phone_confirm_message_verified)
                setOnDismissListener {
                    navController.navigate(PhoneConfirmViewDirections.actionPhoneConfirmViewToProfileView())
                }
            }
                .show()
        }

        // Empties the input for ClearCodeInput so the next code can be typed; null content does
        // nothing.
        vm.event.observe(viewLifecycleOwner) { event ->
            when (event.content()) {
                is PhoneConfirmScreenEvent.ClearCodeInput -> binding.etCode.setText("")
                null -> {}
            }
        }

        // Each branch replaces the button's single click listener, including the one set at the
        // end of onViewCreated. The SMS and CALL listeners send the code without logging the
        // analytics click.
        vm.typeDeliveryCode.observe {
            binding.btResend.visibility = View.VISIBLE
            when (it) {
                ConfirmationMethodCodeType.SMS -> {
                    binding.viewPhoneCardNotConfirm.visibility = View.GONE

                    binding.btResend.text = getString(R.string.resend_code)
                    binding.btResend.setOnClickListener {
                        if (!vm.timerIsRunning()) {
                            vm.sendCode()
                        }
                    }
                }
                ConfirmationMethodCodeType.CALL -> {
                    binding.viewPhoneCardNotConfirm.visibility = View.GONE

                    binding.btResend.text = getString(R.string.call)
                    binding.btResend.setOnClickListener {
                        if (!vm.timerIsRunning()) {
                            vm.sendCode()
                        }
                    }
                }
                // The resend button and counter are hidden, and the card opens the contact tab
                // only if the host activity implements TabListener; otherwise tapping it does
                // nothing.
                ConfirmationMethodCodeType.NONE -> {
                    binding.btResend.visibility = View.GONE
                    binding.tvCounter.visibility = View.GONE

                    binding.viewPhoneCardNotConfirm.visibility = View.VISIBLE
                    binding.viewPhoneCardNotConfirm.setOnClickListener {
                        (activity as? TabListener)?.selectContactUsTab()
                    }
                }
            }
        }

        binding.toolbarLayout.tvTitle.setText(R.string.phone_verification_title)
        // Logs the back click through the view model, then goes straight to the profile screen
        // rather than popping the back stack.
        binding.toolbarLayout.ivBack.setOnClickListener {
            vm.onClickBackEvent()

            navController.navigate(PhoneConfirmViewDirections.actionPhoneConfirmViewToProfileView())
        }

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Confirms whenever the text becomes exactly four characters, whether typed or
                // filled from an SMS. A fifth character does not confirm again, but deleting back
                // to four does.
                if (s?.length == 4) {
                    vm.confirm(
                        code = binding.etCode.text.toString(),
                        language = getString(R.string.language)
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.btResend.setOnClickListener {
            vm.onFirebaseEvent(
                event = AnalyticsEvent.ON_CLICK,
                clickPosition = AnalyticsPropertyClickPosition.CLICK_PHONE_CONFIRM_RESEND
            )

            // Same guard as the disabled state set by the timer observer, so a running countdown
            // never sends a second code.
            if (!vm.timerIsRunning()) {
                vm.sendCode()
            }
        }
    }

    /**
     * Receives the SMS the user allowed on the consent screen
     * and posts the code taken from it
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Ignores other request codes, a cancelled consent screen and a missing result.
        if (requestCode == SMS_CONSENT_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // We've got the SMS!!! The message is in the data object.
            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)

            Timber.d("SMS consent message received")

            // Takes the last space-separated word: "Your code is 1234" gives "1234". A null
            // message posts null, which the retrieverSms observer ignores.
            GlobalScope.launch(Dispatchers.Main) {
                // The code is the last word of the message
                val code = message?.split(" ")?.last()

                vm.retrieverSms.postValue(code)
            }
        }
    }

    /**
     * Registers the SMS receiver and starts the SMS User Consent API
     */
    private fun prepareSmsRetriever() {
        // Passing SEND_PERMISSION limits delivery to broadcasts from senders holding that
        // permission; the null handler runs onReceive on the main thread.
        requireActivity().registerReceiver(
            smsVerificationReceiver, smsVerificationIntentFilter,
            SmsRetriever.SEND_PERMISSION, null
        )

        SmsRetriever.getClient(requireActivity()).also { client ->
            // We can add sender phone number or leave it blank (no filter)

            val senderPhoneNumber = null

            // With a null sender, a message from any number can start the consent flow.
            client.startSmsUserConsent(senderPhoneNumber)
        }
    }

    override fun onResume() {
        super.onResume()

        // Shows the keyboard on every resume, so returning from the consent screen or another app
        // puts focus back on the code input.
        openKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references so the binding is not kept after the view is destroyed.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // Matches the registration in onCreate; the receiver stays active while the fragment
        // exists, even with no view.
        requireActivity().unregisterReceiver(smsVerificationReceiver)
    }

    private fun openKeyboard() {
        // Also called from a dialog's dismiss listener, which may run after onDestroyView.
        val owner = viewLifecycleOwnerLiveData.value ?: return
        // Tying the launch to the view's lifecycle cancels it if the view is destroyed before it
        // runs.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            binding.etCode?.let {
                showSoftKeyboard(this@PhoneConfirmView, it)
            }
        }
    }

    /**
     * Shown on the view model's close command; dismissing it sends the user back to the profile
     * screen, as after a successful confirmation.
     */
    private fun showCloseDialog() {
        DialogOk(context = requireContext()).apply {
            setContent(R.string.attempts_message)
            setOnDismissListener {
                navController.navigate(PhoneConfirmViewDirections.actionPhoneConfirmViewToProfileView())
            }
        }
            .show()
    }
}
