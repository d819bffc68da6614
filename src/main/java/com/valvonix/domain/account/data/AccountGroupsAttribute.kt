/*
 * Describes an account group's attributes as read from JSON by Gson, and is exposed as a
 * DataAttribute.
 */
package com.valvonix.domain.account.data

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

/**
 * Unannotated fields read JSON keys with their own names, while SerializedName maps snake_case
 * keys such as execution_type onto camelCase properties.
 */
data class AccountGroupsAttribute(
    val name:String,
    val platform:String,
    val currency:String,
    val type:String,
    @SerializedName("execution_type")
    val executionType:String,
    val leverages:List<AccountGroupLeverage>,
    val options: AccountGroupOption,
    @SerializedName("human_platform")
    val humanPlatform:String,
    @SerializedName("human_type")
    val humanType:String,
    @SerializedName("human_execution_type")
    val humanExecutionType:String,
    @SerializedName("human_position_accounting")
    val humanPositionAccounting:String
) : DataAttribute
