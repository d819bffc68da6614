/*
 * Shares the selected pager account through LiveData that screens observe.
 */
package com.valvonix.app.accountscontainer

import androidx.lifecycle.MutableLiveData
import com.valvonix.ui.adapters.AccountsPagerAdapter
import com.valvonix.unclassifiedcommonmodels.BaseViewModel

class SelectedAccountVM : BaseViewModel() {
  val selectedAccount = MutableLiveData<AccountsPagerAdapter.Item>()

  fun changeSelectedAccount(account: AccountsPagerAdapter.Item) {
    // postValue may be called off the main thread; observers get the value later, on the main
    // thread.
    selectedAccount.postValue(account)
  }
}
