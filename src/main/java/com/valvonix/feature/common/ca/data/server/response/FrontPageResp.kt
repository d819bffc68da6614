/*
 * Wraps the front page's categories and data sections; either may be null.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class FrontPageResp(
    @SerializedName("categories")
    val categories : CategoriesResp?,
    @SerializedName("data")
    val data: DataResp?
)
