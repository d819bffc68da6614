/*
 * Shared singleton DataLocalRepository parameterised with Boolean, one instance app-wide.
 */
package com.valvonix.quotes.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

object IsNeedSaveFavouriteRepository : DataLocalRepository<Boolean>()
