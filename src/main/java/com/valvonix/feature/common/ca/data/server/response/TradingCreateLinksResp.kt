/*
 * Holds a response's self link, which is null when the key is absent.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class TradingCreateLinksResp(@SerializedName("self") val self: String? = null)
