/*
 * Single-value enum that Gson serializes as the string create_demo_account.
 */
package com.valvonix.domain.profile.repository.model.request

import com.google.gson.annotations.SerializedName

enum class TradingDemoCreateType {
    @SerializedName("create_demo_account")
    CREATE_DEMO_ACCOUNT
}
