/*
 * Pairs an account's attribute model with its string id as one serializable value.
 */
package com.valvonix.feature.common.ca.domain.model

import java.io.Serializable

data class AccountInfoModel(
    val attributes: AccountAttributeModel,
    val id: String
) : Serializable
