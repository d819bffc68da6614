/*
 * Converts a TradingPasswordResp into a TradingPassword, taking id from data, login and password
 * from attributes, and the link from links.url.
 */
@file:JvmName("TradingPasswordKt")

package com.valvonix.data.model

import com.valvonix.server.response.TradingPasswordResp

fun TradingPasswordResp.toModel() = TradingPassword(
    this.data.id,
    this.data.attributes.login,
    this.data.attributes.password,
    this.data.links.url
)
