/*
 * Hosts an inner Compose NavHost with two routes, an account list and a single-account screen, and
 * turns one-shot events from AccountVm into inner navigation, outer navigation, dialogs and
 * external app launches. Fragment arguments pick the start route and supply fallback values for
 * the account route's path parameters. Account-type changes take a detour: the event starts a load
 * in DialogIslamicToPlugVM, its result opens a bottom sheet through the shared MainVM, and a
 * successful pick refreshes AccountVm. Several handlers cast vm.accountUiState.value to
 * AccountUiState without checking, so that state must be set before those events arrive.
 */
package com.valvonix.feature.account.presentation.new_account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgs
import com.valvonix.app.MainVM
import com.valvonix.core.ResultCore
import com.valvonix.feature.account.presentation.accountscontainer.islamicToPlug.DialogIslamicToPlugVM
import com.valvonix.feature.common.presentation.account.AccountScreens
import com.valvonix.feature.common.presentation.account.adapter.AccountsPagerAdapter
import com.valvonix.feature.common.presentation.base.ComposeBaseFragment
import com.valvonix.feature.common.presentation.ui.view.DialogOk
import com.valvonix.feature.common.presentation.ui.view.DialogRegister
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.ext.openGooglePlay
import com.valvonix.ui.views.BottomSheetScreen
import com.google.accompanist.systemuicontroller.SystemUiController
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Three view models are in play: AccountVm drives both screens, MainVM (activity-scoped) shows
 * bottom sheets, and DialogIslamicToPlugVM loads and changes account types.
 */
class AccountFragment : ComposeBaseFragment<AccountVm>() {

    override val vm by viewModel<AccountVm>()
    /**
     * Shared with the activity, so the bottom sheet opened below belongs to the activity-level
     * owner of MainVM rather than to this fragment.
     */
    private val vmMain by sharedViewModel<MainVM>()
    /**
     * Fragment-scoped; the sheet callback reads its realIdAcc, so the value set up for the account
     * whose type is being changed lives here.
     */
    private val vmIslamic by viewModel<DialogIslamicToPlugVM>()
    override val isShowBottomBar: Boolean
        get() = false

    /**
     * Supplies navigateTo, selectedAccountId, isShowOperationHistory and campaignId; the last is
     * forwarded unchanged to the deposit screen.
     */
    private val args by navArgs<AccountFragmentArgs>()

    override fun injectDependencies() {
        com.valvonix.feature.account.di.injectDependencies()
    }

    @Composable
    override fun ComposeViewContent(
        vm: AccountVm,
        innerPadding: PaddingValues,
        innerNavController: NavHostController,
        systemUiController: SystemUiController,
        onBack: () -> Unit
    ) {
        // A null navigateTo makes the parameterised account route the start destination.
        val navigateTo = args.navigateTo

        NavHost(
            navController = innerNavController,
            startDestination = navigateTo
                ?: "${AccountScreens.AccountScreen.name()}/{selectedAccountId}/{isShowOperationHistory}",
            modifier = Modifier.padding(innerPadding)
        ) {
            // No path parameters; reached only through OpenAccountListScreen or as a start
            // destination given in navigateTo.
            composable(
                route = AccountScreens.AccountListScreen.name()
            ) {
                AccountListScreen(
                    vm = vm,
                    systemUiController = systemUiController,
                    onBack = onBack
                )
            }
            // Filled in by OpenAccountScreen, for example accountId "abc" gives
            // "<name>/abc/false". There, "false" passes toBooleanStrictOrNull and becomes false,
            // whereas a value such as "False" or "1" gives null and falls back to
            // args.isShowOperationHistory.
            composable(
                route = "${AccountScreens.AccountScreen.name()}/{selectedAccountId}/{isShowOperationHistory}"
            ) { navBackStack ->
                navBackStack.arguments?.let { bundle ->
                    val selectedAccountId = bundle.getString("selectedAccountId")
                        ?: args.selectedAccountId
                    // Route values arrive as strings; when absent, the fragment argument is used.
                    val isShowOperationHistory = bundle.getString("isShowOperationHistory")
                        ?.toBooleanStrictOrNull() ?: args.isShowOperationHistory
                    AccountScreen(
                        vm = vm,
                        systemUiController = systemUiController,
                        selectedAccountId = selectedAccountId,
                        isShowOperationHistory = isShowOperationHistory,
                        onBack = onBack
                    )
                } ?: run {
                    val selectedAccountId = args.selectedAccountId
                    val isShowOperationHistory = args.isShowOperationHistory
                    AccountScreen(
                        vm = vm,
                        systemUiController = systemUiController,
                        selectedAccountId = selectedAccountId,
                        isShowOperationHistory = isShowOperationHistory,
                        onBack = onBack
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only NavigateEvent subtypes are acted on; other event types, and NavigateEvent subtypes
        // not listed here, fall into the empty else branch.
        observe(vm.event) { event ->
            if (event is NavigateEvent) {
                when (event) {
                    is NavigateEvent.OpenAccountListScreen -> {
                        // popUpTo the same route with inclusive removes any existing list entry
                        // before the new one is pushed, so repeating this event leaves one list
                        // entry on the inner back stack instead of stacking copies.
                        innerNavController.navigate(AccountScreens.AccountListScreen.name()) {
                            popUpTo(AccountScreens.AccountListScreen.name()) {
                                inclusive = true
                            }
                        }
                    }

                    is NavigateEvent.OpenAccountScreen -> {
                        // Operation history is always hidden when opened this way, whatever the
                        // fragment argument says.
                        innerNavController.navigate("${AccountScreens.AccountScreen.name()}/${event.accountId}/false")
                    }

                    is NavigateEvent.ShowDialogIslamicToPlug -> {
                        // No dialog is shown directly: this starts a type load, and the result
                        // reaches the typesAccLd observer further down, which opens the sheet.
                        showDialogIslamicToPlug(event.accountId, event.internalId)
                    }

                    is NavigateEvent.ShowDialogOk -> {
                        showDialogOk(message = event.message)
                    }

                    NavigateEvent.ShowDialogImpossibleChangeAccToIslamic -> {
                        showDialogImpossibleChangeAccToIslamic()
                    }

                    is NavigateEvent.ShowRegisterAlertAfterChangePassword -> {
                        // Only the login and password from the event's tradingPassword are passed
                        // on.
                        showRegisterAlertAfterChangePassword(event.tradingPassword.login, event.tradingPassword.password)
                    }

                    is NavigateEvent.ShowRegisterAlertAfterCreateMT5 -> {
                        showRegisterAlertAfterCreateMT5(event.login, event.password)
                    }

                    is NavigateEvent.OpenMT4 -> {
                        // Uses the default server name of openAppMT4ThroughDeepLink.
                        openAppMT4ThroughDeepLink(event.accountLogin)
                    }

                    is NavigateEvent.OpenMT5 -> {
                        openMT5(event.accountLogin)
                    }

                    NavigateEvent.OpenMakeDeposit -> {
                        openMakeDeposit()
                    }

                    NavigateEvent.OpenTransfer -> {
                        openTransfer()
                    }

                    NavigateEvent.OpenWithdrawal -> {
                        openWithdrawal()
                    }

                    NavigateEvent.OpenCreateAccount -> {
                        openCreateAccount()
                    }

                    NavigateEvent.OpenProfilePaymentSystem -> {
                        openProfilePaymentSystem()
                    }

                    NavigateEvent.OpenProfile -> {
                        openProfile()
                    }

                    else -> {

                    }
                }
            }
        }

        // Error results show their message as a long toast, success opens the type-selection
        // sheet, and every other result state is ignored.
        observe(vmIslamic.typesAccLd) { core ->
            when(core) {
                is ResultCore.Failure.Error -> {
                    Toast.makeText(requireContext(), core.err.message, Toast.LENGTH_LONG).show()
                }
                is ResultCore.Success.Result -> {
                    val listType = core.value.data
                    // The sheet gets the type list, a selection callback that returns an error
                    // message or null, and an empty second callback.
                    vmMain.showBottomSheet(
                        BottomSheetScreen.ConnectIslamic(
                            listType,
                            { index ->
                                // Switches the account to the chosen type; the error message is null on success
                                val err = listType.getOrNull(index)?.let { type ->
                                    type.id.toLongOrNull()?.let { typeId ->
                                        val result = vmIslamic.changeTypeScoreAcc(vmIslamic.realIdAcc, typeId)
                                        // A failed result yields its message, so the sheet shows it
                                        // instead of success. An index outside listType or a
                                        // non-numeric type id yields null, so in these cases the
                                        // data is refreshed.
                                        if (result is ResultCore.Success.Result) result.value.err
                                        else (result as? ResultCore.Failure<*>)?.let { it.err.message ?: getString(com.valvonix.R.string.error_no_server_message) }
                                    }
                                }
                                if (err == null) {
                                    vm.refreshData()
                                }
                                err
                            },
                            {}
                        )
                    )
                }
                else -> {}
            }
        }
    }

    private fun showDialogIslamicToPlug(uuidAcc: String, realIdAcc: Long) {
        vmIslamic.updateTypesBy(uuidAcc, realIdAcc)
    }

    private fun showDialogImpossibleChangeAccToIslamic() {
        val message = this.getString(com.valvonix.R.string.label_impossible_change_acc_to_islamic)
        DialogOk(requireContext()).apply {
            setTitle(null)
            setContent(message)
            setOkClickListener { }
            setOnDismissListener {  }
        }.show()
    }

    private fun showDialogOk(message: String) {
        DialogOk(requireContext()).apply {
            setContent(message)
        }.show()
    }

    private fun showRegisterAlertAfterChangePassword(login: Int, password: String) {
        // Unchecked cast; currentAccount also decides which branch of the button callback below
        // runs.
        val acc = (vm.accountUiState.value as AccountUiState).currentAccount
        // Null for wallets and any other item kind, which sends the callback to the MT5 branch.
        val accValvonix = (acc as? AccountsPagerAdapter.Item.FilledAccountModel)?.model
        val mtLabel = accValvonix?.attributes?.platform?.humanName
        DialogRegister(requireContext(), {
            // mtLabel is non-null only when accValvonix is non-null, so the !! below cannot fail
            // on this branch. A MetaTrader 4 account opens the MT4 app with the current account's
            // login. Every other account uses the MT5 deep link with the login from the event.
            if (mtLabel == "MetaTrader 4") {
                openAppMT4ThroughDeepLink(accValvonix!!.attributes?.login.toString())
            } else {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("com.valvonix://trading/mt5/$login")).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
            }
        }, {
            // With as?, a missing clipboard service skips the copy, but the toast is still shown.
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("Pass", password)
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(
                requireContext(),
                getText(com.valvonix.R.string.copy_account),
                Toast.LENGTH_SHORT
            )
                .show()
        })
            .apply { setTexts(com.valvonix.R.string.change_password_title) }
            .show()
    }

    private fun showRegisterAlertAfterCreateMT5(login: Int, password: String) {
        // The first callback opens the MT5 deep link for the new login, and the second copies the
        // password and confirms with a toast.
        DialogRegister(requireContext(), {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("com.valvonix://trading/mt5/$login")).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
        }, {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("Pass", password)
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(context, getText(com.valvonix.R.string.copy_account), Toast.LENGTH_SHORT)
                .show()
        }).apply { setTexts(com.valvonix.R.string.new_account_open) }
            .show()
    }

    private fun openAppMT4ThroughDeepLink(numberAccount: String, server: String = "ValvoNix-Real") {
        // startActivity throws ActivityNotFoundException when nothing handles the metatrader4
        // scheme; the catch then opens the store listing for that package, and it also catches any
        // other exception.
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("metatrader4://trade/?login=$numberAccount&server=$server"))
            )
        } catch (e: Exception) {
            openGooglePlay("net.metaquotes.metatrader4")
        }
    }

    /**
     * Uses the same app-scheme link as the register dialogs, with the account login as the last
     * path segment.
     */
    private fun openMT5(numberAccount: String) {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("com.valvonix://trading/mt5/$numberAccount")).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )
    }

    /**
     * A trading account goes as the second argument and a wallet as the first, with the other one
     * null. Any other item kind does not navigate.
     */
    private fun openMakeDeposit() {
        val currentAccount = (vm.accountUiState.value as AccountUiState).currentAccount

        if (currentAccount is AccountsPagerAdapter.Item.FilledAccountModel) {
            // Uses the fragment's outer nav controller, not innerNavController, so the operations
            // screen replaces this whole fragment.
            findNavController().navigate(
                AccountFragmentDirections
                    .openAccountOperationsView(
                        null,
                        currentAccount.model.id,
                        args.campaignId
                    )
            )
        } else if (currentAccount is AccountsPagerAdapter.Item.FilledAccountWalletModel) {
            findNavController().navigate(
                AccountFragmentDirections
                    .openAccountOperationsView(
                        currentAccount.model.id,
                        null,
                        args.campaignId
                    )
            )
        }
    }

    /**
     * Trading accounts pass valvonixAccountId and wallets pass caTransferId; any other item kind
     * does nothing.
     */
    private fun openTransfer() {
        val currentAccount = (vm.accountUiState.value as AccountUiState).currentAccount

        if (currentAccount is AccountsPagerAdapter.Item.FilledAccountModel) {
            findNavController().navigate(
                AccountFragmentDirections
                    .openTransfersView(
                        valvonixAccountId = currentAccount.model.id
                    )
            )
        } else if (currentAccount is AccountsPagerAdapter.Item.FilledAccountWalletModel) {
            findNavController().navigate(
                AccountFragmentDirections
                    .openTransfersView(
                        caTransferId = currentAccount.model.id
                    )
            )
        }
    }

    /**
     * This uses the same split as openTransfer: valvonixAccountId for trading accounts,
     * caTransferId for wallets, and no navigation for other item kinds.
     */
    private fun openWithdrawal() {
        val currentAccount = (vm.accountUiState.value as AccountUiState).currentAccount

        if (currentAccount is AccountsPagerAdapter.Item.FilledAccountModel) {
            findNavController().navigate(
                AccountFragmentDirections
                    .openWithdrawalView(
                        valvonixAccountId = currentAccount.model.id
                    )
            )
        } else if (currentAccount is AccountsPagerAdapter.Item.FilledAccountWalletModel) {
            findNavController().navigate(
                AccountFragmentDirections
                    .openWithdrawalView(
                        caTransferId = currentAccount.model.id
                    )
            )
        }
    }

    /**
     * Takes no account data; the create-account screen is opened the same way whichever account is
     * selected.
     */
    private fun openCreateAccount() {
        findNavController().navigate(
            AccountFragmentDirections
                .actionAccountToCreateAccount()
        )
    }

    /**
     * Leaves this fragment's nav graph by sending an ACTION_VIEW intent for the home deep link
     * built from the profile/payment_system path.
     */
    private fun openProfilePaymentSystem() {
        requireContext().startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    Utils.getHomeNavigateDeepLink("profile/payment_system")
                )
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )
    }

    /**
     * Navigates through the outer nav controller by a generated action, with no arguments.
     */
    private fun openProfile() {
        findNavController()
            .navigate(
                AccountFragmentDirections.actionAccountsContainerViewToProfileView()
            )
    }
}
