/*
 * Singleton Quote store that QuoteRepository writes and reads by symbol id.
 */
package com.valvonix.quotes.domain.repository

import com.valvonix.domain.base.domain.repository.DataMapLocalRepository
import com.valvonix.quotes.domain.entity.Quote

object QuoteFullRepository : DataMapLocalRepository<String, Quote>()
