/*
 * Copies a wallet card's number to the system clipboard after logging the click, then shows a
 * short toast that confirms the copy.
 */
package com.valvonix.app.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.valvonix.R
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.feature.common.presentation.account.adapter.AccountsPagerAdapter

internal class HomeViewWalletCopyClick(private val homeView: HomeView) : Function1<AccountsPagerAdapter.Item.FilledAccountWalletModel, Unit> {
    override fun invoke(item: AccountsPagerAdapter.Item.FilledAccountWalletModel) {
        with(homeView) {
            vm.onFirebaseEvent(AnalyticsEvent.ON_CLICK, clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_WALLET_CARD_COPY)

            // The as? cast yields null if the service is not a ClipboardManager, and in that case
            // setPrimaryClip below is skipped through the null-safe call.
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // The clip's label is the localized wallet_number string, and its text is the wallet's
            // number.
            val clip = ClipData.newPlainText(
                getString(R.string.wallet_number),
                item.model.attr.number
            )
            clipboard?.setPrimaryClip(clip)
            // The toast is not tied to the clipboard lookup and runs after it.
            Toast.makeText(context, getText(R.string.copy_account), Toast.LENGTH_SHORT).show()
        }
    }
}
