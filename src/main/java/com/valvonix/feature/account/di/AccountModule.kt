/*
 * Registers the account feature's view-model factories in a Koin module and loads that module
 * through a `lazy` holder, so it is added to Koin at most once per process. Callers read
 * `dependencyInjection` or call `injectDependencies()` before resolving any of these view models;
 * later calls do nothing more.
 */
package com.valvonix.feature.account.di

import com.valvonix.feature.account.presentation.accountoperations.AccountOperationsVM
import com.valvonix.feature.account.presentation.accountscontainer.SelectedAccountVM
import com.valvonix.feature.account.presentation.accountscontainer.islamicToPlug.DialogIslamicToPlugVM
import com.valvonix.feature.account.presentation.accountscontainer.operationshistory.OperationsHistoryVM
import com.valvonix.feature.account.presentation.agreement.AgreementVM
import com.valvonix.feature.account.presentation.makedeposit.MakeDepositVM
import com.valvonix.feature.account.presentation.new_account.AccountVm
import com.valvonix.feature.account.presentation.new_trading_account.NewTradingAccountVM
import com.valvonix.feature.account.presentation.privacypolicy.PrivacyPolicyVM
import com.valvonix.feature.account.presentation.transfers.TransfersVM
import com.valvonix.feature.account.presentation.withdrawal.WithdrawalVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

// Loads the account module into Koin once, on first access.
private val dependencyInjectionLoader = lazy { loadKoinModules(accountModule) }

/**
 * The first read runs `loadKoinModules`, and the default synchronized `lazy` keeps concurrent
 * first reads from loading twice. Every later read just returns the cached `Unit`.
 */
val dependencyInjection: Unit get() = dependencyInjectionLoader.value

fun injectDependencies() = dependencyInjection

/**
 * Each `get()` is resolved by parameter type only when Koin builds that view model, not when the
 * module loads. A missing binding therefore fails at view-model creation.
 */
val accountModule = module {

    viewModel {
        MakeDepositVM(get(), get())
    }

    viewModel {
        AccountOperationsVM(get())
    }

    viewModel {
        TransfersVM(get())
    }

    viewModel {
        OperationsHistoryVM(get())
    }

    viewModel {
        SelectedAccountVM(get())
    }

    viewModel {
        WithdrawalVM(get(), get())
    }

    viewModel {
        DialogIslamicToPlugVM(get(), get())
    }

    viewModel {
        AgreementVM(get())
    }

    viewModel {
        PrivacyPolicyVM(get())
    }

    viewModel {
        NewTradingAccountVM(get(), get(), get())
    }

    viewModel {
        AccountVm(get(), get())
    }

}
