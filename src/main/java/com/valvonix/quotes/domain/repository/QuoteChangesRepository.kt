/*
 * Shared singleton DataMapLocalRepository parameterised with String and the QuoteChanges entity.
 */
package com.valvonix.quotes.domain.repository

import com.valvonix.domain.base.domain.repository.DataMapLocalRepository
import com.valvonix.quotes.domain.entity.QuoteChanges

object QuoteChangesRepository : DataMapLocalRepository<String, QuoteChanges>()
