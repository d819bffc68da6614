/*
 * Four view states for enabling a discount; Loading and Default are singletons with no data.
 */
package com.valvonix.feature.account.presentation.new_account.view

sealed class EnableDiscountVS {
    object Loading : EnableDiscountVS()
    object Default : EnableDiscountVS()
    /**
     * Success and Err carry an optional message that defaults to null.
     */
    data class Success(val msg: String? = null) : EnableDiscountVS()
    data class Err(val msg: String? = null) : EnableDiscountVS()
}
