/*
 * Root of the front page response, holding the category listing and the sectioned article data.
 */
package com.valvonix.domain.front_page.repository.model.response

import com.google.gson.annotations.SerializedName

data class FrontPageResp(

    @SerializedName("categories")
    val categories: CategoriesResp?,

    @SerializedName("data")
    val data: DataResp?
)
