/*
 * Provides one process-wide singleton store for the current Symbol, with all storage behaviour
 * inherited from DataLocalRepository.
 */
package com.valvonix.feature.aianalytics.domain.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.valvonix.domain.base.domain.repository.DataLocalRepository
import com.valvonix.feature.aianalytics.domain.entity.Symbol

@StabilityInferred(parameters = 0)
object CurrentSymbolRepository : DataLocalRepository<Symbol>()
