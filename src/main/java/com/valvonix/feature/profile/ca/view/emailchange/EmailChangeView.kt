/*
 * Fragment for entering a new email address, wired to an EmailChangeVM created with the uid from
 * its navigation arguments. Each keystroke copies the text into vm.email, and the send button
 * validates it before asking the view model to update. The view model's events open either a
 * confirmation dialog that leads back to the profile screen or an error dialog. The progress bar
 * follows the view model's loading state.
 */
package com.valvonix.feature.profile.ca.view.emailchange

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.unclassifiedcommonmodels.State
import com.valvonix.core.util.ext.formattedStrings
import com.valvonix.core.util.ext.strings
import com.valvonix.core.util.ext.observeForClearState
import com.valvonix.core.util.ext.toggleVisibility
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.presentation.ui.view.DialogOk
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.ValidUtils2
import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.databinding.ViewEmailChangeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EmailChangeView : BaseFragment(R.layout.view_email_change) {

    /**
     * The view model is built lazily on first access, which reads args and passes userUid as the
     * injection parameter.
     */
    override val vm: EmailChangeVM by viewModel {
        parametersOf(args.userUid)
    }

    private val args by navArgs<EmailChangeViewArgs>()

    override val isShowBottomBar: Boolean = false

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var _binding: ViewEmailChangeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewEmailChangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun prepareUi(view: View, savedInstanceState: Bundle?) {
        super.prepareUi(view, savedInstanceState)

        observe(vm.state) {
            binding.progressBar.toggleVisibility(it is State.Loading)
        }

        observe(vm.showNewEmailSendDialogCommand) {
            val dialog = DialogOk(requireContext())
            dialog.setContent(
                formattedStrings[com.valvonix.R.string.email_new_sent_for_verification](
                    args.email ?: vm.email
                )
            )
            // Navigation to the profile screen is tied to the dialog's dismissal rather than to a
            // button.
            dialog.setOnDismissListener {
                it.dismiss()
                navController.navigate(EmailChangeViewDirections.actionEmailNewViewToProfileView())
            }
            dialog.show()
        }
        observe(vm.showErrorDialogCommand) { errorMsg ->
            errorMsg?.let {
                val dialog = DialogOk(requireContext())
                dialog.setContent(errorMsg)
                dialog.show()
            }
        }

        binding.toolbarLayout.ivBack.setOnClickListener {
            vm.onClickBackEvent()
            navController.popBackStack()
        }
        binding.toolbarLayout.tvTitle.setText(com.valvonix.R.string.change_email_title)

        binding.tilEmail.observeForClearState()
        binding.tilEmail.editText?.also { et ->
            et.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                // Each edit overwrites vm.email and clears any validation error left from a
                // previous send attempt.
                override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    vm.email = s.toString()
                    binding.tilEmail.isErrorEnabled = false
                }
            })
            et.filters = arrayOf(Utils.whitespaceFilter)
        }
        binding.btnSend.setOnClickListener {
            vm.onFirebaseEvent(
                AnalyticsEvent.ON_CLICK,
                itemPosition = AnalyticsPropertyClickPosition.CLICK_EMAIL_CHANGE_SEND
            )
            // The address must pass ValidUtils2's check with isEmail as its predicate. On failure
            // the returned errorMsg is shown on the field and no request is made.
            val validReason = ValidUtils2.checkValue(
                vm.email,
                1,
                context.strings[com.valvonix.R.string.enter_valid_email]
            ) {
                ValidUtils2.isEmail(it)
            }
            if (validReason.valid) {
                hideSoftKeyboard()
                binding.tilEmail.clearFocus()
                vm.updateEmail()
            } else {
                binding.tilEmail.error = validReason.errorMsg
            }
        }

        setupStateView(view)
    }

    private fun setupStateView(view: View) {
        setProgressView(binding.progressBar)
    }

    override fun onResume() {
        super.onResume()
        // Dispatchers.Main queues this onto the main thread instead of running it inside onResume,
        // so the keyboard is requested after resume finishes.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            binding.tilEmail.editText?.also { showSoftKeyboard(this@EmailChangeView, it) }
        }
    }
}
