/*
 * Singleton map-backed local store of filter countries keyed by String, adding no members.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import com.valvonix.domain.base.domain.repository.DataMapLocalRepository
import com.valvonix.feature.premiumanalytics.domain.entity.FilterCountry

object FilterCountryRepository : DataMapLocalRepository<String, FilterCountry>()
