/*
 * Single shared in-memory holder for the country filter's search text.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

object SearchTextForFilterCountryRepository : DataLocalRepository<String>()
