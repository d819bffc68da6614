/*
 * Password-reset screen: the send button checks the email field and calls the view model's
 * resetPass with its text only if the email is valid. State changes from the view model go to
 * handleState. Event.PassReset navigates back. Any edit to the email field clears the error a
 * failed check left on it.
 */
package com.valvonix.app.auth.passreset

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.valvonix.R
import com.valvonix.ext.getText
import com.valvonix.ext.visible
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.util.ValidUtils
import com.valvonix.util.utils.Utils
import kotlinx.android.synthetic.main.view_pass_reset.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class PassResetView : BaseFragment(R.layout.view_pass_reset) {

    override val vm: PassResetVM by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(vm.state, ::handleState)
        observe(vm.eventCommand) {
            when (it) {
                is Event.PassReset -> findNavController().navigateUp()
            }
        }

        tvTitle.text = getString(R.string.forgot_password)
        ivBack.visible()
        ivBack.setOnClickListener { findNavController().navigateUp() }
        btnSend.setOnClickListener { resetPass() }

        // Runs after every edit, so an error left by a failed check disappears as soon as the user
        // types, and the field goes back to normalDrawable.
        tilEmail.editText!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                tilEmail.run {
                    error = null
                    isErrorEnabled = false
                    editText?.background = normalDrawable
                }
            }
        })
        // Assigning filters replaces every input filter the EditText already had, leaving only
        // Utils.whitespaceFilter.
        tilEmail.editText!!.filters = arrayOf(Utils.whitespaceFilter)
    }

    /**
     * Makes the state background a transparent ColorDrawable for this screen.
     */
    override fun stateBackground() =
        ColorDrawable(ContextCompat.getColor(requireActivity(), android.R.color.transparent))

    private fun resetPass() {
        if (isFieldsValid())
            vm.resetPass(tilEmail.getText())
    }

    /**
     * Each check's result is added to the list, and all { it } is true only when every check
     * passed. With the single email check here, it equals that check's result.
     */
    private fun isFieldsValid(): Boolean {
        val isValid = arrayListOf<Boolean>()
        ValidUtils.checkValue(tilEmail, 1, getString(R.string.enter_valid_email)) {
            ValidUtils.isEmail(it)
        }.also { isValid.add(it) }
        return isValid.all { it }
    }
}
