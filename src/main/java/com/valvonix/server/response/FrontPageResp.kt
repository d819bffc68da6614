/*
 * Holds a front page payload with optional categories and data sections, each of which may be
 * null.
 */
package com.valvonix.server.response

import com.google.gson.annotations.SerializedName

data class FrontPageResp(
    @SerializedName("categories") val categories: CategoriesResp?,
    @SerializedName("data") val data: DataResp?)
