/*
 * Pairs a nullable user name response with a nullable gold flag.
 */
package com.valvonix.domain.account.data.local.model

import com.valvonix.domain.account.data.network.response.UserNameResp

class AccountStateData(val userNameResp: UserNameResp?, val isGold: Boolean?)
