/*
 * Shared singleton DataLocalRepository parameterised with String, one instance app-wide.
 */
package com.valvonix.quotes.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

object LastAddSymbolRepository : DataLocalRepository<String>()
