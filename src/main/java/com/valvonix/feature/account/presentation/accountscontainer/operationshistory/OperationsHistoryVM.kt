/*
 * Holds no state or logic of its own: it exists so OperationsHistoryView has a ViewModel, and all
 * of its behaviour comes from BaseViewModel.
 */
package com.valvonix.feature.account.presentation.accountscontainer.operationshistory

import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams

class OperationsHistoryVM(
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {

}
