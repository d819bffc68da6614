/*
 * Fragment for the password reset screen, with PassResetVM supplied through Koin. onCreateView
 * inflates the view binding and onDestroyView clears it, so binding may only be read between those
 * two calls. onViewCreated wires the toolbar, the send button and the email field. Send logs an
 * analytics click, validates the email locally and only then calls vm.resetPass, while any edit to
 * the field clears the shown error. The view model's PassReset event and the back button both
 * leave the screen by navigating up.
 */
package com.valvonix.auth.presentation.auth.passreset

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.valvonix.R as ResourceR
import com.valvonix.auth.R
import com.valvonix.auth.databinding.ViewPassResetBinding
import com.valvonix.auth.presentation.base.BaseModuleFragment
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.util.ext.text
import com.valvonix.core.util.ext.visible
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.ValidUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class PassResetView : BaseModuleFragment(R.layout.view_pass_reset) {

    override val isShowBottomBar: Boolean = false

    override val vm: PassResetVM by viewModel()

    private var _binding: ViewPassResetBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: ViewPassResetBinding
        get() = _binding!!

    // lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is discarded in favour of the binding's root, and the !! fails fast if
        // the base returns null.
        super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )!!
        _binding = ViewPassResetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep a reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(vm.state) { handleState(it) }
        // Only PassReset is handled, and it closes the screen after the reset dialog.
        observe(vm.eventCommand) {
            when (it) {
                is Event.PassReset -> {
                    findNavController().navigateUp()
                }
            }
        }

        with(binding){
            toolbar.tvTitle.text = getString(R.string.forgot_password)
            toolbar.ivBack.visible()
            toolbar.ivBack.setOnClickListener {
                // The back click is logged before navigating, and navigation is done here rather
                // than by the view model.
                vm.onClickBackEvent()
                findNavController().navigateUp()
            }
            btnSend.setOnClickListener {
                vm.onFirebaseEvent(
                    AnalyticsEvent.ON_CLICK,
                    clickPosition = AnalyticsPropertyClickPosition.CLICK_PASS_RESET_SEND
                )
                resetPass()
            }

            // Each edit removes the error from the last validation and restores the normal
            // background. The field then stays error-free until send is pressed again.
            tilEmail.editText!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    binding.tilEmail.error = null
                    binding.tilEmail.isErrorEnabled = false
                    binding.tilEmail.editText?.background = binding.tilEmail.normalDrawable
                }
            })

            // Assigning a new array replaces any filters already on the field, including ones set
            // in the layout, with Utils.whitespaceFilter alone.
            tilEmail.editText!!.filters = arrayOf<InputFilter>(Utils.whitespaceFilter)
        }
    }

    private fun resetPass() {
        // Nothing is sent to the view model when local validation fails.
        if (isFieldsValid()) {
            vm.resetPass(binding.tilEmail.text)
        }
    }

    /**
     * Gathers one result per checked field and ANDs them. With only the email check, the list is
     * [valid] and reduce returns that value. reduce throws on an empty list, so at least one check
     * must remain.
     */
    private fun isFieldsValid(): Boolean =
        arrayListOf<Boolean>().apply {
            add(ValidUtils.checkValue(binding.tilEmail, rule = 1,
                message = getString(ResourceR.string.enter_valid_email),
                validateFunction = { ValidUtils.isEmail(it) }))
        }.reduce { acc, valid -> acc && valid }

    /**
     * Supplies a transparent background to the base fragment.
     */
    override fun stateBackground(): ColorDrawable =
        ColorDrawable(ContextCompat.getColor(requireActivity(), android.R.color.transparent))
}
