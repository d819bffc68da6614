/*
 * Singleton local store holding a single list of country strings.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

object FilterCountryListRepository : DataLocalRepository<List<String>>()
