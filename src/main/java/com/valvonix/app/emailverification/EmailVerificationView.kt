/*
 * Shows a list of email entries in a RecyclerView and handles two row actions: one starts
 * verification of that entry's email, the other opens the new-email screen for the entry's id.
 * onViewCreated wires the toolbar, attaches the list, then subscribes to the view model, whose
 * dataList updates replace the adapter's contents. Starting verification records the event, asks
 * the view model to send a confirmation, and shows a dialog whose dismissal leaves this screen.
 */
package com.valvonix.app.emailverification

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.ext.formattedStrings
import com.valvonix.ui.adapters.base.BaseAdapterDelegate
import com.valvonix.ui.delegates.emailVerificationDelegate
import com.valvonix.ui.views.DialogOk
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailVerificationView : BaseFragment(R.layout.view_email_verification) {

    override val vm: EmailVerificationVM by viewModel()
    /**
     * Created on first access in setupAdapterView; the dataList observer later feeds this same
     * instance.
     */
    private val adapter by lazy {
        BaseAdapterDelegate.create {
            delegate {
                emailVerificationDelegate({ dataModel ->
                    vm.onVerifyEmailEvent()
                    // A null email becomes an empty string, so both the request and the dialog
                    // text still get a String.
                    vm.sendConfirmToEmail(dataModel.email.orEmpty())
                    sendVerificationDialog(dataModel.email.orEmpty())
                }, { dataModel ->
                    navController.navigate(
                        EmailVerificationViewDirections.actionEmailVerificationViewToEmailNewView(dataModel.id)
                    )
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view.findViewById(R.id.toolbarLayout))
        setupAdapterView(view.findViewById(R.id.rv))
        // Observers are registered after the adapter is attached, so the first list delivered
        // reaches an attached adapter.
        setupVM()
    }

    private fun setupToolbar(view: View) {
        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            back()
        }

        view.findViewById<AppCompatTextView>(R.id.tvTitle).setText(R.string.verification_email_title)
    }

    private fun setupAdapterView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
    }

    private fun setupVM() {
        observe(vm.state, ::handleState)
        observe(vm.dataList) {
            // A null list clears the adapter through orEmpty instead of leaving stale rows.
            adapter.setCollection(it.orEmpty())
        }
    }

    private fun sendVerificationDialog(email: String) {
        DialogOk(requireContext()).apply {
            setContent(formattedStrings[R.string.email_new_sent_for_verification](email))
            // Any dismissal of the dialog pops this screen off the back stack.
            setOnDismissListener { navController.popBackStack() }
        }.show()
    }
}
