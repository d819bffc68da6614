/*
 * Provides one process-wide singleton store for the current AiAnalyticsPeriod, with all storage
 * behaviour inherited from DataLocalRepository.
 */
package com.valvonix.feature.aianalytics.domain.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.valvonix.domain.base.domain.repository.DataLocalRepository
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsPeriod

@StabilityInferred(parameters = 0)
object CurrentPeriodRepository : DataLocalRepository<AiAnalyticsPeriod>()
