/*
 * Singleton holder for the current tooltip, shared by every TooltipInteractor.
 */
package com.valvonix.tooltip.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository
import com.valvonix.tooltip.domain.entity.Tooltip

object TooltipRepository : DataLocalRepository<Tooltip>()
