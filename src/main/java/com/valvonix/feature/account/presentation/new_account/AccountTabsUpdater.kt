/*
 * Builds the account screen's pager tabs from the account list in the UI state, and works out the
 * height of the tallest tab. Inside an effect keyed on that list, it sorts the filled accounts
 * into three groups: wallet, ordinary trading and copy-trading records. Each group is wrapped in a
 * TabWithPagerModel whose content sends clicks to the view model, and the finished list is written
 * into the caller's tabs state. It then writes one height into maxTabHeight, so callers see both
 * new values only after the effect has run.
 */
package com.valvonix.feature.account.presentation.new_account

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.valvonix.R as ResourceR
import com.valvonix.core.util.ext.separateAmount
import com.valvonix.feature.account.R
import com.valvonix.feature.common.ca.domain.enums.currencyConverterToSign
import com.valvonix.feature.common.presentation.account.adapter.AccountsPagerAdapter
import com.valvonix.uikit.theme.blue80
import com.valvonix.uikit.theme.dark40
import com.valvonix.uikit.theme.greenForMT5
import com.valvonix.uikit.theme.mainDark
import com.valvonix.uikit.view.TabWithPagerModel
import kotlin.math.max
import timber.log.Timber

/**
 * Returns nothing; its only outputs are the writes to tabs and maxTabHeight. These happen in the
 * effect's coroutine, so the composition that starts it still sees the old values.
 */
@Composable
internal fun updateAccountTabs(
    uiState: State<AccountListUiState>,
    context: Context,
    vm: AccountVm,
    tabs: MutableState<List<TabWithPagerModel>>,
    maxTabHeight: MutableState<Int>
) {
    // Keyed on the account list, so this reruns whenever the list changes; each run reads
    // uiState.value once and rebuilds every tab from that snapshot.
    LaunchedEffect(uiState.value.listAccount) {
        // Logs at error level on every run of the effect, not only on failures.
        Timber.e("LaunchedEffect(uiState)")

        // Only FilledAccountWalletModel items become wallet records; any other item kind in the
        // list is skipped here.
        val listWallet =
            uiState.value.listAccount
                .filterIsInstance<AccountsPagerAdapter.Item.FilledAccountWalletModel>()
                .map {
                    // The balance amount is turned into a string before separateAmount gets it,
                    // and the currency sign from currencyConverterToSign is put in front of the
                    // result.
                    val text =
                        currencyConverterToSign(it.model.attr.balance.currency) +
                            separateAmount(
                                it.model.attr.balance.amount
                                    .toString(),
                                3
                            )

                    AccountRecordState(
                        id = it.model.id,
                        type = "W",
                        color = mainDark,
                        title = context.getString(ResourceR.string.wallet),
                        text = text,
                        description = it.model.attr.number,
                        error = null
                    )
                }

        // Trading records are the FilledAccountModel items whose typeRaw is not in
        // copyTradingAccountGroupType. The copy-trading filter below is the exact opposite, so
        // each such item lands in just one of the two lists.
        val listTrading =
            uiState.value.listAccount
                .filterIsInstance<AccountsPagerAdapter.Item.FilledAccountModel>()
                .filterNot { copyTradingAccountGroupType.contains(it.model.attributes.typeRaw) }
                .map {
                    // The platform name "mt" gets the same label and color as "mt4". Any other
                    // unknown name gets an empty label and dark40.
                    AccountRecordState(
                        id = it.model.id,
                        type =
                            when (it.model.attributes.platform.name) {
                                "mt4" -> "MT4"
                                "mt5" -> "MT5"
                                "mt" -> "MT4"
                                else -> ""
                            },
                        color =
                            when (it.model.attributes.platform.name) {
                                "mt4" -> blue80
                                "mt5" -> greenForMT5
                                "mt" -> blue80
                                else -> dark40
                            },
                        title = it.model.attributes.typeRaw,
                        text =
                            it.model.attributes.balance.currency.sign +
                                separateAmount(
                                    it.model.attributes.balance.amount,
                                    3
                                ),
                        description = it.model.attributes.login.toString(),
                        error = null
                    )
                }

        // Copy-trading records use the same text and description as trading records; only the
        // fixed "C" type and mainDark color set them apart.
        val listCopyTrading =
            uiState.value.listAccount
                .filterIsInstance<AccountsPagerAdapter.Item.FilledAccountModel>()
                .filter { copyTradingAccountGroupType.contains(it.model.attributes.typeRaw) }
                .map {
                    AccountRecordState(
                        id = it.model.id,
                        type = "C",
                        color = mainDark,
                        title = it.model.attributes.typeRaw,
                        text =
                            it.model.attributes.balance.currency.sign +
                                separateAmount(
                                    it.model.attributes.balance.amount,
                                    3
                                ),
                        description = it.model.attributes.login.toString(),
                        error = null
                    )
                }

        // The tab order is fixed: Wallet first, then Trading, then Copy trading. This gives two
        // tabs when there are no copy-trading records and three otherwise.
        val arr = buildList {
            add(
                TabWithPagerModel(context.getString(ResourceR.string.wallet)) {
                    AccountTab(
                        accounts = listWallet,
                        onClick = {
                            vm.navigateTo(NavigateEvent.OpenAccountScreen(it))
                        },
                        onClickCreateAccount = {
                            vm.accountListClickOpenCreateAccount()
                        }
                    )
                }
            )
            add(
                TabWithPagerModel(context.getString(ResourceR.string.trading_account)) {
                    // An empty trading list still gets its tab, but the tab shows
                    // TradingEmptyView, whose only action opens account creation.
                    if (listTrading.isNotEmpty()) {
                        AccountTab(
                            accounts = listTrading,
                            onClick = {
                                vm.navigateTo(NavigateEvent.OpenAccountScreen(it))
                            },
                            onClickCreateAccount = {
                                vm.accountListClickOpenCreateAccount()
                            }
                        )
                    } else {
                        TradingEmptyView {
                            vm.accountListClickOpenCreateAccount()
                        }
                    }
                }
            )
            if (listCopyTrading.isNotEmpty()) {
                add(
                    TabWithPagerModel(context.getString(R.string.account_list_screen_tab_copy_trading_title)) {
                        // No create-account callback is passed for this tab, unlike the wallet and
                        // trading tabs.
                        AccountTab(
                            accounts = listCopyTrading,
                            onClick = {
                                vm.navigateTo(NavigateEvent.OpenAccountScreen(it))
                            }
                        )
                    }
                )
            }
        }
        // The whole list is replaced at once, so readers of tabs recompose from one consistent set
        // of tabs.
        tabs.value = arr

        // Высота вкладки: 80 на аккаунт, 454 для пустого Trading, плюс 104 на отступы
        val tHeight = listWallet.size * 80
        // A fixed height for the empty Trading view; it does not depend on how many accounts there
        // are.
        val hEmptyTrading = 454
        val tradingHeight =
            if (listTrading.isNotEmpty()) {
                listTrading.size * 80
            } else {
                hEmptyTrading
            }
        val tCopyHeight = listCopyTrading.size * 80

        // Worked example: 2 wallets give 160, an empty Trading tab gives 454 and 1 copy account
        // gives 80. The largest is 454, plus 104, for a result of 558.
        val max = max(maxOf(tHeight, tradingHeight), tCopyHeight) + 24 + 64 + 16
        maxTabHeight.value = max
    }
}
