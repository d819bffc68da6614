/*
 * Exposes a nullable-profile flow as a Boolean flow: each collection starts a fresh collection of
 * the source, translated by HasPaymentsCollector.
 */
package com.valvonix.feature.home.presentation

import com.valvonix.domain.user.domain.entity.UserProfile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HasPaymentsFlow(private val source: Flow<UserProfile?>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(HasPaymentsCollector(collector))
    }
}
