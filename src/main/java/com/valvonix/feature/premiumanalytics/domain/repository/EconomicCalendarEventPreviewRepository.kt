/*
 * Singleton local store for a list of strings, with all behaviour inherited from
 * DataLocalRepository.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.valvonix.domain.base.domain.repository.DataLocalRepository

@StabilityInferred(parameters = 0)
object EconomicCalendarEventPreviewRepository :
    DataLocalRepository<List<String>>()
