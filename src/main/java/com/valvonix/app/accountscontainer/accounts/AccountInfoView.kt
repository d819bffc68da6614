/*
 * Shows details of the trading account currently selected in the parent fragment and offers
 * actions on it: open its trading app, archive it, change its trading password and copy its
 * number. The selected account comes from a view model shared with the parent, so each new
 * selection refreshes the labels, the button visibility and the click targets. Archive and
 * password actions go to the local view model; a new password comes back through tradingPassword
 * and is shown in a register dialog. Failures reach handleFailure, and the state observer updates
 * the bottom navigation of a TabListener host.
 */
package com.valvonix.app.accountscontainer.accounts

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelStoreOwner
import com.valvonix.R
import com.valvonix.app.accountscontainer.SelectedAccountVM
import com.valvonix.ext.getStrings
import com.valvonix.ext.isAppInstalled
import com.valvonix.ext.openGooglePlay
import com.valvonix.ext.visible
import com.valvonix.ui.adapters.AccountsPagerAdapter
import com.valvonix.ui.views.DialogOk
import com.valvonix.ui.views.DialogOkCancel
import com.valvonix.ui.views.DialogRegister
import com.valvonix.unclassifiedcommonmodels.AppFailure
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.unclassifiedcommonmodels.State
import com.valvonix.unclassifiedcommonmodels.TabListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class AccountInfoView : BaseFragment(R.layout.view_account_info) {
    override val vm by viewModel<AccountInfoVM>()
    /**
     * Scoped to the parent fragment's view model store, so sibling views that use the same scope
     * read and write the same selected account.
     */
    private val sharedVm by sharedViewModel<SelectedAccountVM>(from = { parentFragment as ViewModelStoreOwner })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every state change, including the Loaded posted in onResume, so the host's
        // bottom navigation is refreshed each time the fragment returns.
        observe(vm.state) {
            handleState(it)
            (activity as? TabListener)?.updateUiBottomNav()
        }

        // Only FilledAccountModel items fill the panel; any other item leaves the earlier values
        // and listeners as they were.
        observe(sharedVm.selectedAccount) { item ->
            if (item is AccountsPagerAdapter.Item.FilledAccountModel) {
                val accoutnumber = item.model.attributes.login.toString()
                // The listener is replaced on each selection, so the captured account number
                // always belongs to the latest filled account.
                this.view?.findViewById<AppCompatButton>(R.id.tvGoToTradingMt5)?.setOnClickListener {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse("com.valvonix://trading/mt5/${accoutnumber}")
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    )
                }

                // This button always sends the login to the fixed default server in
                // openAppMT4ThroughDeepLink and never uses the account's own server name.
                requireView().findViewById<AppCompatButton>(R.id.metaTrader4).apply {
                    setOnClickListener {
                        openAppMT4ThroughDeepLink(item.model.attributes.login.toString())
                    }
                }

                requireView().findViewById<LinearLayout>(R.id.llAccountInfo)
                    .findViewById<AppCompatTextView>(R.id.tvAccountNumberInfoView).text = accoutnumber

                requireView().findViewById<LinearLayout>(R.id.llAccountInfo)
                    .findViewById<AppCompatTextView>(R.id.tvAccountType).text = item.model.attributes.typeRaw

                // Locale.ENGLISH keeps the digits Western whatever the device locale; e.g. a
                // leverage of 500 is formatted as 500, not in local numerals.
                requireView().findViewById<LinearLayout>(R.id.llAccountInfo)
                    .findViewById<AppCompatTextView>(R.id.tvLeverage).text =
                    String.format(Locale.ENGLISH, getString(R.string.leverage_value), item.model.attributes.leverage)

                requireView().findViewById<LinearLayout>(R.id.llAccountInfo)
                    .findViewById<AppCompatTextView>(R.id.tvPlatform).text = item.model.attributes.platform.humanName

                requireView().findViewById<LinearLayout>(R.id.llAccountInfo)
                    .findViewById<AppCompatTextView>(R.id.tvServerName).text = item.model.attributes.server.name

                // Visibility is chosen from the raw platform name: META_5 shows only this button,
                // while META_4 or META_DEFAULT shows only the other one, and any other name hides
                // both.
                requireView().findViewById<AppCompatButton>(R.id.tvGoToTradingMt5).visibility =
                    if (item.model.attributes.platform.name == META_5) View.VISIBLE else View.GONE

                requireView().findViewById<AppCompatButton>(R.id.metaTrader4).visibility =
                    if (item.model.attributes.platform.name == META_4 || item.model.attributes.platform.name == META_DEFAULT) View.VISIBLE else View.GONE

                requireView().findViewById<LinearLayout>(R.id.llAccountInfo).visible()
            }
        }

        // Cleared to null after display so the dialog is not shown again when the value is
        // delivered once more, e.g. after the view is recreated; the null delivery that follows is
        // ignored by the check.
        observe(vm.tradingPassword) {
            if (it != null) {
                showRegisterAlert(it.login, it.password)
                vm.tradingPassword.value = null
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvChangePassword).text =
            requireContext().getString(R.string.change_trading_password)

        requireView().findViewById<AppCompatTextView>(R.id.tvArchive).text =
            requireContext().getString(R.string.archive_trading_desc)

        requireView().findViewById<AppCompatTextView>(R.id.tvArchive).setOnClickListener {
            DialogOkCancel(context).apply {
                setContent(R.string.archive_desc)
                setOkClickListener {
                    // Reads the selection at the time OK is tapped, not when the dialog opened;
                    // wallet items and empty selections archive nothing.
                    sharedVm.selectedAccount.value.let {
                        if (it is AccountsPagerAdapter.Item.FilledAccountModel) {
                            vm.archiveTrading(it.model.id)
                        }
                    }
                }
                setCanceledOnTouchOutside(true)
            }.show()
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvChangePassword).setOnClickListener {
            // Both filled account kinds can change their password; other item types do nothing.
            sharedVm.selectedAccount.value.let {
                if (it is AccountsPagerAdapter.Item.FilledAccountModel) {
                    vm.changeTradingPassword(it.model.id)
                } else {
                    if (it is AccountsPagerAdapter.Item.FilledAccountWalletModel) {
                        vm.changeTradingPassword(it.model.id)
                    }
                }
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun openAppMT4ThroughDeepLink(numberAccount: String, server: String = META_TRADER_4_SERVER_NAME) {
        // If there is no activity, packageManager is null and the elvis branch sends the user to
        // the store page instead.
        activity?.packageManager?.run {
            if (isAppInstalled(META_TRADER_4)) {
                // The app can be installed and still have no activity for the deep link; that case
                // is caught and nothing happens.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse("$META_TRADER_4_DEEP_LINK://trade/?login=${numberAccount}&server=${server}")
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    )
                } catch (e: ActivityNotFoundException) {
                    // No activity handles the deep link; nothing else to do
                }
            } else {
                openGooglePlay(META_TRADER_4)
            }
        } ?: run { openGooglePlay(META_TRADER_4) }
    }

    private fun showRegisterAlert(login: Int, password: String) {
        val selectedAccount = sharedVm.selectedAccount.value as? AccountsPagerAdapter.Item.FilledAccountModel
        // meta is null when the selection is a wallet model or missing, and those cases take the
        // else branch.
        val meta = selectedAccount?.let { it.model.attributes.platform.humanName }
        DialogRegister(context = requireContext(), {
            if (meta == HUMAN_NAME_META_4) {
                // The non-null assertion holds because meta can equal HUMAN_NAME_META_4 only when
                // selectedAccount is non-null.
                openAppMT4ThroughDeepLink(selectedAccount!!.model.attributes.login.toString())
            } else {
                // Uses the login from the password response rather than the selected account.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("com.valvonix://trading/mt5/${login}")
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            }
        }, {
            // The clipboard lookup is a safe cast, so a missing service skips the copy but the
            // toast is still shown.
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("Pass", password)
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(requireContext(), getText(R.string.copy_account), Toast.LENGTH_SHORT).show()
        }).apply {
            setTexts(R.string.change_password_title)
        }.show()
    }

    override fun prepareUi(view: View, savedInstanceState: Bundle?) {
        // Copies whatever text the label shows at tap time, set by the selection observer, under
        // the localized account number label.
        view.findViewById<AppCompatTextView>(R.id.tvAccountNumberInfoView).setOnClickListener {
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            clipboard?.let {
                val clip = ClipData.newPlainText(
                    getStrings().get(R.string.account_number),
                    requireView().findViewById<AppCompatTextView>(R.id.tvAccountNumberInfoView).text
                )
                clipboard.setPrimaryClip(clip)
                DialogOk(context = requireContext()).apply {
                    setContent(R.string.long_text9)
                }.show()
            }
        }
    }

    /**
     * HTTP failures that carry an errors string are shown directly, with the server's archive
     * error text swapped for the local archive error string; in that case the base handling is
     * skipped.
     */
    override fun handleFailure(failure: AppFailure) {
        if (failure is AppFailure.HttpException) {
            failure.error?.errors?.let {
                notify(it.replace(resources.getString(R.string.archive_server_error), resources.getString(R.string.archive_error)))
                return
            }
        }
        super.handleFailure(failure)
    }

    companion object {
        private const val META_DEFAULT = "mt"
        private const val META_TRADER_4_DEEP_LINK = "metatrader4"
        private const val HUMAN_NAME_META_4 = "MetaTrader 4"
        private const val META_TRADER_4_SERVER_NAME = "ValvoNix-Real"
        private const val META_5 = "mt5"
        private const val META_4 = "mt4"
        private const val META_TRADER_4 = "net.metaquotes.metatrader4"
    }

    override fun onResume() {
        super.onResume()
        // Forces the state back to Loaded on each resume, so a loading or error state left from
        // before does not persist on screen.
        vm.state.postValue(State.Loaded)
    }
}
