/*
 * Turns any upstream flow into a flow of Boolean–Int pairs by routing its values through
 * FavouriteStarMapCollector.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavouriteStarMapFlow<T>(private val upstream: Flow<T>) :
    Flow<Pair<Boolean, Int>> {

    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Int>>) {
        upstream.collect(FavouriteStarMapCollector(collector))
    }
}
