/*
 * Casts each incoming value to a nullable UserProfile and forwards its office-payments flag to the
 * wrapped Boolean collector.
 */
package com.valvonix.feature.home.presentation

import com.valvonix.domain.user.domain.entity.UserProfile

import kotlinx.coroutines.flow.FlowCollector

internal class HasPaymentsCollector<T>(private val collector: FlowCollector<Boolean>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val userProfile = value as UserProfile?
        val hasOfficePayment = userProfile?.officeHasPayments ?: false
        collector.emit(hasOfficePayment)
    }
}
