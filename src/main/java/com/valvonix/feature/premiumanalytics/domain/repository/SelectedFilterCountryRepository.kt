/*
 * Single shared in-memory holder for the selected country filter list.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

object SelectedFilterCountryRepository : DataLocalRepository<List<String>>()
