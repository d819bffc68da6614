/*
 * Singleton local store holding a single String value.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

object LastAddFilterCountryRepository : DataLocalRepository<String>()
