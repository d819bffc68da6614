package com.valvonix.feature.phonecard.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

/**
 * A process-wide singleton that specializes the generic local repository to String values.
 */
object FilterCountriesRepository : DataLocalRepository<String>()
