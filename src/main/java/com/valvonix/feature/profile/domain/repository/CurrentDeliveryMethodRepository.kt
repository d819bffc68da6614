/*
 * App-wide singleton holding the current DeliveryMethod, with storage inherited from
 * DataLocalRepository.
 */
package com.valvonix.feature.profile.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository
import com.valvonix.feature.profile.domain.entity.DeliveryMethod

object CurrentDeliveryMethodRepository : DataLocalRepository<DeliveryMethod>()
