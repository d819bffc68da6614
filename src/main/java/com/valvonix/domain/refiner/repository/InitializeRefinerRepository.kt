package com.valvonix.domain.refiner.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

/**
 * Flag that the refiner has been initialized
 */
object InitializeRefinerRepository : DataLocalRepository<Boolean>()
