/*
 * Gson model of one tab, made Java-Serializable; id is non-null, name may be null.
 */
package com.valvonix.domain.front_page.repository.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TabResp(

    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String?
) : Serializable
