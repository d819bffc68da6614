/*
 * Fragment that shows the contact screen. Once its view exists, it sets the status bar colour and
 * fills the layout's ComposeView with ContactusContent under a light Material theme. The Koin view
 * model is passed to that content. Each click event the content reports comes back through a
 * lambda that calls a Utils helper to dial, send an email, or open Telegram or WhatsApp.
 */
package com.valvonix.feature.contactus.ca.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.ext.updateStatusBarColor
import com.valvonix.feature.contactus.R
import com.valvonix.feature.contactus.ca.view.state.OnClickContactusState
import com.valvonix.feature.contactus.di.injectDependencies
import com.valvonix.resource.ui.theme.appWhite
import com.valvonix.resource.ui.theme.grayWhiteBackground
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactusView : BaseFragment(R.layout.view_contactus) {

    companion object {
        /**
         * Package names passed to the Telegram and WhatsApp helpers along with the user's account
         * or number.
         */
        private const val TELEGRAM_ID = "org.telegram.messenger"
        private const val WHATS_APP_ID = "com.whatsapp"
    }

    override val vm: ContactusVM by viewModel()

    init {
        // Runs when the fragment is constructed, so it comes before the lazy vm delegate is first
        // read in onViewCreated.
        injectDependencies()
    }

    override val isShowBottomBar = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contentCompose = view.findViewById<ComposeView>(R.id.contentCompose)
        setStatusBarColor()

        contentCompose.setContent {
            MaterialTheme(
                colors = lightColors(
                    primary = Color.DarkGray,
                    background = grayWhiteBackground
                )
            ) {
                // Each of the four OnClickContactusState subclasses maps to one Utils call through
                // requireContext(), which needs the fragment to be attached when the click
                // arrives.
                ContactusContent(
                    vm = vm
                ) { event ->
                    when (event) {
                        is OnClickContactusState.Call -> Utils.actionDial(requireContext(), event.tel)
                        is OnClickContactusState.MakeEmail -> Utils.sendEmailForResult(requireContext(), event.email)
                        is OnClickContactusState.MakeTelegram -> Utils.openTelegram(
                            requireContext(),
                            event.userAcc,
                            TELEGRAM_ID
                        )
                        is OnClickContactusState.MakeWhatsApp -> Utils.openWhatsApp(
                            requireContext(),
                            event.tel,
                            WHATS_APP_ID
                        )
                    }
                }
            }
        }
    }


    /**
     * The safe cast means the status bar is left unchanged when the host activity is not an
     * AppCompatActivity.
     */
    private fun setStatusBarColor() {
        (requireActivity() as? AppCompatActivity)?.updateStatusBarColor(appWhite, true)
    }
}
