/*
 * View model for the account operations screen; adds nothing to BaseViewModel.
 */
package com.valvonix.app.accountoperations

import com.valvonix.unclassifiedcommonmodels.BaseViewModel

class AccountOperationsVM : BaseViewModel() {

}
