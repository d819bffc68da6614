/*
 * Attributes of a real-account registration, adding the issued trading account to the timestamps,
 * authorization and user that the demo form also carries.
 */
package com.valvonix.core.network.response

import com.valvonix.auth.domain.repository.remote.response.AuthorizationDataAttribute
import com.google.gson.annotations.SerializedName

/**
 * authorization and user carry no SerializedName, so Gson matches them by property name.
 */
data class RealRegistrationRespAttributes(@SerializedName("created_at")
                                          val createdAt: String,
                                          @SerializedName("trading_account")
                                          val tradingAccount: TradingAccount,
                                          val authorization: AuthorizationDataAttribute,
                                          @SerializedName("updated_at")
                                          val updatedAt: String,
                                          val user: User)
