/*
 * Immutable quote record for one symbol, with nullable ask, bid and spread alongside its change
 * data and session periods.
 */
package com.valvonix.domain.quote.domain.model

data class SymbolWpModel(
    val id: String,
    val group: String,
    val name: String,
    val description: String,
    val ask: Double?,
    val bid: Double?,
    val spread: Double?,
    val logo: String,
    val changes: SymbolWpChangeModel,
    val sessionsWeekUtc0: List<PeriodWorkModel>
)
