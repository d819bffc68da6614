/*
 * Lets a user type a new email address and submit it through a view model built for the user uid
 * taken from the navigation arguments. Each text change is copied into vm.email, and the send
 * button validates that value before calling vm.updateEmail; a failed check shows an error on the
 * field instead. The view model's state drives the progress bar. Its commands open either a
 * confirmation dialog that leads to the profile screen or an error dialog. On resume, the keyboard
 * opens on the email field.
 */
package com.valvonix.app.emailchange

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.navArgs
import com.valvonix.R
import com.valvonix.ext.formattedStrings
import com.valvonix.ext.observeForClearState
import com.valvonix.ext.strings
import com.valvonix.ext.toggleVisibility
import com.valvonix.ui.views.DialogOk
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.unclassifiedcommonmodels.State
import com.valvonix.util.ValidUtils2
import com.valvonix.util.utils.Utils
import kotlinx.android.synthetic.main.view_email_change.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EmailChangeView: BaseFragment(R.layout.view_email_change)
{

    /**
     * Read lazily, so the arguments are only parsed when first used, here by the view model
     * factory below.
     */
    private val args by navArgs<EmailChangeViewArgs>()

    /**
     * The uid becomes a constructor parameter of the view model, so each instance is bound to one
     * user.
     */
    override val vm: EmailChangeVM by viewModel{
        parametersOf(args.userUid)
    }


    override fun prepareUi(view: View, savedInstanceState: Bundle?) {
        super.prepareUi(view, savedInstanceState)
        observe(vm.state) {
            // The bar is visible only while the state is Loading and hidden for every other state.
            view.progressBar.toggleVisibility(it == State.Loading)
        }
        observe(vm.showNewEmailSendDialogCommand) {
            val d = DialogOk(requireContext())
            d.setContent(
                formattedStrings[R.string.email_new_sent_for_verification](vm.email)
            )
            // However the dialog is closed, dismissing it navigates on to the profile screen.
            d.setOnDismissListener {
                it.dismiss()
                navController.navigate(
                    EmailChangeViewDirections.actionEmailNewViewToProfileView()
                )
            }
            d.show()
        }
        observe(vm.showErrorDialogCommand) {
            // A null message shows no dialog.
            if (it != null) {
                val d = DialogOk(requireContext())
                d.setContent(it)
                d.show()
            }
        }

        view.findViewById<View>(R.id.toolbarLayout).findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            navController.popBackStack()
        }

        view.findViewById<View>(R.id.toolbarLayout).findViewById<AppCompatTextView>(R.id.tvTitle)
            .setText(R.string.change_email_title)
        view.tilEmail.observeForClearState()
        view.tilEmail?.editText?.let { editText ->
            editText.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Keeps vm.email in step with the field on every keystroke and clears any
                    // error left by a failed send.
                    vm.email = s.toString()
                    view.tilEmail.isErrorEnabled = false
                }
            })
            // Assigning the array replaces any input filters the field already had with this
            // single one.
            editText.filters = arrayOf(Utils.whitespaceFilter)
        }
        view.btnSend.setOnClickListener {
            // Validates the view model's copy of the text, which the watcher above keeps current,
            // rather than reading the field directly.
            val result = ValidUtils2.checkValue(
                vm.email,
                1,
                context.strings[R.string.enter_valid_email]
            ) { ValidUtils2.isEmail(it) }
            if (result.valid) {
                vm.updateEmail()
            } else {
                view.tilEmail.error = result.errorMsg
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Open the keyboard on the email field once the screen is visible
        GlobalScope.launch(Dispatchers.Main) {
            view?.tilEmail?.editText?.let {
                showSoftKeyboard(this@EmailChangeView, it)
            }
        }
    }

}
