/*
 * Wallet links, whose self value defaults to null when absent.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class AccountWalletDataLinks(@SerializedName("self") val self: String? = null)
