/*
 * Maps a trading-password response to the domain TradingPassword, reading the top-level id and the
 * nested attributes.
 */
@file:JvmName("TradingPasswordKt")

package com.valvonix.feature.common.ca.domain.model

import com.valvonix.domain.auth.repository.model.response.TradingPasswordResp

/**
 * Arguments are positional: data.id fills id, and the attributes id fills uuid.
 */
fun TradingPasswordResp.toModel(): TradingPassword =
        TradingPassword(
                data.id,
                data.attributes.id,
                data.attributes.login,
                data.attributes.password
        )
