/*
 * Runs the phone-confirmation screen, where the user types a code sent to the phone carried in the
 * navigation arguments. The view model is built from those arguments, and onViewCreated subscribes
 * to its state, timer, attempts, dialog commands and events before wiring the input and buttons.
 * Reaching four characters in the code field submits it through vm.confirm, and a resend is
 * requested only while the timer is not running. The confirmation dialog, the attempts dialog and
 * the back button all navigate to the profile view.
 */
package com.valvonix.app.phoneconfirm

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ProgressBar
import androidx.navigation.fragment.navArgs
import com.valvonix.R
import com.valvonix.ext.colors
import com.valvonix.ext.formattedStrings
import com.valvonix.ext.strings
import com.valvonix.ext.toggleVisibility
import com.valvonix.ui.views.DialogOk
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.unclassifiedcommonmodels.State
import com.valvonix.util.appendExtended
import kotlinx.android.synthetic.main.view_phone_confirm.*
import kotlinx.android.synthetic.main.view_phone_confirm.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class PhoneConfirmView : BaseFragment(R.layout.view_phone_confirm) {
  /**
   * Created lazily from args, so it must not be read before the fragment's arguments are attached;
   * the first read happens in onViewCreated.
   */
  override val vm: PhoneConfirmVM by lazy {
    getViewModel<PhoneConfirmVM> {
      parametersOf(
        args.userUid,
        args.phone
      )
    }
  }
  private val args: PhoneConfirmViewArgs by navArgs()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    vm.state.observe(::observeState)
    vm.timer.observe(::bindTimer)
    vm.attempts.observe(::bindAttempts)
    vm.showCloseDialogCommand.observe { showCloseDialog() }

    // A null message is ignored; dismissing the error dialog reopens the keyboard so the user can
    // type the code again.
    vm.showCodeErrorDialogCommand.observe {
      it ?: return@observe
      val dialog = DialogOk(requireContext())
      dialog.setContent(it)
      dialog.setOnDismissListener { openKeyboard() }
      dialog.show()
    }
    vm.showCodeConfirmDialogCommand.observe {
      val dialog = DialogOk(requireContext())
      dialog.setContent(R.string.phone_confirm_message_verified)
      dialog.setOnDismissListener {
        navController.navigate(PhoneConfirmViewDirections.actionPhoneConfirmViewToProfileView())
      }
      dialog.show()
    }

    // Clearing the field fires onTextChanged with length 0, which does not submit anything.
    vm.event.observe(viewLifecycleOwner) {
      when (it.content()) {
        is PhoneConfirmScreenEvent.ClearCodeInput -> view.etCode.setText("")
      }
    }

    view.tvMessage.text = formattedStrings[R.string.phone_confirm_title](vm.phone)
    view.tvTitle.setText(R.string.phone_verification_title)
    view.ivBack.setOnClickListener {
      navController.navigate(PhoneConfirmViewDirections.actionPhoneConfirmViewToProfileView())
    }

    view.etCode.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) = Unit
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      // Submits whenever the text length lands on exactly 4, including after deleting from 5 down
      // to 4; a paste of 5 characters does not submit.
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val code = s?.length

        if (code == 4) {
          vm.confirm(etCode.text.toString())
        }
      }
    })

    // Taps while the countdown runs are ignored, so a code is not re-sent before the timer ends.
    view.tvResend.setOnClickListener {
      if (!vm.timerIsRunning()) {
        vm.sendCode()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    openKeyboard()
  }

  private fun openKeyboard() {
    // The coroutine runs as a later main-thread task, so view may already be gone; the safe calls
    // skip the keyboard then.
    GlobalScope.launch(Dispatchers.Main) {
      view?.etCode?.let { showSoftKeyboard(it) }
    }

  }

  /**
   * The progress bar inside layoutState is visible only while the state is Loading.
   */
  private fun observeState(state: State) {
    layoutState.findViewById<ProgressBar>(R.id.progressBar).toggleVisibility(state == State.Loading)
  }

  private fun bindAttempts(attempts: Int?) {
    attempts ?: return

    tvAttempts.text = formattedStrings[R.string.attempts_format](attempts.toString())
  }

  /**
   * Worked example: 125 gives sec 5 and min 2, so minute_sec_format("2", "5"); 120 gives
   * minute_format("2"); 45 gives sec_format("45"); null or 0 disables the counter and shows
   * tvResend instead.
   */
  private fun bindTimer(timer: Int?) {
    val enabled = timer != null && timer > 0
    val time = timer ?: 0
    val sec = time % 60
    val min = time / 60 % 60
    val format =
      when {
        sec == 0 -> formattedStrings[R.string.minute_format](min.toString())
        min == 0 -> formattedStrings[R.string.sec_format](sec.toString())
        else -> formattedStrings[R.string.minute_sec_format](
          min.toString(),
          sec.toString()
        )
      }

    // The counter text is rebuilt only while enabled: the send_code text followed by the time in
    // orange3.
    if(enabled) {
      tvCounter.text = SpannableStringBuilder(strings[R.string.send_code])
        .appendExtended(
          format,
          ForegroundColorSpan(colors[R.color.orange3]),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    tvCounter.toggleVisibility(enabled)
    tvResend.toggleVisibility(!enabled)
  }

  /**
   * Shown when the view model reports the attempts message; dismissing it leaves for the profile
   * view.
   */
  private fun showCloseDialog() {
    val dialog = DialogOk(requireContext())
    dialog.setContent(R.string.attempts_message)
    dialog.setOnDismissListener {
      navController.navigate(PhoneConfirmViewDirections.actionPhoneConfirmViewToProfileView())
    }
    dialog.show()
  }
}
