/*
 * Exposes a source flow as a loading flag by wrapping every downstream collector in
 * IsLoadingAddPropsCollector.
 */
package com.valvonix.feature.payment_methods.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsLoadingAddPropsFlow<T>(private val source: Flow<T>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(IsLoadingAddPropsCollector(collector))
    }
}
