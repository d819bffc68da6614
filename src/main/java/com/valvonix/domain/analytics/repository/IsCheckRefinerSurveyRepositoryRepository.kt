/*
 * Process-wide singleton repository holding the Boolean survey-check flag.
 */
package com.valvonix.domain.analytics.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

object IsCheckRefinerSurveyRepositoryRepository : DataLocalRepository<Boolean>()
