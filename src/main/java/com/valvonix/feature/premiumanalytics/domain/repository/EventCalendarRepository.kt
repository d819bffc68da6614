/*
 * A process-wide singleton that holds EventCalendar values keyed by String, with all behaviour
 * inherited from DataMapLocalRepository.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import com.valvonix.domain.base.domain.repository.DataMapLocalRepository
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendar

object EventCalendarRepository : DataMapLocalRepository<String, EventCalendar>()
