/*
 * Singleton holder for the tooltip close signal, using Unit as its value.
 */
package com.valvonix.tooltip.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

object TooltipCloseEventRepository : DataLocalRepository<Unit>()
