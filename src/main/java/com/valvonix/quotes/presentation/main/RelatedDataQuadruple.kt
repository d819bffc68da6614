/*
 * Packs the favourite group, trending group, extra groups and skeleton flag into one Quadruple, in
 * the first-to-fourth order RelatedDataStateUpdater reads.
 */
package com.valvonix.quotes.presentation.main

import com.valvonix.core.data.model.Quadruple
import com.valvonix.quotes.domain.entity.SymbolGroup

@Suppress("FunctionName")
internal fun RelatedDataQuadruple(
    favourite: SymbolGroup?,
    trending: SymbolGroup?,
    extra: List<SymbolGroup>?,
    skeleton: Boolean
): Quadruple<SymbolGroup?, SymbolGroup?,
        List<SymbolGroup>?, Boolean> {
    return Quadruple(favourite, trending, extra, skeleton)
}
