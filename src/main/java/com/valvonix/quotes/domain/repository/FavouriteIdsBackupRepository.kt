/*
 * Shared singleton DataLocalRepository parameterised with List<String>, with no key type.
 */
package com.valvonix.quotes.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

object FavouriteIdsBackupRepository : DataLocalRepository<List<String>>()
