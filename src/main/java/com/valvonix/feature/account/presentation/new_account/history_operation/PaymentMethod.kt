/*
 * Pairs each payment-method group key, a lowercase string, with the string resource that holds its
 * display name.
 */
package com.valvonix.feature.account.presentation.new_account.history_operation

import androidx.annotation.StringRes
import com.valvonix.feature.account.R

enum class PaymentMethod(
    val groupName: String,
    @StringRes val displayNameRes: Int
) {
    ELECTRON("electron", R.string.payment_method_electron),
    PLASTIC("plastic", R.string.payment_method_plastic),
    BANK("bank", R.string.payment_method_bank),
    CRYPTO("crypto", R.string.payment_method_crypto),
    ACARD("acard", R.string.payment_method_acard)
}
