/*
 * Holds the attributes object of a change-leverage response as its only field.
 */
package com.valvonix.domain.account.data.network.response

data class ChangeLeverageResponseData(
    val attributes: ChangeLeverageResponseAttr,
)
