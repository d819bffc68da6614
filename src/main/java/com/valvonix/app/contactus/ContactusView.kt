/*
 * Shows a contact screen with two messenger entries. Each entry is built from a contact record
 * that the view model looks up using the language string resource. Tapping an entry that has
 * contact data opens that messenger through an https link when its package is installed; otherwise
 * openGooglePlay is called with the package name. The adapter is built lazily, so the lookup and
 * the getString calls first run in onViewCreated, while the fragment is attached. View model state
 * is passed to handleState.
 */
package com.valvonix.app.contactus

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvonix.R
import com.valvonix.data.model.Contact
import com.valvonix.ext.isAppInstalled
import com.valvonix.ext.openGooglePlay
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import kotlinx.android.synthetic.main.view_contactus.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ContactusView : BaseFragment(R.layout.view_contactus) {

   override val vm: ContactusVM by lazy { getViewModel(ContactusVM::class) }

    /**
     * Each list item pairs a Contact with its click handler. When locateContact returns null, both
     * entries get null contactData, and tapping them does nothing.
     */
    private val contactAdapter: ContactAdapter by lazy {
        val contact = vm.locateContact(getString(R.string.language))
        ContactAdapter(
            listOf(
                Pair(
                    Contact(
                        getString(R.string.telegram),
                        contact?.telegram,
                        R.drawable.ic_telegram
                    )
                ) { selected: Contact ->
                    val contactData = selected.contactData
                    if (contactData != null) openTelegram(contactData)
                },
                Pair(
                    Contact(
                        getString(R.string.whats_app_label),
                        contact?.whatsApp,
                        R.drawable.ic_whats_app
                    )
                ) { selected: Contact ->
                    val contactData = selected.contactData
                    if (contactData != null) openWhatsApp(contactData)
                }
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = contactAdapter
        }
        observe(vm.state, ::handleState)
        tvVersion.text = getString(R.string.app_version, "1.2.92")

    }

    /**
     * The "== true" comparison sends a null activity or a missing package to the store branch.
     * Only an installed Telegram package gets an ACTION_VIEW intent for a telegram.me link ending
     * in value.
     */
    private fun openTelegram(value: String) {
        when {
            activity?.packageManager?.isAppInstalled(TELEGRAM_ID) == true ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://telegram.me/$value")
                    )
                )
            else -> openGooglePlay(TELEGRAM_ID)
        }
    }

    /**
     * The phone string goes into the link's phone query parameter as given, without encoding. If
     * the package is not installed or there is no activity, the store page opens instead.
     */
    private fun openWhatsApp(phone: String) {
        when {
            activity?.packageManager?.isAppInstalled(WHATS_APP_ID) == true ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://api.whatsapp.com/send?phone=$phone")
                    )
                )
            else -> openGooglePlay(WHATS_APP_ID)
        }
    }

    private fun actionDial(number: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$number")
        startActivity(intent)
    }

    /**
     * These package names are used both for the install check and as the id passed to
     * openGooglePlay.
     */
    companion object {
        private const val TELEGRAM_ID = "org.telegram.messenger"
        private const val WHATS_APP_ID = "com.whatsapp"
    }
}
