/*
 * Empty view model for the operations history screen, adding nothing to BaseViewModel.
 */
package com.valvonix.app.accountscontainer.operationshistory

import com.valvonix.unclassifiedcommonmodels.BaseViewModel

class OperationsHistoryVM : BaseViewModel() {


}
