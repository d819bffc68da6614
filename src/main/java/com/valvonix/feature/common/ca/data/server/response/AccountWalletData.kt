/*
 * One wallet entry parsed by Gson, where the JSON key attributes fills attr; as an AccountWallet
 * it can be passed to the AccountWalletModel copy constructor.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class AccountWalletData(
    @SerializedName("type") override val type: String,
    @SerializedName("id") override val id: String,
    @SerializedName("attributes") override val attr: AccountWalletDataAttr,
    @SerializedName("links") override val links: AccountWalletDataLinks
) : AccountWallet
