/*
 * App-wide singleton holding PhoneConfirmInfo, with storage inherited from DataLocalRepository.
 */
package com.valvonix.feature.profile.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository
import com.valvonix.feature.profile.domain.entity.PhoneConfirmInfo

object PhoneConfirmInfoRepository : DataLocalRepository<PhoneConfirmInfo>()
