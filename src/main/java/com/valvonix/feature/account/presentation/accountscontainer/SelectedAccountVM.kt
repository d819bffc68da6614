/*
 * Exposes the account chosen in an accounts pager as observable LiveData.
 */
package com.valvonix.feature.account.presentation.accountscontainer

import androidx.lifecycle.MutableLiveData

import com.valvonix.feature.common.presentation.account.adapter.AccountsPagerAdapter
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams

class SelectedAccountVM(
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {
    val selectedAccount = MutableLiveData<AccountsPagerAdapter.Item>()

    fun changeSelectedAccount(account: AccountsPagerAdapter.Item) {
        // postValue works from any thread; the value reaches observers later on the main thread,
        // and quick repeated posts deliver only the last.
        selectedAccount.postValue(account)
    }
}
