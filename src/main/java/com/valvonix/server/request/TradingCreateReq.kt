/*
 * Top-level object that nests the trading-creation payload under a data field.
 */
package com.valvonix.server.request

data class TradingCreateReq(val data: TradingCreateData)
