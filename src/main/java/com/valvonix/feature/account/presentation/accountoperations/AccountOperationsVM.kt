/*
 * Holds no logic of its own; it passes its constructor parameters straight to BaseViewModel.
 */
package com.valvonix.feature.account.presentation.accountoperations

import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams

internal class AccountOperationsVM(
        baseViewModelParams: BaseViewModelParams,
) : BaseViewModel(baseViewModelParams)
