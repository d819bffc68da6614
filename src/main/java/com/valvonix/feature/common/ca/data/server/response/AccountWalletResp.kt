/*
 * Top-level response wrapper whose data list is null when the key is absent.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class AccountWalletResp(@SerializedName("data") val data: List<AccountWalletData>? = null)
