/*
 * Maps a Retrofit response from the enable-discount request onto the discount view state.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.feature.account.presentation.new_account.view.EnableDiscountVS
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class AccountVmEnableDiscountResult(
    private val vm: AccountVm,
    private val result: Response<Unit>
) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any 2xx status counts as success because the body is Unit. A new state instance is
        // created on every call.
        vm.enableDiscount.value =
            if (result.isSuccessful) EnableDiscountVS.Success() else EnableDiscountVS.Err()
    }
}
